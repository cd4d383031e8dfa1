package common;

import javax.swing.SwingConstants;

/**
 * Class definition: NumericTextRenderer
 *
 *   Place the object text at the right of the pane
 */
public class NumericTextRenderer extends ValueRequiredRenderer {

    /*
     * @see ValueRequiredRenderer#setValue(java.lang.Object)
     */
    protected void setValue(Object object) {
        setText("");
        if (object != null) {
            setText(object.toString());
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }

}

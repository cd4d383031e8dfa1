package common;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.SwingConstants;

/**
 * Renders numeric values formatted for the current locale, right-aligned.
 */
public class FloatTextRenderer extends ValueRequiredRenderer  {

  /**
   * Just  sets the value on the component if the object isn't null.
   *
   *  @param c_value object to render
   */
  protected void setValue(Object c_value) {

    setText("");
    if (c_value != null)
    {
      NumberFormat formatter = NumberFormat.getInstance(DB2StringPoolFactory.getLocale());

      if (c_value instanceof Number) {
        setText(formatter.format(c_value));
      }
      else if (c_value instanceof String) {
        try {
          setText(formatter.format(formatter.parse((String) c_value)));
        }
        catch (ParseException pe) {
          setText(c_value.toString());
        }
      }
      setHorizontalAlignment(SwingConstants.RIGHT);
    }
  }

  /* end-of-file */
}

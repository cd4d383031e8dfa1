/*
 * Shows a value's icon and name when it implements ObjectNameInterface.
 */
package common;

public class ObjectNameRenderer extends ValueRequiredRenderer {

    protected void setValue(Object v) {

       // Other values, null included, get no icon or text set here.
       if ((v instanceof ObjectNameInterface)
          && (v != null)) {
          ObjectNameInterface ani = (
              ObjectNameInterface) v;

          setIcon(ani.getIcon());
          setText(ani.getName());
       }
    }
}

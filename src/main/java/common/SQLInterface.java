package common;

/**
 * This interface is implemented to provide the programmer
 * an easy way in which to set the SQL for the object being
 * executed.  Since a command dialog and any objects associated
 * with this type of activity are under the control of
 * the programmer, this makes it easy to get the programmer
 * to provide the SQL for the object.
 *
 */
public interface SQLInterface {
  /**
   * This method will set the SQL for the object.
   */
  public boolean setSQL(String sql);
  public boolean addSQL(String sql);
  public boolean addSQL(String[] sqls);
}

package navigator;

import com.ibm.db2.tools.common.CommonTrace;

/**
 * The navigator's trace: a CommonTrace for the given object or class name and method.
 */
public class NavTrace extends CommonTrace
{
  public NavTrace(Object object, String method)
  {
    super(object, method);
  }
}

package navigator;

import javax.swing.JFrame;

/**
 * The registry of the running DB2 tools, kept by tool number: tool 0 is the navigator, a
 * NavigatorFrame, which registers itself while it is open.
 */
public class NavigatorRegistry
{
  private static NavigatorRegistry singleInstance = new NavigatorRegistry();

  private NavigatorFrame navigator;

  private NavigatorRegistry()
  {
  }

  /**
   * Returns the registry of the tools.
   */
  public static NavigatorRegistry getSingleInstance()
  {
    return singleInstance;
  }

  /**
   * Returns the running tool with the given number, or null.
   */
  public Object getTool(int toolId)
  {
    return toolId == 0 ? navigator : null;
  }

  /**
   * Registers the open navigator (null when it closes).
   */
  void setNavigator(NavigatorFrame navigator)
  {
    this.navigator = navigator;
  }

  /**
   * Shuts the DB2 tools down: closes the navigator and the given frame. With no window
   * left the program ends.
   */
  public void shutdownDB2Tools(JFrame frame)
  {
    NavTrace trace = new NavTrace(this, "shutdownDB2Tools");
    if (navigator != null)
      navigator.dispose();
    frame.dispose();
    trace.x();
  }
}

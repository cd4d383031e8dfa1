package navigator;

import java.awt.Window;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * The registry of the running DB2 tools, kept by tool number (0 is the navigator, a
 * NavigatorFrame, which registers itself when it is made).
 */
public class NavigatorRegistry
{
  private static NavigatorRegistry singleInstance = new NavigatorRegistry();

  private Hashtable tools = new Hashtable();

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
    return tools.get(Integer.valueOf(toolId));
  }

  /**
   * Registers a running tool under its number (null removes it).
   */
  void setTool(int toolId, Object tool)
  {
    if (tool == null)
      tools.remove(Integer.valueOf(toolId));
    else
      tools.put(Integer.valueOf(toolId), tool);
  }

  /**
   * Shuts the DB2 tools down: closes the given frame and the windows of all registered
   * tools, and forgets the tools. With no window left the program ends.
   */
  public void shutdownDB2Tools(JFrame frame)
  {
    NavTrace trace = new NavTrace(this, "shutdownDB2Tools");
    Object[] running = tools.values().toArray();
    tools.clear();
    for (int i = 0; i < running.length; i++)
    {
      if (running[i] instanceof Window && running[i] != frame)
      {
        ((Window) running[i]).setVisible(false);
        ((Window) running[i]).dispose();
      }
    }
    if (frame != null)
    {
      frame.setVisible(false);
      frame.dispose();
    }
    trace.x();
  }
}

package navigator;

import java.awt.Window;
import java.util.Hashtable;

/**
 * Remembers the location and size of the windows of the tools while the tools run,
 * one for each kind (class) of window, so that a window opens again where it was
 * last closed.
 */
public class WindowSettings
{
  private static WindowSettings singleInstance = new WindowSettings();

  private Hashtable settings = new Hashtable();

  private WindowSettings()
  {
  }

  public static WindowSettings getSingleInstance()
  {
    return singleInstance;
  }

  /**
   * Remembers the location and size the window has now.
   */
  public void add(Window window)
  {
    NavTrace trace = new NavTrace(this, "add");
    settings.put(window.getClass().getName(), new WindowSettingData(window));
    trace.x();
  }

  /**
   * Returns the location and size last remembered for a window of this kind, or null.
   */
  public WindowSettingData getData(Window window)
  {
    return (WindowSettingData)settings.get(window.getClass().getName());
  }
}

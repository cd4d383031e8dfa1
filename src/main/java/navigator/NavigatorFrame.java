package navigator;

import db2_udb.Host;

import javax.swing.JFrame;

/**
 * The frame of the navigator tool: it works with the host the user is logged on to and is
 * registered as tool 0 of the NavigatorRegistry while it is open.
 */
public class NavigatorFrame extends JFrame
{
  private Host currentHost;

  /**
   * Makes the navigator frame for the given host and registers it as tool 0.
   */
  public NavigatorFrame(String title, Host currentHost)
  {
    super(title);
    this.currentHost = currentHost;
    NavigatorRegistry.getSingleInstance().setNavigator(this);
  }

  /**
   * Returns the host the navigator works with.
   */
  public Host getCurrentHost()
  {
    return currentHost;
  }

  /**
   * Closes the frame and removes it from the registry.
   */
  public void dispose()
  {
    if (NavigatorRegistry.getSingleInstance().getTool(0) == this)
      NavigatorRegistry.getSingleInstance().setNavigator(null);
    super.dispose();
  }
}

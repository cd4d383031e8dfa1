package navigator;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;

/**
 * The location and size of a window.
 */
public class WindowSettingData
{
  private Point location;
  private Dimension size;

  /**
   * Takes the location and size the window has now.
   */
  public WindowSettingData(Window window)
  {
    location = window.getLocation();
    size = window.getSize();
  }

  public Point getLocation()
  {
    return location;
  }

  public Dimension getSize()
  {
    return size;
  }

  /**
   * Tells whether a window with this location and size can be shown on a screen of the
   * given size: it has a size, is not bigger than the screen and its top left corner is
   * on the screen.
   */
  public boolean isValid(Dimension screenSize)
  {
    return size.width > 0 && size.height > 0
      && size.width <= screenSize.width && size.height <= screenSize.height
      && location.x >= 0 && location.y >= 0
      && location.x < screenSize.width && location.y < screenSize.height;
  }

  /**
   * Two window settings are equal if they have the same location and size.
   */
  public boolean equals(Object other)
  {
    return other instanceof WindowSettingData
      && location.equals(((WindowSettingData)other).location)
      && size.equals(((WindowSettingData)other).size);
  }
}

package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;

import org.junit.Test;

/** A CenterFrame opens again where and as big as it was closed. */
public class CenterFrameTest
{
  static class PlacedFrame extends CenterFrame
  {
    PlacedFrame()
    {
      super("Placed", null, false);
    }
  }

  static class LostFrame extends CenterFrame
  {
    LostFrame()
    {
      super("Lost", null, false);
    }
  }

  @Test
  public void restoresSavedLocationAndSize() throws Exception
  {
    PlacedFrame frame = new PlacedFrame();
    frame.setVisible(true);
    // the window system reports the first (centred) place of the window late; wait for it,
    // or it would undo the move below
    new Robot().waitForIdle();
    // The frame is moved and resized while shown, then hidden and disposed, and the disposal saves
    // these bounds.
    frame.setBounds(40, 50, 320, 210);
    frame.setVisible(false);
    frame.dispose();

    PlacedFrame again = new PlacedFrame();
    again.setVisible(true);
    try
    {
      // A new instance opens with the saved place and size, not centred.
      assertEquals(new Point(40, 50), again.getLocation());
      assertEquals(new Dimension(320, 210), again.getSize());
    }
    finally
    {
      // Disposing in finally means a failed assertion leaves no window open.
      again.dispose();
    }
  }

  @Test
  public void locationOffTheScreenIsNotRestored()
  {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    LostFrame frame = new LostFrame();
    // The frame is placed 100 pixels past the right edge of the screen and is never shown.
    frame.setBounds(screen.width + 100, 10, 320, 210);
    frame.dispose();   // remembers the bounds too

    LostFrame again = new LostFrame();
    again.setVisible(true);
    try
    {
      // The saved off-screen place is not used, so the frame opens on the screen.
      assertTrue(again.getX() < screen.width);
    }
    finally
    {
      again.dispose();
    }
  }
}

/*
 * Tests ArrowButton by sending it synthetic mouse events and by painting it into an image.
 * pressAndRelease sends a press and a release at one point. arrowRowWidths counts, for each row,
 * the pixels in the arrow colour, and the drawing test checks that these counts shrink by two per
 * row.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The arrow button of ScheduleDate: a press fires "Click", and it draws a downward arrow. */
public class ArrowButtonTest
{
  private static void pressAndRelease(ArrowButton b)
  {
    b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false));
    b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_RELEASED, 0L, 0, 5, 5, 1, false));
  }

  private static int[] arrowRowWidths(ArrowButton b)
  {
    BufferedImage image = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_RGB);
    b.paint(image.getGraphics());
    int[] widths = new int[b.getHeight()];
    // Only pixels in the dark shadow system colour are counted, and the x and y bounds leave out
    // the button's edges so that border pixels of that colour do not add to a row.
    int arrow = SystemColor.controlDkShadow.getRGB();
    for (int y = 0; y < b.getHeight(); y++)
      for (int x = 3; x < b.getWidth() - 5; x++)
        if (image.getRGB(x, y) == arrow && y > 3 && y < b.getHeight() - 5) widths[y]++;
    return widths;
  }

  @Test
  public void aPressFiresClickOnlyWhenEnabled()
  {
    ArrowButton b = new ArrowButton();
    List<String> fired = new ArrayList<String>();
    b.addActionListener(e -> fired.add(e.getActionCommand() + "@" + (e.getSource() == b)));
    pressAndRelease(b);
    assertEquals("[Click@true]", fired.toString());
    assertFalse(b.isFocusTraversable());          // the focus stays in the date field

    // A disabled button must not fire on a press, so the list keeps its single entry.
    b.setEnabled(false);
    pressAndRelease(b);
    assertEquals(1, fired.size());
  }

  @Test
  public void itDrawsADownwardArrow()
  {
    ArrowButton b = new ArrowButton();
    b.setSize(20, 24);
    int[] widths = arrowRowWidths(b);
    // The rows above the arrow count zero, so top stops at the first, widest row. Each later row
    // must be two pixels narrower until a row counts zero.
    int top = 0;
    while (widths[top] == 0) top++;
    assertNotEquals(0, widths[top]);
    for (int y = top + 1; y < widths.length && widths[y] > 0; y++)
      assertEquals("row " + y, widths[y - 1] - 2, widths[y]);   // narrowing by one pixel each side
  }
}

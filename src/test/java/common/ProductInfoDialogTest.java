/*
 * Opens the about box over a visible frame on the event thread, checks that its text holds six
 * pooled strings and that it shows its image, then closes it with a pooled button label and checks
 * that the owner frame stays showing.
 */
package common;

import static common.MessageDialogTest.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import javax.swing.JFrame;

import navigator.NavStringPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The about box. */
public class ProductInfoDialogTest
{
  /**
   * Runs both before and after each test, so dialogs left open by another test or by a failure
   * here are disposed.
   */
  @Before
  @After
  public void closeAll() throws Exception
  {
    MessageDialogTest.disposeAll();
  }

  @Test
  public void aboutBoxShowsImageProductTextsAndCloses() throws Exception
  {
    JFrame owner = onEdt(() -> { JFrame f = new JFrame("Control Center"); f.setVisible(true); return f; });
    ProductInfoDialog d = onEdt(() -> new ProductInfoDialog("About", owner));
    String text = DialogDriver.text(d);
    for (int id : new int[] {1206, 1209, 1207, 1204, 1203, 1202})
      assertTrue(text, text.contains(NavStringPool.get(id)));
    assertEquals("icon 46", MessageDialogTest.icon(d));      // the product image
    onEdt(() -> { DialogDriver.click(d, NavStringPool.get(1)); return null; });
    // Closing disposes the dialog rather than only hiding it.
    assertFalse(d.isDisplayable());
    assertTrue(owner.isShowing());
  }
}

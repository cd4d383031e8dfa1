/*
 * Exercises a bare DB2ASubFrame subclass. As an InfoProcessor it shows and clears text in its
 * status line. Its action handler closes the frame, a NavigatorFrame and the registry's tool at
 * index 0 for the Exit item, but not for other items. The titled constructor builds a first menu
 * whose items are Help and a close. Menu items are fired by dispatching an ActionEvent with the
 * item's command, as a menu selection would.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import db2_udb.Host;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;

import navigator.MenuStringPool;
import navigator.NavigatorFrame;
import navigator.NavigatorRegistry;

import org.junit.Test;

/** The status line and the Exit item of a DB2ASubFrame. */
public class DB2ASubFrameTest
{
  /**
   * Exposes both the no-argument and the title-and-menu constructors of DB2ASubFrame.
   */
  static class SubFrame extends DB2ASubFrame
  {
    SubFrame() { }
    SubFrame(String title, String menu) { super(title, menu); }
  }

  private static void choose(MenuItem item)
  {
    // Delivers the event to listeners added with addActionListener; the command is the item's
    // label, since no action command is set.
    item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, item.getActionCommand()));
  }

  @Test
  public void statusLineShowsAndClearsInfo()
  {
    SubFrame frame = new SubFrame();
    InfoProcessor info = frame;
    info.processInfo(this, "Reading the tables");
    assertTrue(DialogDriver.text(frame).contains("Reading the tables"));
    info.clearInfo();
    assertFalse(DialogDriver.text(frame).contains("Reading the tables"));
    frame.dispose();
  }

  @Test
  public void exitShutsTheToolsDownOtherItemsDoNot()
  {
    NavigatorFrame navigator = new NavigatorFrame("Navigator", new Host("localhost", "ADMIN"));
    navigator.setVisible(true);
    SubFrame frame = new SubFrame();
    frame.setVisible(true);

    MenuItem refresh = new MenuItem("Refresh");
    refresh.addActionListener(frame);
    choose(refresh);
    assertTrue(frame.isDisplayable());

    // The label from MenuStringPool entry 24 is what the frame acts on as Exit; Refresh, with
    // another label, left the frame open above.
    MenuItem exit = new MenuItem(MenuStringPool.get(24));
    exit.addActionListener(frame);
    choose(exit);
    assertFalse(frame.isDisplayable());
    assertFalse(navigator.isDisplayable());
    assertNull(NavigatorRegistry.getSingleInstance().getTool(0));
  }

  @Test
  public void theSharedMenuHasHelpAndExitUnderItsTitle() throws Exception
  {
    // Disposes windows left by other tests so helpShown finds the help opened here.
    MessageDialogTest.disposeAll();
    SubFrame frame = new SubFrame("Table Details", "Selected");
    frame.setVisible(true);
    assertEquals("Table Details", frame.getTitle());
    Menu menu = frame.getMenuBar().getMenu(0);
    assertEquals("Selected", menu.getLabel());
    choose(menu.getItem(0));
    UIButtonBarTest.helpShown();
    // The second item of the shared menu closes the frame.
    choose(menu.getItem(1));
    assertFalse(frame.isDisplayable());
  }
}

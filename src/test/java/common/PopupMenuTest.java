/*
 * Checks that pop-up menus and the double-click default action run a node's actions against the
 * selection. A recording action appends the action name, the clicked object, the whole selection
 * and the owner frame's title to a shared queue. Each check reads the queue back with a
 * five-second wait, so the result does not depend on which thread runs the action. One test builds
 * popups from an adapter over a container of two tables; the other drives a table pop-up listener
 * that shows either the item menu or the multi-selection menu.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.CommonPopupMenu;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import navigator.NavAction;
import navigator.NavObject;

import org.junit.Test;

/** Pop-up menus and the default action run the chosen NavAction on the selected objects. */
public class PopupMenuTest
{
  /**
   * Holds at most 10 records, and add throws once the queue is full, so every recorded run should
   * be polled off.
   */
  static final BlockingQueue<String> runs = new ArrayBlockingQueue<>(10);

  static class Recording extends NavAction
  {
    Recording(String name, int multi) { super(name, multi); }

    public void actionPerformed(ActionEvent e, NavObject selected, NavObject[] selection, JFrame frame)
    {
      // Gives for example "Open ORG [ORG ] Tables": each selected name is followed by a space, and
      // "-" replaces the title when no frame is passed.
      StringBuilder b = new StringBuilder(getName() + " " + selected.getName() + " [");
      for (NavObject o : selection) b.append(o.getName()).append(' ');
      runs.add(b.append("] ").append(frame != null ? frame.getTitle() : "-").toString());
    }
  }

  static class Table extends NavObject
  {
    Table(String name) { super(name); }

    public ObjectAction[] getActions()
    {
      // Open takes no multi-selection and is the default, so a double-click picks it; Drop accepts
      // a multi-selection, and the plain NavAction between them becomes the divider counted in the
      // single menu.
      Recording open = new Recording("Open", ObjectAction.MULTI_HANDLE_NONE);
      open.setDefault(true);
      return new ObjectAction[] { open, new NavAction(), new Recording("Drop", ObjectAction.MULTI_HANDLE_MULTI) };
    }
  }

  private static String run(JMenuItem item) throws InterruptedException
  {
    item.doClick();
    // Returns null if nothing was recorded within five seconds, which then fails the comparing
    // assertion.
    return runs.poll(5, TimeUnit.SECONDS);
  }

  @Test
  public void popupsAndDoubleClickRunTheActionsOnTheSelection() throws Exception
  {
    GenericObjectVector v = new GenericObjectVector("");
    Table staff = new Table("STAFF"), org = new Table("ORG");
    v.addElement(staff);
    v.addElement(org);
    JFrame frame = new JFrame("Tables");
    CommonContainer c = new CommonContainer(frame, true, true, "");
    c.updateContainer(v, staff.getColumns(null), "");
    MultiStatePopupAdapter adapter = new MultiStatePopupAdapter(frame);
    adapter.setContainer(c.table);

    CommonPopupMenu single = adapter.buildPopup(new ObjectDataInterface[] { org }, false);
    assertEquals(3, single.getComponentCount());           // Open, divider, Drop
    assertEquals("Open ORG [ORG ] Tables", run((JMenuItem) single.getComponent(0)));

    c.selectAll();                                         // multiple: only the multi-selection action
    CommonPopupMenu multi = adapter.buildPopup(c.getSelectedObjects(), true);
    assertEquals(1, multi.getComponentCount());
    assertEquals("Drop STAFF [STAFF ORG ] Tables", run((JMenuItem) multi.getComponent(0)));
    // One object without actions in the selection gives no popup at all, not a reduced one.
    assertNull(adapter.buildPopup(new ObjectDataInterface[] { staff, new NavObject("X") }, true)); // X: no actions

    c.table.setSize(300, 100);
    // Aims 2 pixels into row 1 (ORG); the release below carries a click count of 2, which triggers
    // the default Open on that row.
    int y = c.table.getCellRect(1, 0, true).y + 2;
    new ObjectDataContainerDoubleClickAdapter(frame).mouseReleased(
      new MouseEvent(c.table, MouseEvent.MOUSE_RELEASED, 0, 0, 5, y, 2, false));
    assertEquals("Open ORG [ORG ] Tables", runs.poll(5, TimeUnit.SECONDS));
    frame.dispose();
  }

  @Test
  public void tablePopupListenerSelectsTheClickedRowAndShowsItsMenu() throws Exception
  {
    CommonContainer c = ContainerRow.container("", new ContainerRow("A", 1), new ContainerRow("B", 2));
    JFrame frame = new JFrame();
    frame.add(c);
    frame.pack();
    frame.setVisible(true);
    JPopupMenu containerMenu = new JPopupMenu(), itemMenu = new JPopupMenu(), multiMenu = new JPopupMenu();
    itemMenu.add("item");
    multiMenu.add("multi");
    TablePopupListener l = new TablePopupListener(c.table, containerMenu, itemMenu, multiMenu);
    int y = c.table.getCellRect(1, 0, true).y + 2;
    javax.swing.SwingUtilities.invokeAndWait(() ->
      l.mousePressed(new MouseEvent(c.table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, 1, true)));
    // The press on row 1 selects B alone and opens the item menu.
    assertEquals("B", String.valueOf(c.getSelectedObjects()[0]));
    assertTrue(itemMenu.isVisible());
    itemMenu.setVisible(false);
    c.selectAll();
    javax.swing.SwingUtilities.invokeAndWait(() ->
      l.mousePressed(new MouseEvent(c.table, MouseEvent.MOUSE_PRESSED, 0, 0, 5, y, 1, true)));
    // With both rows selected the same press opens the multi-selection menu instead.
    assertTrue(multiMenu.isVisible());
    multiMenu.setVisible(false);
    frame.dispose();
  }
}

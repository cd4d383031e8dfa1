/*
 * Exercises SloshBucketPanel with each kind of side: lists, a tree of navigator nodes, a table
 * backed by a CommonContainer, and a text list. Buttons are looked up by label through
 * DialogDriver and fired with doClick, so every move goes through the panel's own handling. The
 * assertions then read the items back from both sides.
 */
package common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.ibm.db2.tools.common.SloshBucketPanel;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import navigator.NavObject;
import navigator.NavTreeObject;
import navigator.NavigatorTreeNode;

import org.junit.Test;

/** Slosh buckets: lists, tables, trees and texts move items between the sides and report them. */
public class SloshBucketTest
{
  private static void click(SloshBucketPanel p, String button)
  {
    // doClick fires the button's listeners before returning, so the move is finished when click()
    // returns.
    DialogDriver.button(p, button).doClick();
  }

  @Test
  public void listsMoveItemsBothWaysAndReorder()
  {
    SloshBucketList left = new SloshBucketList("Available", false), right = new SloshBucketList("Chosen", true);
    SloshBucketPanel p = new SloshBucketPanel(left, right);
    left.addItems(new Object[] { "a", "b", "c" }, true);
    left.getList().setSelectedIndex(1);
    // Index 1 is "b", the only item moved.
    click(p, "Add");
    assertArrayEquals(new Object[] { "b" }, right.getAllItems());
    click(p, "Add All");
    // Add All appends the items still on the left, a then c, after b.
    assertArrayEquals(new Object[] { "b", "a", "c" }, right.getAllItems());
    assertEquals(0, left.getAllItems().length);
    // Selects a and c; Up moves each one place, so b,a,c becomes a,c,b, and a second Up changes
    // nothing because a is already first.
    right.getList().setSelectedIndices(new int[] { 1, 2 });
    click(p, "Up");
    assertArrayEquals(new Object[] { "a", "c", "b" }, right.getAllItems());
    click(p, "Up");                                       // the first item cannot go higher
    assertArrayEquals(new Object[] { "a", "c", "b" }, right.getAllItems());
    right.getList().setSelectedIndex(0);
    // Removing "a" from the right puts it back on the emptied left.
    click(p, "Remove");
    assertArrayEquals(new Object[] { "a" }, left.getAllItems());
    click(p, "Remove All");
    // Remove All appends the right side's items, c then b, after a.
    assertArrayEquals(new Object[] { "a", "c", "b" }, left.getAllItems());
    // removeItems returns only the items it found; "x" is not there.
    assertArrayEquals(new Object[] { "c" }, left.removeItems(new Object[] { "c", "x" }));
  }

  @Test
  public void treeLeavesMoveToATableAndBack()
  {
    NavigatorTreeNode root = new NavigatorTreeNode(new NavTreeObject("root"), false);
    NavigatorTreeNode tables = new NavigatorTreeNode(new NavTreeObject("Tables"), false);
    root.add(tables);
    tables.add(new NavigatorTreeNode(new NavObject("STAFF"), true));
    tables.add(new NavigatorTreeNode(new NavObject("ORG"), true));
    SloshBucketTree tree = new SloshBucketTree("Objects");
    JTree jtree = new JTree(new DefaultTreeModel(root));
    tree.setTree(jtree);
    GenericObjectVector rows = new GenericObjectVector("chosen");
    CommonContainer chosen = new CommonContainer(null, false, true, "");
    // The columns come from a NavObject, so column 0 of the chosen table shows the object name.
    chosen.updateContainer(rows, new NavObject("x").getColumns(null), "");
    SloshBucketTable table = new SloshBucketTable(rows, chosen, "Chosen", true);
    AtomicInteger moves = new AtomicInteger();
    table.addSloshBucketListener(() -> moves.incrementAndGet());
    SloshBucketPanel p = new SloshBucketPanel(tree, table);

    jtree.setSelectionPath(new TreePath(new Object[] { root, tables }));
    // Adding a selected folder moves all its leaves, so the folder is left empty and the table
    // gets both rows, STAFF first.
    click(p, "Add");                                       // a folder brings its leaves
    assertEquals(0, tables.getChildCount());
    assertEquals(2, rows.size());
    assertEquals("STAFF", ((SloshBucketObject) rows.get(0)).getFullName());
    assertEquals("STAFF", chosen.table.getValueAt(0, 0));
    // The two sides together still hold exactly the two objects: nothing lost or doubled.
    assertEquals(2, tree.getAllItems().length + table.getAllItems().length);
    assertEquals(true, moves.get() > 0);

    click(p, "Add All");                                   // nothing left to add, nothing doubled
    assertEquals(2, rows.size());
    // Row 1 is ORG; the folder selected in the tree is where Remove puts it back.
    chosen.setSelectionInterval(1, 1);
    jtree.setSelectionPath(new TreePath(new Object[] { root, tables }));
    click(p, "Remove");                                    // back under the selected folder
    assertEquals(1, rows.size());
    assertEquals("ORG", ((NavObject) ((NavigatorTreeNode) tables.getChild(0)).getModel()).getName());
    assertEquals(1, tree.getAllTreeItems().size());
    // removeAllItems returns what it removed, here the one remaining leaf, and the folder is empty
    // again.
    assertEquals(1, tree.removeAllItems().length);         // the items read back are the ones removed
    assertEquals(0, tables.getChildCount());
  }

  @Test
  public void tableSideMovesASelectionWithGaps()
  {
    CommonContainer chosen = ContainerRow.container("", new ContainerRow("a", 1), new ContainerRow("b", 2),
                                                    new ContainerRow("c", 3), new ContainerRow("d", 4));
    SloshBucketTable table = new SloshBucketTable((GenericObjectVector) chosen.getOriginalVector(), chosen,
                                                  "Chosen", true);
    SloshBucketPanel p = new SloshBucketPanel(new SloshBucketList("Available", false), table);
    chosen.table.setRowSelectionInterval(1, 1);
    chosen.table.addRowSelectionInterval(3, 3);
    // Rows b and d are selected; Up moves each above its neighbour, giving b,a,d,c, and the
    // selection follows them to 0 and 2 instead of spreading over a.
    click(p, "Up");
    assertEquals("b,a,d,c", ContainerRow.shown(chosen));
    assertArrayEquals(new int[] { 0, 2 }, chosen.getSelectedObjectIndexes());  // b and d, not a between
    // Down moves b and d back one place each, restoring the original order.
    click(p, "Down");
    assertEquals("a,b,c,d", ContainerRow.shown(chosen));
  }

  @Test
  public void textSideShowsTheObjectNames()
  {
    NavigatorTreeNode tables = new NavigatorTreeNode(new NavTreeObject("Tables"), false);
    NavigatorTreeNode staff = new NavigatorTreeNode(new NavObject("STAFF"), true);
    tables.add(staff);
    SloshBucketText text = new SloshBucketText("Names");
    // A SloshBucketObject wrapping a node is rendered with the node's name, while a plain string
    // is rendered as it is; the renderer is called directly to read the label text.
    text.addItems(new Object[] { new SloshBucketObject(staff), "plain" }, true);
    JList list = text.getList();
    assertEquals("STAFF", ((JLabel) list.getCellRenderer().getListCellRendererComponent(
      list, list.getModel().getElementAt(0), 0, false, false)).getText());
    assertEquals("plain", ((JLabel) list.getCellRenderer().getListCellRendererComponent(
      list, list.getModel().getElementAt(1), 1, false, false)).getText());
  }
}

/*
 * Checks that CommonToolbar buttons reach their listener by click and by their keystroke, and that
 * CommonToggleToolbar buttons act as one group. It also checks that DB2AMenuItem takes its
 * accelerator, and that AnimatedGearsButton changes its icon while turning and stops afterwards.
 * Every action goes to one listener that records commands in order in a shared vector, so the
 * expected strings list all commands of the test.
 */
package common;

import static common.MessageDialogTest.onEdt;
import static common.UIButtonBarTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.CommonImageRepository;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Tool bars, their buttons, the menu item and the turning gears. */
public class ToolbarTest
{
  /**
   * A fresh vector for each test, since JUnit creates a new instance of the class for every test
   * method.
   */
  private final Vector commands = new Vector();
  private final ActionListener listener = e -> commands.addElement(e.getActionCommand());

  /**
   * Running before and after each test means no window left by another test can take focus or
   * keys.
   */
  @Before
  @After
  public void closeAll() throws Exception
  {
    MessageDialogTest.disposeAll();
  }

  @Test
  public void toolbarButtonsReachTheirListenerByClickAndKey() throws Exception
  {
    JTextField field = new JTextField(5);
    CommonToolbar bar = new CommonToolbar(CommonToolbar.TOOLBAR_ON_TOP);
    // The F5 keystroke given here must reach the listener even when it is pressed in the text
    // field below, not on the button.
    JButton refresh = bar.addButton(CommonImageRepository.getCommonIcon(1), listener, "Refresh", "refresh",
                                    KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
    onEdt(() -> {
      JFrame f = new JFrame("tool");
      f.getContentPane().add(BorderLayout.NORTH, bar);
      f.getContentPane().add(BorderLayout.CENTER, field);
      f.pack();
      f.setVisible(true);
      return f;
    });
    assertEquals("Refresh", refresh.getToolTipText());
    onEdt(() -> { refresh.doClick(); press(field, KeyEvent.VK_F5); return null; });
    // Both the click and the key deliver the fourth argument as the command; the third is the
    // tooltip.
    assertEquals("[refresh, refresh]", commands.toString());

    CommonToggleToolbar toggles = new CommonToggleToolbar(CommonToggleToolbar.TOOLBAR_ON_LEFT);
    JToggleButton a = toggles.addButton(CommonImageRepository.getCommonIcon(2), listener, "Tree", "tree", true);
    JToggleButton b = toggles.addButton(CommonImageRepository.getCommonIcon(3), listener, "Details", "details", true);
    onEdt(() -> { a.doClick(); b.doClick(); return null; });
    // Clicking b deselects a, so the toggles are exclusive, yet each click still reaches the
    // listener.
    assertFalse(a.isSelected());                           // grouped: b took over
    assertTrue(b.isSelected());
    assertEquals("[refresh, refresh, tree, details]", commands.toString());
  }

  @Test
  public void menuItemTakesItsAcceleratorAndListener() throws Exception
  {
    DB2AMenuItem item = new DB2AMenuItem("Refresh", listener, KeyEvent.VK_F5, 0, 7);
    assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), item.getAccelerator());
    onEdt(() -> { item.doClick(); return null; });
    // The menu item's command is its label.
    assertEquals("[Refresh]", commands.toString());
  }

  @Test
  public void gearsTurnAndStop() throws Exception
  {
    AnimatedGearsButton gears = new AnimatedGearsButton();
    final int[] frames = new int[1];
    // Counts icon changes, one per animation frame.
    gears.addPropertyChangeListener("icon", e -> frames[0]++);
    gears.startTurning();
    assertTrue(gears.isTurning());
    Thread.sleep(700);
    gears.stopTurning();
    assertFalse(gears.isTurning());
    int turned = frames[0];
    // 700 ms of turning must show at least two frames, and 500 ms after stopping must add none.
    assertTrue(turned >= 2);
    Thread.sleep(500);
    assertEquals(turned, frames[0]);
  }
}

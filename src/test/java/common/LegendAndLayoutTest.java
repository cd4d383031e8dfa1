/*
 * Checks several common Swing widgets. A Legend subclass supplies five icons and five names, and
 * the test reads the legend's text and closes it. A SizingMultiLineLabel wraps to a fixed width,
 * and a GroupBox passes its enabled state down to its children. CenterFlowLayout centres a single
 * component, and CommonTabbedPane takes a plain panel's background. Windows are disposed through
 * MessageDialogTest around every test.
 */
package common;

import static common.MessageDialogTest.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.CommonImageRepository;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Legend, GroupBox, CenterFlowLayout, SizingMultiLineLabel and CommonTabbedPane. */
public class LegendAndLayoutTest
{
  /**
   * Runs both before and after each test, so a window left open by an earlier test cannot affect
   * this one.
   */
  @Before
  @After
  public void closeAll() throws Exception
  {
    MessageDialogTest.disposeAll();
  }

  @Test
  public void legendListsIconsInTwoColumnsAndHidesOnClose() throws Exception
  {
    Legend legend = onEdt(() -> new Legend(null)
    {
      protected Icon[] getIcons()
      {
        Icon[] icons = new Icon[5];
        // Icons come from the repository at ids 100 to 104, one for each name returned below, in
        // the same order.
        for (int i = 0; i < icons.length; i++) icons[i] = CommonImageRepository.getCommonIcon(100 + i);
        return icons;
      }
      protected String[] getNames() { return new String[] {"Table", "View", "Alias", "Index", "Trigger"}; }
    });
    // The five names appear in order, followed by an empty trailing line, as DialogDriver.text
    // reports the legend.
    assertEquals("Table\nView\nAlias\nIndex\nTrigger\n\n", DialogDriver.text(legend));
    // Closing is sent as a window event so that the legend's own close handling runs, rather than
    // calling setVisible(false) directly.
    onEdt(() -> { legend.setVisible(true); legend.dispatchEvent(new WindowEvent(legend, WindowEvent.WINDOW_CLOSING)); return null; });
    assertFalse(legend.isShowing());
    assertTrue(legend.isDisplayable());                   // hidden for reuse, not disposed
  }

  @Test
  public void groupBoxLabelLayoutAndTabs() throws Exception
  {
    SizingMultiLineLabel label = new SizingMultiLineLabel(
        "The utility completed, but at least one warning was written to the message file.", 120);
    SizingMultiLineLabel oneLine = new SizingMultiLineLabel("Done.", 120);
    assertEquals(120, label.getPreferredSize().width);
    // Wrapped to 120 pixels, the long text must take at least three times the height of a one-word
    // label of the same width.
    assertTrue(label.getPreferredSize().height >= 3 * oneLine.getPreferredSize().height);

    GroupBox box = new GroupBox("Options of the export utility");
    JTextField field = new JTextField(2);
    box.add(field);
    // disable and enable are the older Component forms; the test checks that they reach the child
    // field, as setEnabled does further down.
    box.disable();
    assertFalse(field.isEnabled());
    box.enable();
    assertTrue(field.isEnabled());
    JCheckBox check = new JCheckBox();
    box.add(check);
    box.setEnabled(false);
    // A click on the disabled check box leaves it unselected, which shows that the box disabled
    // its children and not only itself.
    check.doClick();
    assertFalse(check.isSelected());
    box.setEnabled(true);
    check.doClick();
    assertTrue(check.isSelected());

    JPanel centred = new JPanel(new CenterFlowLayout());
    JButton button = new JButton("OK");
    centred.add("Center", button);
    centred.setSize(300, 200);
    centred.doLayout();
    Dimension b = button.getPreferredSize();
    // For a button of preferred size w by h, x is (300 - w) / 2 and y is (200 - h) / 2 in integer
    // division; for example, w 60 and h 26 give (120, 87).
    assertEquals(new Rectangle((300 - b.width) / 2, (200 - b.height) / 2, b.width, b.height), button.getBounds());

    assertEquals(new JPanel().getBackground(), new CommonTabbedPane().getBackground());
  }
}

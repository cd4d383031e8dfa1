/*
 * Checks the button bars of a UIFrame and a UIPromptDialog. Each test builds a window around a
 * text field and drives it with a click on Help and with Enter or Escape key events sent to the
 * field. It then checks that the help viewer's text names the window's help topic and that the key
 * closed the window. Windows are disposed before and after each test, so every test starts without
 * windows left from another.
 */
package common;

import static common.MessageDialogTest.onEdt;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import db2help.HelpViewer;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The button bars of UIFrame and of the CommonDialogs (UIPromptDialog); Enter, Esc and Help. */
public class UIButtonBarTest
{
  static void press(Component c, int key)
  {
    // Sends a press and then a release of the key, with no modifiers and no character, through
    // dispatchEvent on the given component.
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
  }

  /** The text of the help viewer once it shows. */
  static String helpShown()
  {
    HelpViewer viewer = DialogDriver.waitFor(HelpViewer.class);
    // A null from waitFor fails the test here with an assertion, before text is asked of it.
    assertNotNull(viewer);
    return DialogDriver.text(viewer);
  }

  /**
   * Carrying both annotations, this runs before and after every test.
   */
  @Before
  @After
  public void closeAll() throws Exception
  {
    MessageDialogTest.disposeAll();
  }

  /**
   * Builds an anonymous UIFrame subclass with the OK, Cancel and Help flags ORed together, makes
   * OK the default button and the frame its own button listener, gives it help panel 4711 and
   * shows it.
   */
  private UIFrame frame(JTextField field) throws Exception
  {
    return onEdt(() -> {
      UIFrame f = new UIFrame("Tool", UIFrame.OK_BUTTON | UIFrame.CANCEL_BUTTON | UIFrame.HELP_BUTTON) { };
      f.setClient(field);
      f.setDefaultButton(UIFrame.OK_BUTTON);
      f.addButtonsActionListener(f);
      f.setHelpPanelID(4711);
      f.pack();
      f.setVisible(true);
      return f;
    });
  }

  @Test
  public void frameEnterEscAndHelp() throws Exception
  {
    JTextField field = new JTextField(10);
    UIFrame f = frame(field);
    // The CLOSE_BUTTON flag was not given, so the frame is expected to have no such button.
    assertNull(f.getButton(UIFrame.CLOSE_BUTTON));
    onEdt(() -> { DialogDriver.click(f, "Help"); return null; });
    assertTrue(helpShown().contains("4711"));
    // Showing help must leave the frame open.
    assertTrue(f.isDisplayable());
    // Enter in the field is expected to close the frame.
    onEdt(() -> { press(field, KeyEvent.VK_ENTER); return null; });
    assertFalse(f.isDisplayable());

    // A second frame is needed because Enter disposed the first.
    JTextField field2 = new JTextField(10);
    UIFrame g = frame(field2);
    onEdt(() -> { press(field2, KeyEvent.VK_ESCAPE); return null; });
    assertFalse(g.isDisplayable());
  }

  @Test
  public void promptDialogEnterEscAndHelp() throws Exception
  {
    JTextField field = new JTextField(10);
    UIPromptDialog d = onEdt(() -> {
      UIPromptDialog p = new UIPromptDialog(null, "Prompt", false);
      p.setClient(field);
      p.setHelp("tscmd1", "prompt");
      p.pack();
      p.setVisible(true);
      return p;
    });
    onEdt(() -> { DialogDriver.click(d, "Help"); return null; });
    String help = helpShown();
    // Both strings given to setHelp are expected in the help text; the message shows that text if
    // the check fails.
    assertTrue(help, help.contains("tscmd1") && help.contains("prompt"));
    onEdt(() -> { press(field, KeyEvent.VK_ENTER); return null; });
    // Enter is expected to count as OK, while Escape on the second dialog must not.
    assertTrue(d.okSelected());
    assertFalse(d.isDisplayable());

    JTextField field2 = new JTextField(10);
    // This dialog has no setHelp call, since only its Escape key is checked.
    UIPromptDialog e = onEdt(() -> {
      UIPromptDialog p = new UIPromptDialog(null, "Prompt", false);
      p.setClient(field2);
      p.pack();
      p.setVisible(true);
      return p;
    });
    onEdt(() -> { press(field2, KeyEvent.VK_ESCAPE); return null; });
    assertFalse(e.okSelected());
    assertFalse(e.isDisplayable());
  }

  @Test
  public void frameDisabledTwiceIsWhollyEnabledAgain() throws Exception
  {
    JTextField field = new JTextField(10);
    UIFrame f = frame(field);
    // After two disables, a single enable must bring back both the field and the OK button.
    onEdt(() -> { f.setEnabled(false); f.setEnabled(false); f.setEnabled(true); return null; });   // two operations overlap
    assertTrue(field.isEnabled());
    assertTrue(f.getButton(UIFrame.OK_BUTTON).isEnabled());
  }
}

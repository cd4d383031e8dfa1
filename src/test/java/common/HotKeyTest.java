/*
 * Builds real visible frames on the event thread with the onEdt helper, sends keys with
 * UIButtonBarTest.press, and checks where each key ends up: the frame's default button, a panel's
 * own processEnterKey, a focused button, help, or closing the frame. closeAll disposes any open
 * windows before and after each test.
 */
package common;

import static common.MessageDialogTest.onEdt;
import static common.UIButtonBarTest.helpShown;
import static common.UIButtonBarTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import db2_udb.LogonHostFrame;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** HotKeyRegistry and HotKeyContainerManager route Enter, Esc and F1. */
public class HotKeyTest
{
  /**
   * A one-element array so the OK listener lambda can count clicks. JUnit makes a new instance for
   * each test, so the count starts at 0 in each one.
   */
  private final int[] clicks = new int[1];

  /**
   * The field goes inside the panel, and OK becomes the root pane's default button, so Enter that
   * nobody consumes clicks OK.
   */
  private HotKeyFrame frame(HotKeyPanel panel, JTextField field) throws Exception
  {
    return onEdt(() -> {
      HotKeyFrame f = new HotKeyFrame("db2hotkey", "Tool", "Tool", null);
      panel.add(field);
      JButton ok = new JButton("OK");
      ok.addActionListener(e -> clicks[0]++);
      f.getContentPane().add(BorderLayout.CENTER, panel);
      f.getContentPane().add(BorderLayout.SOUTH, ok);
      f.getRootPane().setDefaultButton(ok);
      f.pack();
      f.setVisible(true);
      return f;
    });
  }

  @Before
  @After
  public void closeAll() throws Exception
  {
    MessageDialogTest.disposeAll();
  }

  @Test
  public void enterInAPanelReachesTheFrameF1ShowsItsHelpEscLeavesAFrameOpen() throws Exception
  {
    JTextField field = new JTextField(10);
    HotKeyFrame f = frame(new HotKeyPanel(), field);
    onEdt(() -> { press(field, KeyEvent.VK_ENTER); return null; });
    assertEquals(1, clicks[0]);                            // the frame's default button, once
    onEdt(() -> { press(field, KeyEvent.VK_F1); return null; });
    // The help shown for F1 must mention the frame's first constructor argument.
    assertTrue(helpShown().contains("db2hotkey"));
    onEdt(() -> { press(field, KeyEvent.VK_ESCAPE); return null; });
    // Esc leaves a HotKeyFrame open, unlike the LogonHostFrame below.
    assertTrue(f.isShowing());
  }

  @Test
  public void aPanelThatTakesEnterKeepsItFromTheFrame() throws Exception
  {
    final int[] panelEnters = new int[1];
    JTextField field = new JTextField(10);
    // A processEnterKey that returns true consumes Enter, so OK sees no click.
    frame(new HotKeyPanel() { public boolean processEnterKey() { panelEnters[0]++; return true; } }, field);
    onEdt(() -> { press(field, KeyEvent.VK_ENTER); return null; });
    assertEquals(1, panelEnters[0]);
    assertEquals(0, clicks[0]);
  }

  @Test
  public void enterOnAFocusedButtonPressesThatButtonOnce() throws Exception
  {
    final int[] refreshes = new int[1];
    JButton refresh = new JButton("Refresh");
    refresh.addActionListener(e -> refreshes[0]++);
    HotKeyPanel panel = new HotKeyPanel();
    panel.add(refresh);
    frame(panel, new JTextField(10));
    // Enter pressed on the focused Refresh button must fire it exactly once and leave OK alone.
    onEdt(() -> { press(refresh, KeyEvent.VK_ENTER); return null; });
    assertEquals(1, refreshes[0]);
    assertEquals(0, clicks[0]);
  }

  @Test
  public void escClosesALogonFrame() throws Exception
  {
    JTextField field = new JTextField(10);
    LogonHostFrame f = onEdt(() -> { LogonHostFrame l = new LogonHostFrame("Logon"); l.getContentPane().add(field); l.pack(); l.setVisible(true); return l; });
    onEdt(() -> { press(field, KeyEvent.VK_ESCAPE); return null; });
    // Esc must leave a LogonHostFrame no longer showing.
    assertFalse(f.isShowing());
  }

  @Test
  public void theExitItemOfAFrameMenuClosesTheFrame() throws Exception
  {
    HotKeyFrame f = onEdt(() -> { HotKeyFrame h = new HotKeyFrame("db2hotkey", "Tool", "Selected", null); h.pack(); h.setVisible(true); return h; });
    // The exit item is taken as item 1 of the first menu, and it is fired by dispatching an
    // ActionEvent with its own command.
    java.awt.MenuItem exit = f.getMenuBar().getMenu(0).getItem(1);
    onEdt(() -> { exit.dispatchEvent(new java.awt.event.ActionEvent(exit, java.awt.event.ActionEvent.ACTION_PERFORMED, exit.getActionCommand())); return null; });
    // The frame must be disposed, not merely hidden.
    assertFalse(f.isDisplayable());
  }
}

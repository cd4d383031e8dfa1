/*
 * Drives the dotted browse field, the list field and the entry-list table editor directly, with no
 * window shown: button clicks, posted action events, direct listener calls and hand-built key
 * events take the place of a user. The shared helper ValidatingTextFieldTest.showsError reads each
 * field's error display. The focus and key steps must run in the order shown, because the list
 * field's text actions act only on the field that last gained focus.
 */
package common;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import org.junit.Test;

/** Browse and list entry fields. */
public class EntryFieldTest
{
  @Test
  public void dottedFieldFiresItsOwnCommands()
  {
    DottedTextField dotted = new DottedTextField(true, "", 20);
    // Final so the anonymous listener can append to it, and the commands are kept in firing order
    // so the test can check the order as well as the values.
    final List<String> commands = new ArrayList<String>();
    ActionListener l = new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Both the "..." button and the nested text field report the DottedTextField itself as
        // source, so a listener can tell the two apart only by action command.
        assertTrue(e.getSource() instanceof DottedTextField);
        commands.add(e.getActionCommand());
      }
    };
    // One listener is registered on both channels. The expected list below has the button's
    // command first because the click happens before the posted text-field event.
    dotted.addButtonActionListener(l);
    dotted.addActionListener(l);
    DialogDriver.button(dotted, "...").doClick();
    dotted.getTextField().postActionEvent();
    assertEquals("[" + DottedTextField.BUTTON_ACTION + ", " +
                 DottedTextField.TEXTFIELD_ACTION + "]", commands.toString());
    // mandatory content: the nested field shows it is empty
    assertTrue(ValidatingTextFieldTest.showsError(dotted.getTextField()));
    // Text set on the outer field reaches the nested field, as both the cleared error and getText
    // show.
    dotted.setText("/tmp/file.del");
    assertFalse(ValidatingTextFieldTest.showsError(dotted.getTextField()));
    assertEquals("/tmp/file.del", dotted.getText());
  }

  @Test
  public void listFieldShowsRequiredStateAndHasListButton()
  {
    ListTextField field = new ListTextField();
    assertEquals(ListTextField.listCommand, field.getButton().getActionCommand());
    // With required on and the text still empty, the value must read as invalid and the field must
    // show an error. Setting any text clears both.
    field.setRequired(true);
    assertFalse(field.isValueValid());
    assertTrue(ValidatingTextFieldTest.showsError(field));
    field.setText("SYSIBM");
    assertTrue(field.isValueValid());
    assertFalse(ValidatingTextFieldTest.showsError(field));
  }

  @Test
  public void listFieldTakesEnterAndTypingLikeAPlainField()
  {
    ListTextField field = new ListTextField();
    // Placing the field in a bare root pane gives it a root pane with no default button, so Enter
    // must end in the field's own action event rather than a default button's.
    new JRootPane().getContentPane().add(field);  // no default button
    final List<String> commands = new ArrayList<String>();
    field.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        commands.add(e.getActionCommand());
      }
    });
    field.setText("SYSIBM");
    // Focus listeners are called by hand because no window is shown, so real focus never arrives.
    for (FocusListener l : field.getFocusListeners())  // the text actions act on the focused field
      l.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
    // The action command carries the field's text, so the Enter press records "SYSIBM".
    field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ENTER, '\n'));
    assertEquals("[SYSIBM]", commands.toString());
    field.setText("");
    field.setMaxLength(3);
    // With a maximum of 3, the fourth typed character is refused and "abc" remains.
    typeKeys(field, "abcd");
    assertEquals("abc", field.getText());
    field.setMaxLength(0);   // no limit again
    // After the limit is lifted, typing appends to the kept text, giving five characters.
    typeKeys(field, "de");
    assertEquals("abcde", field.getText());
  }

  /**
   * Moves the caret to the end before each character so the characters append in order. Typed
   * events use VK_UNDEFINED with the character set, which is what AWT expects for KEY_TYPED.
   */
  private static void typeKeys(ListTextField field, String text)
  {
    for (char c : text.toCharArray())
    {
      field.setCaretPosition(field.getDocument().getLength());
      field.processKeyEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
    }
  }

  @Test
  public void entryListPanelEditsATableCell()
  {
    JTable table = new JTable(new DefaultTableModel(new Object[][] {{"old"}}, new Object[] {"Name"}));
    EntryListPanel panel = new EntryListPanel(true);
    EntryListTableCellEditor editor = new EntryListTableCellEditor(panel);
    table.getColumnModel().getColumn(0).setCellEditor(editor);
    // A press with a click count of 1 must not start editing through this editor, while editCellAt
    // with no event must start it.
    MouseEvent single = new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false);
    assertFalse(table.editCellAt(0, 0, single));
    assertTrue(table.editCellAt(0, 0));
    // The panel itself is the editor component, and it is loaded with the cell's current value.
    assertSame(panel, table.getEditorComponent());
    assertEquals("old", panel.getText());
    panel.setText("new");
    // Enter released in the panel's entry field commits "new" to the model and ends editing.
    releaseKey(panel.getEntryField(), KeyEvent.VK_ENTER);
    assertFalse(table.isEditing());
    assertEquals("new", table.getValueAt(0, 0));
    // Escape cancels
    table.editCellAt(0, 0);
    panel.setText("lost");
    // After the cancel, the cell keeps "new" and the text "lost" is dropped.
    releaseKey(panel.getEntryField(), KeyEvent.VK_ESCAPE);
    assertFalse(table.isEditing());
    assertEquals("new", table.getValueAt(0, 0));
  }

  /**
   * Calls the KeyListeners directly instead of dispatching the event, so only listeners see the
   * release, not key bindings.
   */
  private static void releaseKey(JTextField field, int key)
  {
    KeyEvent e = new KeyEvent(field, KeyEvent.KEY_RELEASED, 0L, 0, key, KeyEvent.CHAR_UNDEFINED);
    for (KeyListener l : field.getKeyListeners())
      l.keyReleased(e);
  }
}

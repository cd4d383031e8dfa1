/*
 * Checks UndoTextArea's one-step undo: undo takes back the last edit, and a second undo redoes it,
 * so the text switches between two states. An append, a typed character, a backspace and a replace
 * over a selection each count as one edit.
 */
package common;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import javax.swing.text.DefaultEditorKit;
import org.junit.Test;

/** Undo text area. */
public class UndoTextAreaTest
{
  @Test
  public void undoTakesBackTheLastEntryAndUndoAgainRedoes()
  {
    UndoTextArea area = new UndoTextArea("SELECT *", 5, 40);
    assertTrue(area.getLineWrap());
    area.append(" FROM T");       // one edit (a paste)
    area.undo();
    assertEquals("SELECT *", area.getText());
    area.undo();
    assertEquals("SELECT * FROM T", area.getText());
    ValidatingTextFieldTest.type(area, "1");
    // Typing "1" made the text "SELECT * FROM T1", yet after resetBuffers undo is expected to give
    // "SELECT *".
    area.resetBuffers();          // back to the initial text
    area.undo();
    assertEquals("SELECT *", area.getText());
    area.insert("X", 0);          // typed at the start
    area.undo();
    // The second undo redoes the first, so the inserted "X" stays.
    area.undo();
    assertEquals("XSELECT *", area.getText());
  }

  @Test
  public void undoTakesBackADeletion()
  {
    UndoTextArea area = new UndoTextArea("SELECT *", 5, 40);
    ValidatingTextFieldTest.type(area, "X");
    area.setCaretPosition(area.getDocument().getLength());
    area.getActionMap().get(DefaultEditorKit.deletePrevCharAction)   // backspace
      .actionPerformed(new ActionEvent(area, ActionEvent.ACTION_PERFORMED, ""));
    assertEquals("SELECT *", area.getText());
    area.undo();
    assertEquals("SELECT *X", area.getText());
    // Offsets 7 to 9 select "*X", the last two characters.
    area.select(7, 9);
    area.replaceSelection("1");   // typed over a selection: one edit
    // One undo brings back the whole "*X" that the "1" replaced.
    area.undo();
    assertEquals("SELECT *X", area.getText());
  }
}

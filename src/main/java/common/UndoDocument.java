/*
 * Keeps a one-step undo for the text area that owns it by holding two snapshots of the full text:
 * buffer1 is the latest and buffer2 the one before. Inserts compute the new text before the real
 * insert, and removals read it afterwards. undo restores buffer2 and swaps the pair, so a second
 * undo redoes the edit; the first insert ever made is kept for resetBuffers.
 */
package common;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

class UndoDocument extends PlainDocument
{
   UndoTextArea parent;
   String initialText;
   String buffer1;
   String buffer2;
   boolean firstString = true;

   UndoDocument(UndoTextArea parent)
   {
      this.parent = parent;
   }
   
   public void insertString(int offset, String str, AttributeSet a)
      throws BadLocationException
   {
      if (firstString)
      {
         initialText = str;
         buffer1 = str;
         buffer2 = str;
         firstString = false;
      }
      else
      {
         buffer2 = buffer1;
         // Builds the text as it will be after the insert, from the area's current text, before
         // super.insertString runs. Example: text "ab" with "X" inserted at offset 1 sets buffer1
         // to "aXb".
         buffer1 = new StringBuffer(parent.getText()).insert(offset, str).toString();
      }

      super.insertString(offset, str, a);
   }

   public void remove(int offset, int len)
      throws BadLocationException
   {
      super.remove(offset, len);

      buffer2 = buffer1;
      buffer1 = parent.getText();
   }

   public void replace(int offset, int length, String text, AttributeSet attrs)
      throws BadLocationException
   {
      // Example: in "abc", replacing "b" with "X" first removes (buffer2 "abc", buffer1 "ac") and
      // then inserts (buffer2 "ac", buffer1 "aXc"). Restoring before makes buffer2 "abc".
      String before = buffer1;

      super.replace(offset, length, text, attrs);

      // a removal and its insert are one edit to undo
      if (length > 0 && text != null && text.length() > 0)
         buffer2 = before;
   }

   void undo()
   {
      String current  = buffer1;
      String previous = buffer2;

      // setText runs a replace, which shifts the buffers through remove and insertString. The two
      // assignments after it overwrite that, leaving the restored text in buffer1 and the undone
      // text in buffer2.
      parent.setText(buffer2);
      buffer1 = previous;
      buffer2 = current;
   }

   void clearBuffers()
   {
      buffer1 = "";
      buffer2 = "";
   }

   void resetBuffers()
   {
      buffer1 = initialText;
      buffer2 = initialText;
   }

}

/*
 * A plain text document that silently rejects any insertion that would make its owning field's
 * text exceed that field's maximum length.
 */
package common;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

/**
 * A document that limits the length of the text in its parent field.
 */
public class FixedLengthDocument extends javax.swing.text.PlainDocument {

  JTextField parent;

  public FixedLengthDocument() {
  }

  public FixedLengthDocument(JTextField m_parent) {

    parent = m_parent;
  }

  public void insertString(int offs, String str, 
    javax.swing.text.AttributeSet a) throws BadLocationException {

    if (str == null)
      return;

    if (parent instanceof FixedTextPwdField) {
      FixedTextPwdField tempParent = (FixedTextPwdField) parent;
      // A negative maximum means no limit. The whole insertion is dropped rather than truncated:
      // with a maximum of 10 and 8 characters present, pasting 3 adds nothing.
      if (tempParent.getMaxLength() > -1) {
        if (tempParent.getText().length() + str.length() > 
          tempParent.getMaxLength())
          return;
      }
    }
    else {
      FixedTextField tempParent = (FixedTextField) parent;
      if (tempParent.getMaxLength() > -1) {
        if (tempParent.getText().length() + str.length() > 
          tempParent.getMaxLength())
          return;
      }
    }

    // Reached only when the length check passes or no limit is set.
    super.insertString(offs, str, a);

  }


}

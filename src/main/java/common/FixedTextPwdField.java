package common;

import com.ibm.db2.tools.common.AssistPassword;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.text.Document;

/**
 * Password field that limits the length of the entered text.
 */
public class FixedTextPwdField extends AssistPassword implements FocusListener {

  // default is to allow anything
  int maxChars = -1;

  /**
   * MAX_DB_OBJECT_LENGTH is 38 here but 258 in FixedTextField.
   */
  public final static int MAX_DB_OBJECT_LENGTH      =   38  ;
  public final static int MAX_COLUMN_DEFAULT_LENGTH =  254  ;
  public final static int MAX_COMMENT_LENGTH        =  254  ;
  public final static int MAX_DIR_PATH_LENGTH       =  255  ;
  public final static int MAX_DATE_LENGTH           =   10  ;
  public final static int MAX_SCRIPT_DESCRIPTION    =   99  ;

  /**
   * Constructor.
   */
  public FixedTextPwdField() {
      super(false);
      addFocusListener(this);
  }

  /**
   * Constructor with maximum length.
   *
   * @param m_maxChars the number of characters allowed in the field
   */
  public FixedTextPwdField(int m_maxChars) {
    // Delegates, so the focus listener is added only once.
    this(false, 0, m_maxChars);
  }

  /**
   * Constructor with width and maxChars.
   *
   * @param columns the width of this text field in columns
   * @param m_maxChars the number of characters allowed in the field
   */
  public FixedTextPwdField(int columns, int m_maxChars) {

    super(false, columns);

    if (m_maxChars > -1)
      maxChars = m_maxChars;

    addFocusListener(this);

  }

  /**
   * Constructor with required option.
   *
   * @param required true if a value is required
   */
  public FixedTextPwdField(boolean required) {
      super(required);
      addFocusListener(this);
  }

  /**
   * Constructor with required and maximum length options.
   *
   * @param required true if a value is required
   * @param m_maxChars the number of characters allowed in the field
   */
  public FixedTextPwdField(boolean required, int m_maxChars) {
    this(required, 0, m_maxChars);
  }

  /**
   * Constructor with required and width and maxChars.
   *
   * @param required true if a value is required
   * @param columns the width of this text field in columns
   * @param m_maxChars the number of characters allowed in the field
   */
  public FixedTextPwdField(boolean required, int columns, int m_maxChars) {

    super(required, columns);

    if (m_maxChars > -1)
      maxChars = m_maxChars;

    addFocusListener(this);

  }

  /**
   * Method to return the maximum characters allowable.
   *
   * @return the maximum number of characters allowable
   */
  public int getMaxLength() {
    return maxChars;
  }

  /**
   * Method to create the default Document object.
   *
   * @return a new FixedLengthDocument object
   */
  protected Document createDefaultModel() {
    // Called from the base constructor, while maxChars still holds 0, not -1.
    return new FixedLengthDocument(this);
  }

  /**
   * Handles focus gained event.
   *
   * @param event FocusEvent
   */
  public void focusGained(FocusEvent event) {
    // Selecting everything on focus makes new typing replace the whole password.
    selectAll();
  }

  /**
   * Handles focus lost event.
   *
   * @param event FocusEvent
   */
  public void focusLost(FocusEvent event) {
    // Moving the caret to 0 on focus loss clears the selection made on focus gain.
    setCaretPosition(0);
  }

  /* end-of-file */
}

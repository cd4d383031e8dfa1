package common;

import com.ibm.db2.tools.common.AssistField;

import javax.swing.text.Document;

/**
 * Text field that limits the length of the entered text.
 */
public class FixedTextField extends AssistField {

  // default is to allow anything
  int maxChars = -1;

  /**
   * These limits differ from those in FixedTextPwdField; MAX_DB_OBJECT_LENGTH is 258 here and 38
   * there.
   */
  public final static int MAX_DB_OBJECT_LENGTH      =  258;
  public final static int MAX_COLUMN_DEFAULT_LENGTH =  254;
  public final static int MAX_COMMENT_LENGTH        =  254;
  public final static int MAX_DIR_PATH_LENGTH       =  255;
  public final static int MAX_DATE_LENGTH           =   10;
  public final static int MAX_SCRIPT_DESCRIPTION    =   99;
  public final static int MAX_SCHEMA_NAME           =   30;


/**
 * Basic constructor
 *
 */
  public FixedTextField() {
      super(false);
  }

/**
 * Constructor with required option
 *
 *
 * @param required true if a value is required
 */
  public FixedTextField(boolean required) {
      super(required);
  }

/**
 * Constructor with maximum length option
 *
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(int m_maxChars) {
    // Columns of 0 leave the width to the layout.
    this(false, 0, m_maxChars);
  }

/**
 * Constructor with required and maximum length options.
 *
 * @param required true if a value is required
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(boolean required, int m_maxChars) {
    this(required, 0, m_maxChars);
  }

/**
 * Constructor with columns and maxChars.
 *
 *
 * @param columns column size of the field
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(int columns, int m_maxChars) {

    super(false, columns);

    // Only values of 0 or more replace the default of -1, so any negative argument keeps the field
    // unlimited.
    if (m_maxChars > -1)
      maxChars = m_maxChars;

  }

/**
 * Constructor with required and columns and maxChars.
 *
 *
 * @param required true if a value is required
 * @param columns column size of the field
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(boolean required, int columns, int m_maxChars) {

    super(required, columns);

    if (m_maxChars > -1)
      maxChars = m_maxChars;

  }

/**
 * FixedTextField
 *
 * Initial constructor with initial text string and the starting column
 *
 * @param text initial text value
 * @param columns field size in column width
 */
  public FixedTextField(String text, int columns) {
    // The initial text goes through this class's setText, so it opens scrolled to its start; no
    // length limit has been set at that point.
    super(false, null, columns);
    setText(text); // maxChars is set only after the base constructor
  }

/** 
 * Constructor with required option, initial text string and column width.
 *
 * @param required true if a value is required
 * @param text initial text value
 * @param columns field size in column width
 */
  public FixedTextField(boolean required, String text, int columns) {
    super(required, null, columns);
    setText(text); // maxChars is set only after the base constructor
  }

/** 
 * Constructor with required option, initial text string, column width
 * and maximum length.
 *
 * @param required true if a value is required
 * @param text initial text value
 * @param columns field size in column width
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(boolean required, String text, int columns, 
                          int m_maxChars) {

    // maxChars is set by this call before the initial text is applied below.
    this(required, columns, m_maxChars);

    setText(text);

  }

/**
 * Constructor with required and nested options.
 *
 *
 * @param required true if a value is required
 * @param nested true if the field is nested in a control that draws its border
 */
  public FixedTextField(boolean required, boolean nested) {
      // No maxChars argument, so the limit stays at -1 (unlimited).
      super(required, nested, null, 0);
  }

/**
 * Constructor with required and nested options, columns and maxChars.
 *
 * @param required true if a value is required
 * @param nested true if the field is nested in a control that draws its border
 * @param columns column size of the field
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(boolean required, boolean nested, 
                        int columns, int m_maxChars) {
    super(required, nested, null, columns);
    if (m_maxChars > -1)
      maxChars = m_maxChars;
  }

/**
 * Constructor with required and nested options and initial text value.
 *
 * @param required true if a value is required
 * @param nested true if the field is nested in a control that draws its border
 * @param text initial text value for the field
 * @param columns field size in column width
 */
  public FixedTextField(boolean required, boolean nested, 
                          String text, int columns) {
    super(required, nested, null, columns);
    setText(text); // maxChars is set only after the base constructor
  }

/*
 * Method to return the maximum characters allowable
 *
 *
 */
  public int getMaxLength() {
    // -1 means no limit; 0 is stored as given.
    return maxChars;
  }

/**
 * Method to create the default Document object
 *
 * @return a new FixedLengthDocument object
 */
  protected Document createDefaultModel() {
    // Called from the JTextField constructor before this class's field initialisers run, so
    // maxChars still holds 0 here, not -1.
    return new FixedLengthDocument(this);
  }

/**
 * Sets the text and scrolls the field back to its start.
 *
 * @param text the text to show in this text field
 */
  public void setText(String text) {
    super.setText(text);
    javax.swing.BoundedRangeModel visibility = 
      getHorizontalVisibility();
    // Scrolls back to the start so long text shows its beginning instead of its end.
    visibility.setValue(visibility.getMinimum());
  }

/* end-of-file */      
}

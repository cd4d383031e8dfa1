package common;

import com.ibm.db2.tools.common.AssistField;

import javax.swing.text.Document;

/**
 * Text field that limits the length of the entered text.
 */
public class FixedTextField extends AssistField {

  // default is to allow anything
  int maxChars = -1;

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
 * Constructor with highlighting option
 *
 *
 * @param highlight true adds selection highlighting to the field
 */
  public FixedTextField(boolean highlight) {
      super(highlight);
  }

/**
 * Constructor with maximum length option
 *
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(int m_maxChars) {
    this(false, 0, m_maxChars);
  }

/**
 * Constructor with highlighting and maximum length options.
 *
 * @param highlight true adds selection highlighting to the field
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(boolean highlight, int m_maxChars) {
    this(highlight, 0, m_maxChars);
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

    if (m_maxChars > -1)
      maxChars = m_maxChars;

  }

/**
 * Constructor with highlighting and columns and maxChars.
 *
 *
 * @param highlight true adds selection highlighting to the field
 * @param columns column size of the field
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(boolean highlight, int columns, int m_maxChars) {

    super(highlight, columns);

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
    super(false, null, columns);
    setText(text); // maxChars is set only after the base constructor
  }

/** 
 * Constructor with highlighting option, initial text string and column width.
 *
 * @param highlight highlight the field on selection
 * @param text initial text value
 * @param columns field size in column width
 */
  public FixedTextField(boolean highlight, String text, int columns) {
    super(highlight, null, columns);
    setText(text); // maxChars is set only after the base constructor
  }

/** 
 * Constructor with highlighting option, initial text string, column width
 * and maximum length.
 *
 * @param highlight highlight the field on selection
 * @param text initial text value
 * @param columns field size in column width
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(boolean highlight, String text, int columns, 
                          int m_maxChars) {

    this(highlight, columns, m_maxChars);

    setText(text);

  }

/**
 * Highlighting constructor with field restrictions.
 *
 *
 * @param highlight true adds selection highlighting to the field
 * @param restricted restriction option passed to the base field
 */
  public FixedTextField(boolean highlight, boolean restricted) {
      super(highlight, restricted, null, 0);
  }

/**
 * Highlighting constructor with field restrictions provided.
 *
 * @param highlight true adds selection highlighting to the field
 * @param restricted restriction option passed to the base field
 * @param columns column size of the field
 * @param m_maxChars number of chars allowed in the field
 */
  public FixedTextField(boolean highlight, boolean restricted, 
                        int columns, int m_maxChars) {
    super(highlight, restricted, null, columns);
    if (m_maxChars > -1)
      maxChars = m_maxChars;
  }

/**
 * Highlighting constructor with field restrictions and initial text value.
 *
 * @param highlight true adds selection highlighting to the field
 * @param restricted restriction option passed to the base field
 * @param text initial text value for the field
 * @param columns field size in column width
 */
  public FixedTextField(boolean highlight, boolean restricted, 
                          String text, int columns) {
    super(highlight, restricted, null, columns);
    setText(text); // maxChars is set only after the base constructor
  }

/*
 * Method to return the maximum characters allowable
 *
 *
 */
  public int getMaxLength() {
    return maxChars;
  }

/**
 * Method to create the default Document object
 *
 * @return a new FixedLengthDocument object
 */
  protected Document createDefaultModel() {
    return new FixedLengthDocument(this);
  }

/**
 * Sets the text and scrolls the field back to its start.
 *
 * @param text the text to show in this text field
 */
  public void setText(String text) {
    super.setText(text);
    javax.swing.BoundedRangeModel roundedRangeModel = 
      getHorizontalVisibility();
    roundedRangeModel.setValue(roundedRangeModel.getMinimum());
  }

/* end-of-file */      
}

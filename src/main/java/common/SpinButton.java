package common;

import com.ibm.db2.tools.common.CmStringPool;
import com.ibm.db2.tools.common.CmStringPoolValues;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import navigator.NavTrace;

public class SpinButton extends JPanel implements
  ActionListener, KeyListener, ItemListener, MouseListener,
  FocusListener, CmStringPoolValues {

  private static final int BORDER = 5;

  // default spin value ...
  private static final int DEFAULT_SPIN_VALUE = 1;

  // spin types ....
  private static final int SPIN_UP = 0;
  private static final int SPIN_DOWN = 1;

  // range ....
  private static final int MAX_VALUE = Integer.MAX_VALUE;
  private static final int MIN_VALUE = Integer.MIN_VALUE;
  private static final int DEFAULT_VALUE = 0;

  /**
   * A textfield for the SpinButton.
   */
  public static class SpinButtonTextField extends
    IntegerTextField {
    private SpinButton spinButton;

    SpinButtonTextField(SpinButton sb) {
      super();
      spinButton = sb;
    }

    SpinButtonTextField(SpinButton sb, int value) {
      super(value);
      spinButton = sb;
    }

    /**
     * A paint method to display the current spin value if the field
     * is empty.
     */
    public void paint(Graphics g) {
      // if text is empty and thread is not running, then set text to
      // be the current spin value
      if (getText().equals("")) {
        // The stored value is written back only while no auto-repeat is active: either no spin
        // thread exists, or it has been flagged to die. selectAll lets the next keystroke replace
        // the shown number.
        if (spinButton.spinThread == null
            || (spinButton.spinThread != null && spinButton.spinThread
            .getKillThreadFlag())) {
          try {
            // Any failure setting the text inside paint is ignored, so painting always goes on.
            setText(String.valueOf(spinButton.spinValue));
          } catch (Exception e) {
          }
          selectAll();
        }
      }
      super.paint(g);
    }
  } // end of SpinButtonTextField class ...

  // misc values ...

  protected final int ENTER_KEY = KeyEvent.VK_ENTER;

  protected final int UP_ARROW_KEY = Event.UP;

  protected final int DOWN_ARROW_KEY = Event.DOWN;

  protected final int LEFT_ARROW_KEY = Event.LEFT;

  protected final int RIGHT_ARROW_KEY = Event.RIGHT;

  public static final String VALUE_CHANGED = CmStringPool
    .get(50);

  // various fields ....

  protected JTextField spinField;

  protected SpinBar spinBar;

  private int spinValue = DEFAULT_VALUE;

  private int minimum = DEFAULT_VALUE;

  private int maximum = MAX_VALUE;

  private int keyPress;

  private boolean isMouseDown = false;

  private boolean resizable = false;

  private boolean isSpinEnabled = true;

  private SpinThread spinThread;

  /**
   * The spin direction, set by the arrow or key last used and read by spin().
   */
  private int spin = SPIN_UP;

  public static final int SPIN_TIME = 200;

  protected int currentSelectionStart;

  protected int currentSelectionEnd;

  /*
   * field to describe if currently selected ...
   */
  private boolean fInSelectedState = false;

  // some listeners ....

  private ActionListener actionListener;

  /**
   * Constuctor ...
   * 
   */
  public SpinButton() {
    SpinConstructor(DEFAULT_VALUE);
  }

  /**
   * Constuctor used to set the initial value.
   * 
   * @param value
   * is the initial spin value
   */
  public SpinButton(int value) {
    SpinConstructor(value);
  }

  /**
   * Init method.
   * 
   * @param value
   * is the initial spin value
   */
  private void SpinConstructor(int value) {
    // MakeLayout must run first, because it creates spinField and spinBar, which the listener
    // calls below need.
    MakeLayout();
    spinField.addActionListener(this);
    spinField.addKeyListener(this);
    spinField.addMouseListener(this);
    spinField.addFocusListener(this);
    spinBar.addItemListener(this);
    // Defaults set the range 0 to Integer.MAX_VALUE first, so the given value then replaces the
    // default 0.
    setDefaults();
    setValue(value);
  }

  /**
   * Create the controls.
   */
  protected void MakeLayout() {
    this.setLayout(new BorderLayout());

    // create north panel (spin field and spin bar) ...
    JPanel subPanel = new JPanel();
    subPanel.setLayout(new BorderLayout());

    // create the spin field ...
    spinField = new SpinButtonTextField(this);
    // The field takes the spare width, with the arrows to its east. The pair sits in North, so it
    // keeps its preferred height.
    subPanel.add("Center", spinField);

    // create spin bar ...
    spinBar = new SpinBar();
    subPanel.add("East", spinBar);

    this.add("North", subPanel);
  }

  /**
   * An init method to set default values to the text field ...
   */
  private void setDefaults() {
    setSpinValue(DEFAULT_VALUE);
    setRange(DEFAULT_VALUE, MAX_VALUE);
  }

  /**
   * Method to return the number value.
   * 
   * @return
   * number value of spin field
   */
  public int getValue() {
    return spinValue;
  }

  /**
   * Method to set the number value.
   * 
   * @param
   * value is the number value
   */
  public void setValue(int value) {
    if (validSpinValue(value) == true) {
      setSpinValue(value);
      spinField.setText(getStringValue());
    }
  }

  /**
   * Method to set the number value.
   * 
   * @param
   * value is the string spin value
   */
  public void setValue(String value) {
    if (validSpinValue(value) == true) {
      setSpinValue(value);
      spinField.setText(getStringValue());
    }
  }

  /**
   * Method to return the string spin value.
   * 
   * @return
   * string spin value ...
   */
  public String getStringValue() {
    return String.valueOf(spinValue);
  }

  /**
   * Method to return the textfield value.
   * 
   * @return
   * string value of the spin field ...
   */
  public String getFieldValue() {
    String value = spinField.getText();

    // a null or empty string returns null...
    if (value != null) {
      value = value.trim();
      // Blank or whitespace-only text is reported as null rather than "".
      if (value.length() == 0) value = null;
    }
    return (value);
  }

  /**
   * Method to return the minimum value.
   * 
   * @return
   * the minimum value in the range
   */
  public int getMinimumValue() {
    return minimum;
  }

  /**
   * Method to return the maximum value.
   * 
   * @return
   * the maximum value in the range
   */
  public int getMaximumValue() {
    return maximum;
  }

  /**
   * Method to set the range of values.
   * 
   * @param min
   * is the minimum value for the range
   * @param max
   * is the maximum value for the range
   */
  public void setRange(int min, int max) {
    // A range is applied only when min is strictly below max; equal or reversed bounds leave the
    // old range as it is.
    if (min < max) {
      maximum = max;
      minimum = min;

      if (spinField instanceof SpinButtonTextField) {
        ((SpinButtonTextField) spinField).setRange(min, max);

        // Sized from the longer printed bound plus one column. For 0..2147483647 this is 10 + 1 =
        // 11; a minus sign counts, so -500..9 gives 4 + 1 = 5.
        int uCols = Integer.toString(getUpper()).length();
        int lCols = Integer.toString(getLower()).length();

        if (uCols > lCols)
          spinField.setColumns(uCols + 1);
        else
          spinField.setColumns(lCols + 1);
      }
      // The current text is brought back inside the new bounds.
      validateSpinText(); // validate current spin text...
    }
  }

  /**
   * Method to set the number of columns of the text field.
   * 
   * @param
   * colCount is the number of columns
   */
  public void setColumns(int colCount) {
    spinField.setColumns(colCount);
  }

  /**
   * Method to return the lower value of the spin range.
   * 
   * @return
   * the lower value in the spin range
   */
  public int getLower() {
    return minimum;
  }

  /**
   * Method to return the upper value of the spin range.
   * 
   * @return
   * the upper value in the spin range
   */
  public int getUpper() {
    return maximum;
  }

  /**
   * Method to set if spin button is resizeable.
   * 
   * @param b
   * <code>true</code> if spin button can be resized and
   * <code>false</code> if not.
   */
  public void setResizable(boolean b) {
    resizable = b;
  }

  /**
   * Method to return if spin button is resizeable.
   * 
   * @return
   * <code>true</code> if it can be sized, else <code>false</code>
   */
  public boolean isResizable() {
    return resizable;
  }

  /**
   * Method to set the spin value.
   * 
   * @param value
   * is the spin value
   */
  public void setSpinValue(int value) {
    spinValue = value;
    try {
      spinField.setText(getStringValue());
    } catch (Exception e) {
    }
  }

  /**
   * Method to set a spin value.
   * 
   * @param value
   * is the string spin field value ...
   */
  protected void setSpinValue(String value) {
    // Integer.parseInt throws NumberFormatException on non-numeric text, leaving spinValue
    // unchanged.
    spinValue = Integer.parseInt(value);
    try {
      spinField.setText(getStringValue());
    } catch (Exception e) {
    }
  }

  /**
   * Method to return a spin value.
   */
  protected int getSpinValue() {
    return spinValue;
  }

  /**
   * Method to validate integer field values.
   * 
   * @return
   * <code>true</code> if value is valid, else <code>false</code>
   */
  protected boolean validSpinValue(int value) {
    return true;
  }

  /**
   * Method to validate integer field values.
   * 
   * @return
   * <code>true</code> if value is valid, else <code>false</code>
   */
  protected boolean validSpinValue(String value) {
    return true;
  }

  /**
   * Method to spin nummeric values.
   */
  protected synchronized void spin() {

    // if spin button is not enabled, then simply return ...
    if (isSpinEnabled == false) return;

    // spin up or down depending on the current spin type ...
    if (spin == SPIN_UP)
      spinUp();
    else
      spinDown();

    // spin textfield value ...
    spinField.setText(getStringValue());

    // fire an action event ...
    if (actionListener != null)
      actionListener.actionPerformed(new ActionEvent(this,
        ActionEvent.ACTION_PERFORMED, VALUE_CHANGED));

    // re-highlight selection ....
    highlightSelectedField(currentSelectionStart,
      currentSelectionEnd);
  }

  /**
   * method to make spin value go up ...
   */
  protected synchronized void spinUp() {
    // Spinning past the top wraps round. In the range 0..9, a value of 9 becomes 0.
    if (getValue() >= getUpper())
      setSpinValue(getLower());
    else
      setSpinValue(getValue() + 1);
  }

  /**
   * method to make spin value go down ...
   */
  protected synchronized void spinDown() {
    // Spinning past the bottom wraps round. In the range 0..9, a value of 0 becomes 9.
    if (getValue() <= getLower())
      setSpinValue(getUpper());
    else
      setSpinValue(getValue() - 1);
  }

  /**
   * Method to validate selection ranges.
   */
  protected boolean validateSelection(int beginIndex,
    int endIndex) {
    // Only a non-empty selection (end after begin) counts as valid.
    if ((endIndex - beginIndex) > 0)
      return true;
    else
      return false;
  }

  /**
   * method to highlight the selected fields ...
   */
  protected void highlightSelectedField(int beginIndex,
    int endIndex) {
    // The decision rests on the stored selection fields; the arguments are not read. A live
    // selection is widened to the whole new number, so it stays highlighted even when the digit
    // count changes, as in 9 to 10.
    if (validateSelection(currentSelectionStart,
      currentSelectionEnd)) {
      currentSelectionStart = 0;
      currentSelectionEnd = getStringValue().length();
      spinField.select(0, getStringValue().length());
    }
  }

  /**
   * Method to highlight the next field ...
   */
  protected void selectNextField() {
  }

  /**
   * Method to highlight the previous field ...
   */
  protected void selectPreviousField() {
  }

  /**
   * Validate spin field text ....
   */
  private void validateSpinText() {
    try {
      // Text that is not a number is left as it is, because NumberFormatException is ignored.
      int value = Integer.parseInt(spinField.getText());
      if (value != getSpinValue()) setValue(value);

      // Out-of-range text is clamped to the nearest bound. A value already equal to a bound is set
      // again.
      if (value >= getUpper())
        setValue(getUpper());
      else if (value <= getLower()) setValue(getLower());
    } catch (NumberFormatException e) {
    }
  }

  /**
   * Item lister method.
   */
  public void itemStateChanged(ItemEvent e) {
    CommonTrace t = new NavTrace(this, "itemStateChanged");
    if (e.getSource() instanceof Arrow) {

      // determine which arrow button was pushed ...
      if (e.getSource() instanceof UpArrow)
        spin = SPIN_UP;
      else
        spin = SPIN_DOWN;

      // do arrow press stuff .. check if button was depressed ...
      if (e.getStateChange() == ItemEvent.SELECTED
        && fInSelectedState == false) {
        // A press spins once at once, then starts auto-repeat. The flag keeps a repeated SELECTED
        // event from spinning and starting a thread twice.
        spin();
        startThread();
        fInSelectedState = true;
      }
      else {
        // otherwise check if button was released ...
        if (e.getStateChange() == ItemEvent.DESELECTED
          && fInSelectedState == true) {
          // Release ends auto-repeat. Only a DESELECTED that follows a press is acted on.
          stopThread();
          fInSelectedState = false;
        }
      }
    }
    t.x();
  };

  /**
   * Listener method.
   */
  public void actionPerformed(ActionEvent e) {
  }

  /**
   * Method to spin field values as the keyboards up and
   * down keys are pressed.
   */
  public void keyPressed(KeyEvent e) {
    CommonTrace t = new NavTrace(this, "keyPressed");

    // spin up on the up arrow key, spin down on the down
    // arrow key ...
    if (e.getSource() == spinField) {
      // The key is consumed so the text field does not handle the arrow itself.
      if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        spin = SPIN_DOWN;
        spin();
        e.consume();
      }
      else if (e.getKeyCode() == KeyEvent.VK_UP) {
        spin = SPIN_UP;
        spin();
        e.consume();
      }
    }
    t.x(spinField.toString());
  }

  /**
   * Method provide a listener for key releases.
   */
  public void keyReleased(KeyEvent e) {
    // a lone "-" (the start of a negative number) is taken
    // as zero, so that it is not parsed as a number; an empty
    // field keeps the value, which paint shows again.
    if (spinField.getText().length() == 0)
      return;
    if (!spinField.getText().equals("-"))
      spinValue = Integer.parseInt(spinField.getText());
    else
      spinValue = 0;
  }

  /**
   * Listener method.
   */
  public void keyTyped(KeyEvent e) {
  }

  /**
   * Add an ActionListener for the spin button.
   */
  public void addActionListener(ActionListener l) {
    // AWTEventMulticaster chains any number of listeners, and accepts a null current listener.
    actionListener = AWTEventMulticaster.add(actionListener, l);
  }

  /**
   * Remove an ActionListener for the spin buttons.
   */
  public void removeActionListener(ActionListener l) {
    actionListener = AWTEventMulticaster.remove(
      actionListener, l);
  }

  /**
   * FocusListener method ...
   */
  public void focusGained(FocusEvent e) {
  }

  /**
   * FocusListener method ...
   */
  public void focusLost(FocusEvent e) {
  }

  /**
   * MouseListener method ...
   */
  public void mouseClicked(MouseEvent e) {
    CommonTrace t = new NavTrace(this, "mouseClicked");
    t.x();
  } // end of mouseClicked method ...

  /**
   * MouseListener method ...
   */
  public void mouseEntered(MouseEvent e) {
    CommonTrace t = new NavTrace(this, "mouseEntered");
    t.x();
  } // end of mouseEntered method ...

  /**
   * MouseListener method ...
   */
  public void mouseExited(MouseEvent e) {
    CommonTrace t = new NavTrace(this, "mouseExited");
    t.x();
  } // end of mouseExited method ...

  /**
   * MouseListener method ...
   */
  public void mousePressed(MouseEvent e) {
    CommonTrace t = new NavTrace(this, "mousePressed");
    t.x();
  } // end of mousePressed method ...

  /**
   * MouseListener method ...
   */
  public void mouseReleased(MouseEvent e) {
    CommonTrace t = new NavTrace(this, "mouseReleased");
    // The selection is remembered here so that spin() can highlight it again after changing the
    // text.
    currentSelectionStart = spinField.getSelectionStart();
    currentSelectionEnd = spinField.getSelectionEnd();
    t.x();
  } // end of mouseReleased method ...

  /**
   * Method to start a spin thread.
   */
  private void startThread() {
    // start a spin thread if not already running a
    // spin thread.
    if (spinThread == null) {
      spinThread = new SpinThread(this);
      spinThread.start();
    }
  } // end of startThread method ...

  /**
   * Method to stop a spin thread.
   */
  private void stopThread() {
    // stop only if there is a thread started ...
    if (spinThread != null) {
      // set the kill thread flag and then stop thread ...
      spinThread.setKillThreadFlag();
      // The kill flag is set before stopping, so paint treats the thread as finished.
      spinThread.stop();
      // Clearing the reference lets the next press start a new thread, since startThread only
      // creates one when this is null.
      spinThread = null;
      // Focus goes back to the field after an arrow is used.
      spinField.requestFocus();
    }
  } // end of stopThread method ...

  /**
   * Method to enable and disable the spin button.
   */
  public void setEnabled(boolean enable) {
    // The flag makes spin() return early, which also stops keyboard spinning. Removing the item
    // listener makes the arrows inert.
    isSpinEnabled = enable;
    spinField.setEnabled(enable);
    if (enable) {
      spinBar.addItemListener(this);
    }
    else {
      spinBar.removeItemListener(this);
    }
  }

  /**
   * Method to return the spin button text.
   */
  public String getText() {
    return spinField.getText();
  }

  /**
   * Method to listen for spin button events.
   * 
   * @param l
   * is the document listener
   */
  public void addDocumentListener(DocumentListener l) {
    spinField.getDocument().addDocumentListener(l);
  }

  /**
   * Method to set the focus to the text field ...
   */
  public void requestFocus() {
    spinField.requestFocus();
  }

  /**
   * Method to return the text field (TF) ...
   */
  public JTextField getTF() {
    return spinField;
  }

  /*
   * Method to return the spin bar ...
   */
  public SpinBar getSpinBar() {
    return spinBar;
  } // end of getSpinBar ...
}

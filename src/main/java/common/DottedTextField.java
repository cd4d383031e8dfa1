package common;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.Document;

/**
 * <p>Title: DottedTextField Class</p>
 * <p>Description: A Composite control a TextField with a button that has a .... on
 *                 it.  Keeps the control within the confines of its black border
 *                 and looks professional.</p>
 */
public class DottedTextField extends JPanel implements ActionListener, CaretListener
{

  /**
   * String that is used to see if the ... Button
   * has been pressed
   */
  final public static String BUTTON_ACTION = "DottedButton";
  /**
   * String that is used to see if the textfield
   * has been pressed
   */
  final public static String TEXTFIELD_ACTION = "TextField";

  /**
   * The textField for this controls
   */
  private FixedTextField textField;

  /**
   * The ... button that is shown  right of the
   * textField
   */
  private JButton button = new JButton("...");

  /**
   * Vector to hold all of the listeners that want to
   * be notified when the button is pressed
   */
  private Vector vButtonListeners = new Vector();

  /**
   * Vector to hold all of the listeners that want to
   * be notified when the textfield is pressed
   */
  private Vector vTextFieldListeners = new Vector();

  /**
   * Vector to hold all of the listeners that want to
   * be notified when the caret has been moved
   */
  private Vector vCaretListeners = new Vector();


  public DottedTextField()
  {
    super();
    // false is the mandatory flag, matching makeLayout(false) below.
    this.textField = new FixedTextField(false, true);
    makeLayout(false);
  }

  public DottedTextField(int maxChars)
  {
    // Passes 0 columns; only the character limit is set.
    this(0, maxChars);
  }

  public DottedTextField(int columns, int maxChars)
  {
    super();
    this.textField = new FixedTextField(false, true, columns, maxChars);
    makeLayout(false);
  }

  public DottedTextField(String text, int cols)
  {
    super();
    this.textField = new FixedTextField(false, true, text, cols);
    makeLayout(false);
  }

  public DottedTextField(boolean mandatory)
  {
    super();
    this.textField = new FixedTextField(mandatory, true);
    makeLayout(mandatory);
  }

  public DottedTextField(boolean mandatory, int maxChars)
  {
    this(mandatory, 0, maxChars);
  }

  public DottedTextField(boolean mandatory, int columns, int maxChars)
  {
    super();
    this.textField = new FixedTextField(mandatory, true, columns, maxChars);
    makeLayout(mandatory);
  }

  public DottedTextField(boolean mandatory, String text, int cols)
  {
    super();
    this.textField = new FixedTextField(mandatory, true, text, cols);
    makeLayout(mandatory);
  }

  /**
   * Sets up the layout of the componenet
   * @param   mandatory  The flag the drives this to come up as mandatory content
   * @return  void
   */
  private void makeLayout(boolean mandatory)
  {
    // Mandatory content goes to makeMandLayout, which builds the same layout; a change to one must
    // be copied to the other.
    if(mandatory == true)
    {
      makeMandLayout();
      return;
    }
    this.setLayout(new BorderLayout(0,0));
    this.setBackground(SystemColor.scrollbar);
    // 160x20 panel with a 20x20 button in the east; BorderLayout gives the text field the rest,
    // e.g. 160 - 2 for the one-pixel line border - 20 = 138 pixels.
    this.setPreferredSize(new Dimension(160,20));
    this.setBorder(LineBorder.createBlackLineBorder());

    this.button.setPreferredSize(new Dimension(20,20));
    this.button.setBorder( new BevelBorder( BevelBorder.RAISED ));
    this.add("Center", textField);
    this.add("East", button);

    // The panel listens to its own children and re-fires their events with itself as the source.
    textField.addActionListener(this);
    textField.addCaretListener(this);
    this.button.addActionListener(this);
  }

  /**
  * Sets up the layout of the componenet for mandatory content
  * @return  void
  */
 private void makeMandLayout()
 {

   this.setLayout(new BorderLayout(0,0));
   this.setBackground(SystemColor.scrollbar);
   this.setPreferredSize(new Dimension(160,20));
   this.setBorder(LineBorder.createBlackLineBorder());

   this.button.setPreferredSize(new Dimension(20,20));
   this.button.setBorder( new BevelBorder( BevelBorder.RAISED ));
   this.add("Center", textField);
   this.add("East", button);

   textField.addActionListener(this);
   textField.addCaretListener(this);
   this.button.addActionListener(this);
 }

  /**
   * Add an actionlistener that will be called when the
   * textfield (not the ... button) has been pressed
   * @param  listener The ActionListener
   * @return void
   */
  public void addActionListener(ActionListener listener)
  {
    // These listeners hear only the text field's action; the button has its own list, set through
    // addButtonActionListener.
    this.vTextFieldListeners.addElement(listener);
  }

  /**
   * Remove an actionlistener
   * @param  listener The ActionListener
   * @return void
   */
  public void removeActionListener(ActionListener listener)
  {
    this.vTextFieldListeners.removeElement(listener);
  }

  /**
   * Add an actionlistener that will be called when the ... button has been pressed
   * @param  listener The ActionListener
   * @return void
   */
  public void addButtonActionListener(ActionListener listener)
  {
    this.vButtonListeners.addElement(listener);
  }

  /**
   * Remove an actionlistener
   * @param  listener The ActionListener
   * @return void
   */
  public void removeButtonActionListener(ActionListener listener)
  {
    this.vButtonListeners.removeElement(listener);
  }

  /**
   * Add a CaretListener
   * @param  listener The CaretListener
   * @return void
   */
  public void addCaretListener(CaretListener listener)
  {
    this.vCaretListeners.addElement(listener);
  }

  /**
   * Remove a CaretListener
   * @param  listener The CaretListener
   * @return void
   */
  public void removeCaretListener(CaretListener listener)
  {
    this.vCaretListeners.removeElement(listener);
  }

  /**
   * This is the event handler for the ... button and the textfield
   * @param  e The Action event that was fired
   * @return void
   */
  public void actionPerformed(ActionEvent e)
  {

    // Events are routed by source, so button and text field presses reach separate listener lists.
    if (e.getSource() == this.button)
    {
      this.fireButtonActionPerformed(e);
    }
    else if (e.getSource() == this.textField)
    {
      this.fireActionPerformed(e);
    }
  }

  /**
   * This is the event handler for when the caret gets moved
   * @param  e The CaretEvent that was fired
   * @return void
   */
  public void caretUpdate(CaretEvent e)
  {
    if (e.getSource() == this.textField)
    {
      this.fireCaretUpdate(e);
    }
  }

  /**
   * Fire any ButtonActionListeners that are registered
   * @param e ActionEvent to broadcast
   * @return void
   */
  private void fireButtonActionPerformed(ActionEvent e)
  {

    // The event is built only when there is a listener; all listeners share one event whose source
    // is this panel and whose command is BUTTON_ACTION.
    ActionEvent event = null;

    // Process the listeners first to last, notifying
    // those that are interested in this event
    for (int i = 0; i < this.vButtonListeners.size(); i++)
    {
      if (event == null)
      {
        event = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, BUTTON_ACTION, e.getModifiers());
      }

      ((ActionListener) this.vButtonListeners.elementAt(i)).actionPerformed(event);
    }

  }

  /**
   * Fire any ActionListeners that are registered
   * @param e ActionEvent to broadcast
   * @return void
   */
  private void fireActionPerformed(ActionEvent e)
  {

    // Same as the button case, but with TEXTFIELD_ACTION as the command, so a shared listener can
    // tell the two apart.
    ActionEvent event = null;

    // Process the listeners first to last, notifying
    // those that are interested in this event
    for (int i = 0; i < this.vTextFieldListeners.size(); i++)
    {
      if (event == null)
      {
        event = new ActionEvent( this, ActionEvent.ACTION_PERFORMED, TEXTFIELD_ACTION, e.getModifiers());
      }

      ((ActionListener) this.vTextFieldListeners.elementAt(i)).actionPerformed(event);
    }

  }

  /**
   * Fire the caretUpdate method on all of the listeners
   * @param  e The CaretEvent needing to be fired
   * @return void
   */
  protected void fireCaretUpdate(CaretEvent e)
  {
    // Listeners do not get the text field's CaretEvent; they get one new DB2CaretEvent whose
    // source is this panel.
    DB2CaretEvent caretEvent = null;
    Enumeration eEnum = this.vCaretListeners.elements();

    while (eEnum.hasMoreElements())
    {
      if (caretEvent == null)
      {
        caretEvent = new DB2CaretEvent(this);
      }

      ((CaretListener) eEnum.nextElement()).caretUpdate(caretEvent);
    }
  }

  /**
   * Set the enabled state of the TextField and button
   * @param b Boolean, True for enabled, False for diabled
   * @return void
   */
  public void setEnabled(boolean b)
  {
    
    // Enables or disables both children; isEnabled reports only the text field.
    if(this.textField != null)
    {
      this.textField.setEnabled(b);
    }
    
    if(this.button != null)
    {
      this.button.setEnabled(b);
    }
  }
  
  /**
   * Get the actual enabled state of the component
   * @return the boolean if the data can be editted
   */
  public boolean isEnabled()
  {
    // A button disabled through setButtonEnabled does not change this result.
    return this.textField.isEnabled();
  }

  /**
   * Set the enabled state of the button
   * @param b Boolean, True for enabled, False for diabled
   * @return void
   */
  public void setButtonEnabled(boolean b)
  {
    
    if(this.button != null)
    {
      this.button.setEnabled(b);
    }
  }

  /**
   * Set visible state of the button
   * @param b Boolean, True for visible state
   * @return void
   */
  public void setButtonVisible(boolean b)
  {
    
    if(this.button != null)
    {
      this.button.setVisible(b);
    }
  }

  /**
   * Set the editable state of the FixedTextField
   * @param b Boolean, True for editable, False for not-editable
   * @return void
   */
  public void setEditable(boolean b)
  {
    if (this.textField != null )
    {
      this.textField.setEditable(b);
    }
  }



  /**
   * Sets the text for the FixedTextField
   * @param s  The String to set the textfield with
   * @return void
   */
  public void setText(String s)
  {
    this.textField.setText(s);
  }

  /**
   * Gets the text for the FixedTextField
   * @return String, The contents of the TextField
   */
  public String getText()
  {
    return this.textField.getText();
  }

  /**
   * Request that the FixedTextField get focus
   * @return void
   */
  public void requestFocus()
  {
    // Focus goes to the text field, not to the panel or button.
    this.textField.requestFocus();
  }

  /**
   * Get the FixedTextField for this DottedTextField.
   * @return FixedTextField, This Controls Textfield
   */
  public FixedTextField getTextField()
  {
    return this.textField;
  }

  /**
   * Get the Document from th textfield
   * @return Document
   */
  public Document getDocument()
  {
    return this.textField.getDocument();
  }

  /**
   * Set the DefaultCapable property of the button
   * @param defaultCapable boolean True for defaultCapable
   * @return void
   */
  public void setButtonDefaultCapable(boolean defaultCapable)
  {
    this.button.setDefaultCapable(defaultCapable);
  }

}

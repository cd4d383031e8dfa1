package common;

import com.ibm.db2.tools.common.event.AssistEvent;
import com.ibm.db2.tools.common.event.AssistListener;
import com.ibm.db2.tools.common.support.AssistComponent;
import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.db2.tools.common.support.EllipsisIcon;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.Document;

/**
 * The ListTextField class is a lightweight JTextField subclass that displays a list icon, and
 * generates a <CODE>listCommand</CODE> action that provides an application with an opportunity
 * to provide a list of selections.  The icon displayed is an ellipsis ("...") icon.
 * Developers should use the <CODE>setActionCommand</CODE> method to configure their
 * action listener for the text field.  This class also supports verification, so
 * developers should use its <CODE>setRequired</CODE> to change the field's
 * verification criteria accordingly.
 */

public class ListTextField extends JTextField implements AssistComponent,
							 UndoableEditListener, KeyListener {

  /**
   * This is the copyright notice for the file.
   */

  private static final String copyright = "Licensed Materials -- Property of Acme Widgets\n"
    + "(c) Copyright Acme Widgets Ltd, 1998.\n"
    + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights -\n"
    + "Use, duplication or disclosure restricted by\n"
    + "GSA ADP Schedule Contract with Acme Widgets Ltd.";

  /**
   * Use <CODE>listCommand</CODE> constants in components, actions, and listeners.
   */

  public static final String listCommand = "L";

  /**
   * One icon instance shared by every field.
   */
  public static final Icon icon = new EllipsisIcon();

  protected JButton listBT;
  protected int rhsMargin;

  protected int maxLength;
  protected boolean delimitedIdAllowed = false;
  protected boolean keyListenerAdded = false;

  // attributes related to verification
  protected boolean required;
  protected boolean clearDisabled;
  protected boolean nested;

  // attributes related to setting individual component error policy
  protected Boolean localBeepPolicy;
  protected Object assistContext;

  protected EventListenerList assistListeners;

  // cached AssistListener event
  protected AssistEvent assistEvent;
  protected boolean valueValid;
  protected boolean valuePreviouslyValid;

  /**
	* Constructs a ListTextField.
	*/

  public ListTextField()
  {
    super();

    listBT = new JButton(icon);
    Dimension buttonSize = listBT.getSize();
    // The button is a child of the text field itself. placeButton positions it inside the right
    // border.
    add(listBT);

    listBT.setActionCommand( listCommand );

    buttonSize.width = icon.getIconWidth();
    buttonSize.height = icon.getIconHeight();
    listBT.setPreferredSize( buttonSize );
    listBT.setSize( buttonSize );

    // set the right-hand margin for the text field
    this.rhsMargin = buttonSize.width + 2;
    this.required = false;
    setBorder(); // set the initial text field border
    valueValid = true;
    valuePreviouslyValid = true;
    assistContext = null;
    assistListeners = new EventListenerList();
    nested = false;

    if( getDocument() != null )
      getDocument().addUndoableEditListener( this );

    // The local policy overrides AssistManager's beep setting for this field until resetBeepPolicy
    // clears it.
    setBeepPolicy( false ); // disable beeping for this component
    verify(); // verify current text field value
  }

  /**
	* Returns a reference to the list button.
	* @param none
	* @return the list button
	*/

  public JButton getButton()
  {
    return listBT;
  }

  /**
	* Sets the number of columns for the text field and button.
	* @param columns       the number of columns
	* @return              none
	*/

  public void setColumns( int columns )
  {
    // Two extra columns make room for the button.
    super.setColumns( columns + 2 );
  }

  /**
	* Sets the enabled state for the text field and its button.
	* @param enabled       true enables the associated components
	* @return              none
	*/

  public void setEnabled( boolean enabled )
  {
    super.setEnabled( enabled );
    listBT.setEnabled( enabled );

    // A disabled field always verifies as valid, so the border and the listeners must be updated
    // on every change.
    verify(); // verify and change border color when enabling component
  }

  /**
	* Sets the size of this component.  This setting takes into account
	* the button located on the right-hand side of the text field.
	* @param size          the size of this control
	* @return              none
	*/

  public void setSize( Dimension size )
  {
    super.setSize( size );
    placeButton();
  }

  /**
	* Lays out this component, places the list button and makes it opaque.
	* @param none
	* @return              none
	*/

  public void doLayout()
  {
    super.doLayout();
    placeButton();

    listBT.setOpaque(true);
  }

  public void placeButton()
  {
    Dimension b = listBT.getSize();
    Point l = listBT.getLocation();
    Dimension t = getSize();
    Insets s = getInsets();
    // The button spans the full height inside the insets. y always equals the top inset.
    int height = t.height - s.top - s.bottom;
    int width = b.width;

    // center the button vertically
    int y = ((height - height) / 2) + s.top;

    // right justify button
    int x = t.width - b.width - (s.right - rhsMargin);

    // Reshapes only when the geometry changed, so repeated layouts cause no extra revalidation.
    if ( !(b.height == height && b.width == width &&
	 l.x == x && l.y == y) ) {
      listBT.reshape( x, y, width, height );
    }
  }

  public void setBeepPolicy( boolean enabled )
  {
    if( enabled )
      localBeepPolicy = Boolean.TRUE;
    else
      localBeepPolicy = Boolean.FALSE;
  }

  public Boolean getBeepPolicy()
  {
    return localBeepPolicy;
  }

  public void resetBeepPolicy()
  {
    localBeepPolicy = null;
  }

  public void setDocument( Document document )
  {
    // Moves the undo listener from the old document to the new one, so edits to the new document
    // still trigger verify.
    if ( getDocument() != null )
      getDocument().removeUndoableEditListener( this );

    super.setDocument( document );

    if( document != null )
      document.addUndoableEditListener( this );
  }

  public void setBorder()
  {
    Border b = null;

    // nested is recomputed from whether a JTable encloses the field, every time the border is set.
    nested = ( SwingUtilities.getAncestorOfClass( JTable.class, this ) != null );

    if(nested)
    {
      // nested list view text
      if(isEnabled() && !isValueValid() && AssistManager.getErrorBordersPolicy())
        b = AssistManager.getBorder("Assist.nested.error.border"); // nested error text fields
      else
        b = AssistManager.getBorder("Assist.nested.border"); // nested text fields
    }
    else
    {
      if( isEnabled() && !isValueValid() && AssistManager.getErrorBordersPolicy())
        b = AssistManager.getBorder("TextField.border", false); // standard text fields in error
      else
        b = AssistManager.getBorder("TextField.border"); // standard text fields
    }

    // The empty right inset equals rhsMargin. placeButton relies on this when it subtracts the
    // margin.
    setBorder( BorderFactory.createCompoundBorder(b, BorderFactory.createEmptyBorder(0,0,0,rhsMargin)) );

    repaint();
  }


  public void setRequired( boolean required )
  {
    this.required = required;
    Boolean temp = localBeepPolicy;

    // While the field is not required, beeping is suppressed for this one verify and then
    // restored.
    if( !required )
      localBeepPolicy = Boolean.FALSE; // turn off beep to avoid duplicates

    verify();

    if( !required )
      localBeepPolicy = temp; // restore beep policy
  }

  public boolean getRequired()
  {
    return required;
  }

  public void setContext( Object context )
  {
    assistContext = context;
  }

  public Object getContext()
  {
    return assistContext;
  }

  public void setNestedBorders( boolean nested )
  {
    this.nested = nested;
    setBorder();
  }

  public void addAssistListener( AssistListener listener )
  {
    // add listener to registry
    assistListeners.add( AssistListener.class, listener );

    // A single event object is created lazily and shared by all listeners.
    if( assistEvent == null )
      assistEvent = new AssistEvent( this );

    // Verifying first lets the new listener see the current validity. The explicit call that
    // follows guarantees it one event, even when nothing changed.
    verify();

    // stimulate validity event on input
    listener.validityChanged( assistEvent );
  }

  public void removeAssistListener( AssistListener listener )
  {
    // remove listener from registry
    assistListeners.remove( AssistListener.class, listener );
  }

  public boolean isValueValid()
  {
    return valueValid;
  }

  // used to verify entire form - never silent
  public void verify()
  {
    verify( true, false );
  }

  // used internally by subclasses to verify field hierarchy
  public void verify( boolean immediate )
  {
    verify( immediate, false );
  }

  // used internally by subclasses
  public void verify( boolean immediate, boolean silent )
  {
    // The field is invalid only when it is enabled, required and empty.
    if( this.isEnabled() && required && getText().length() == 0 )
    {
      // beep only when the value becomes invalid
      if( !silent && valueValid && (AssistManager.getErrorBordersPolicy()) &&
	 (localBeepPolicy != null ? localBeepPolicy.booleanValue() : AssistManager.getBeepPolicy()) )
        Toolkit.getDefaultToolkit().beep();

      valueValid = false;
    }
    else
      valueValid = true;

    setBorder();
    fireValidityChanged();
  }


  public void verifyImmediately( boolean set )
  {
    verify( set );
  }


  public void undoableEditHappened( UndoableEditEvent e )
  {
    // re-verify after each edit
    verify();
  }


  protected void fireValidityChanged()
  {
    if( assistListeners == null )
      return;

    Object listeners[] = assistListeners.getListenerList();

    // Listeners hear only changes of validity. The cached value is updated regardless.
    if( valuePreviouslyValid != valueValid )
    {
      if( listeners.length > 0 )
      {
	// listeners always in pairs
	for( int i = listeners.length - 2; i >= 0; i -= 2 )
        {
	  if( listeners[i] == AssistListener.class )
	    ((AssistListener)listeners[i+1]).validityChanged( assistEvent );
        }
      }
    }

    // caching the previous value.
    valuePreviouslyValid = valueValid;
  }

  /**
   * Forwards tab and escape presses to an enclosing table, and lets the ENTER key
   * drive the root pane's default button.
   */

  public void processKeyEvent( KeyEvent e )
  {
    int type = e.getID();
    int key = e.getKeyCode();

    // Inside a table, tab and escape are re-sent with the table as source so the table moves or
    // cancels editing. The original event is consumed.
    Component parent = SwingUtilities.getAncestorOfClass( JTable.class, this );
    if( parent != null )
    {
      // Forward tab and escape key presses to the enclosing table.
      if( type == KeyEvent.KEY_PRESSED && ( key == KeyEvent.VK_TAB || e.getKeyChar() == '\t' || key == KeyEvent.VK_ESCAPE ) )
        {
	KeyEvent myEvent = new KeyEvent( parent, type, e.getWhen(), e.getModifiers(), key, e.getKeyChar() );
	e.consume();
	parent.dispatchEvent( myEvent );
        }
      else
        super.processKeyEvent( e );

      return;
    }

    if( type == KeyEvent.KEY_RELEASED )
    {
      if( key == KeyEvent.VK_ENTER )
      {
	// On ENTER release with a default button, clearing "pressed" on the armed model fires that
	// button's action.
	JRootPane root = SwingUtilities.getRootPane( (JComponent)e.getSource() );
	JButton defaultButton;

	// Process ENTER key for standard components.
	if( (defaultButton = root.getDefaultButton()) != null )
        {
	  defaultButton.getModel().setPressed( false );
	  e.consume();
	  return;
        }
      }
      super.processKeyEvent( e ); // also ENTER without a default button

      return;
    }
    else if( type == KeyEvent.KEY_PRESSED )
    {
      if( key == KeyEvent.VK_ENTER )
      {
	// Process ENTER key for standard components.
	JRootPane root = SwingUtilities.getRootPane( (JComponent)e.getSource() );
	JButton defaultButton;

	if( (defaultButton = root.getDefaultButton()) != null )
        {
	  ButtonModel model = defaultButton.getModel();

	  // Arming and pressing on ENTER press sets up the release above to fire the default button.
	  model.setArmed( true );
	  model.setPressed( true );
	  e.consume();
	  return;
	}
      }
      super.processKeyEvent( e ); // also ENTER without a default button

      return;
    }

    super.processKeyEvent( e );
  }

  public synchronized void setMaxLength( int length )
  {
    maxLength = length;

    // The flag keeps this listener registered at most once. A length of 0 or less removes the
    // limit.
    if( ! keyListenerAdded && length > 0 ) {
      addKeyListener( this );
      keyListenerAdded = true;
    }
    else if( keyListenerAdded && length <= 0 ) {
      removeKeyListener( this );
      keyListenerAdded = false;
    }
  }

  public synchronized void setDelimitedIdAllowed( boolean value )
  {
    delimitedIdAllowed = value;
  }

  public void keyTyped( KeyEvent e ) {

    String text = getText();
    int length = text.length();

    // A quoted delimited identifier may be 2 characters longer to hold its quotes. With maxLength
    // 8 it may reach 10.
    if ( delimitedIdAllowed && length > 0 && text.charAt( 0 ) == '"' ) {
      if( length >= maxLength + 2 ) {
	e.consume();
	Toolkit.getDefaultToolkit().beep();
      }
    } else {
      // The check uses the text before the typed character, so reaching the limit blocks the next
      // key.
      if ( length >= maxLength ) {
	e.consume();
	Toolkit.getDefaultToolkit().beep();
      }
    }
  }

  public void keyPressed( KeyEvent e ) { }

  public void keyReleased( KeyEvent e ) { }
}

/*
 * Provides an abstract top-level window base that lays its content pane out with a BorderLayout,
 * puts a client component in the center, and can add a bar of standard buttons at the bottom
 * chosen by a bit mask of flags. Each button it creates is stored in a table keyed by its action
 * command, and getButton, addButtonsActionListener and setDefaultButton read from that table.
 * actionPerformed turns Escape into Cancel or Close and disposes the frame on OK, Close or Cancel.
 * A container listener attaches the frame as a key listener to text fields added to the content
 * pane, so pressing Enter clicks the root pane's default button. setEnabled walks the component
 * tree and remembers which components were already disabled, so re-enabling leaves those as they
 * were.
 */
package common;

import com.ibm.db2.tools.common.CmStringPool;
import com.ibm.db2.tools.common.CmStringPoolValues;
import com.ibm.db2.tools.common.UIButtonbarLayout;
import com.ibm.db2.tools.common.uamanager.UAManager;
import com.ibm.db2.tools.common.uamanager.UAWindowAdapter;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import navigator.NvStringPool;

public abstract class UIFrame extends JFrame
       implements ActionListener, Retryable, CommandThreadListener, ContainerListener,
               KeyListener, CmStringPoolValues
{
   /**
    * Each flag is a distinct single bit, so several can be ORed into one mask. NO_BUTTONS is zero,
    * and it is also the value that every masked test in addButtons and getButton compares against.
    */
   public final static long NO_BUTTONS          = 0;
   public final static long MY_OWN_BUTTONS      = 1L << 0;
   public final static long OK_BUTTON           = 1L << 1;
   public final static long CANCEL_BUTTON       = 1L << 2;
   public final static long HELP_BUTTON         = 1L << 3;
   public final static long CLOSE_BUTTON        = 1L << 4;
   public final static long ADD_BUTTON          = 1L << 5;
   public final static long REFRESH_BUTTON      = 1L << 6;
   public final static long APPLY_BUTTON        = 1L << 7;
   public final static long RESET_BUTTON        = 1L << 8;
   public final static long CUSTOMIZE_BUTTON    = 1L << 9;
   public final static long SHOW_SQL_BUTTON     = 1L << 10;
   public final static long DELETE_BUTTON       = 1L << 11;
   public final static long COUNT_BUTTON        = 1L << 12;

   /**
    * These action command strings also serve as the keys of iButtons, so getButton(String) takes
    * these values. escapeCommand belongs to no button and is raised only by the Escape key
    * binding.
    */
   public final static String cancelCommand   = "Cancel";
   public final static String closeCommand    = "Close";
   public final static String okCommand       = "OK";
   public final static String helpCommand     = "Help";
   public final static String addCommand      = "Add";
   public final static String refreshCommand  = "Refresh";
   public final static String applyCommand    = "Apply";
   public final static String resetCommand    = "Reset";
   public final static String escapeCommand   = "Escape";
   public final static String customizeCommand = "Customize";
   public final static String showSQLCommand = "SQL";
   public final static String deleteCommand = "Delete";
   public final static String countCommand = "Count";

   /**
    * Counts live instances across all subclasses. The constructor raises it and finalize lowers
    * it, both while holding the class lock.
    */
   public static int InstanceCounter = 0;

   protected Container iRootPane;
   protected JPanel buttonPanel;

   /**
    * Maps an action command string to the JButton created for it. putButton lets subclasses add
    * their own entries.
    */
   Hashtable iButtons = new Hashtable();

   int helpPanelID;

   /**
    * enable mirrors the last setEnabled value and gates event processing. disabledComponents holds
    * the components that were already disabled when the last disable pass ran; only its keys
    * matter, and each value is an empty string.
    */
   boolean enable = true;
   Hashtable disabledComponents = new Hashtable();

   public UIFrame(String pTitle, long pButtonOptions)
   {
      super(pTitle);

      synchronized (UIFrame.class)
      {
         InstanceCounter++;
      }

      addWindowListener(new UAWindowAdapter());

      // iRootPane is the content pane, not the JRootPane. The client and the button bar go here,
      // while key bindings and the default button go on getRootPane().
      iRootPane = getContentPane();
      // BorderLayout so the button bar can be placed at the bottom
      iRootPane.setLayout(new BorderLayout());
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

      // A zero mask builds no panel, so buttonPanel stays null and getButton returns null for
      // every flag. The panel is added before the container listener below, so it is never scanned
      // for text fields.
      if (pButtonOptions != NO_BUTTONS)
         addButtons(iRootPane, pButtonOptions);

      // now watch when components are added to or removed from the frame to
      // add or remove this as a KeyListener for enter key processing
      getContentPane().addContainerListener(this);
   }

   /**
    * Runs when the garbage collector reclaims the frame. Any Throwable from the superclass
    * finalizer is swallowed, so the counter decrement always stands.
    */
   protected void finalize()
   {
      synchronized (UIFrame.class)
      {
         InstanceCounter--;
      }

      try
      {
         super.finalize();
      }
      catch (Throwable ignore)
      {
      }
   }

   // registers a key stroke on the root pane. Use this in derived classes.
   public void registerKeyboardAction(ActionListener pAction, String pCommand, KeyStroke pKey,
                                      int pCondition)
   {
      getRootPane().registerKeyboardAction(pAction, pCommand, pKey, pCondition);
   }

   // registers a plain key without modifiers. Use this in derived classes.
   public void registerKeyboardAction(ActionListener pAction, String pCommand, int pKeyCode)
   {
      // Binds the key press, not the release, with no modifiers, active whenever focus is anywhere
      // in this window. Example: KeyEvent.VK_F5 makes pAction receive pCommand when F5 is pressed.
      registerKeyboardAction(pAction, pCommand, KeyStroke.getKeyStroke(pKeyCode, 0, false), JComponent.WHEN_IN_FOCUSED_WINDOW);
   }

   public void setClient(Component pComponent)
   {
      // Adding the client fires componentAdded, which attaches the frame to any text fields nested
      // inside it.
      iRootPane.add(BorderLayout.CENTER, pComponent);
   }

   /**
    * Adds the listener to every button in iButtons at the time of the call, including those added
    * through putButton; buttons added later do not get it.
    */
   public void addButtonsActionListener(ActionListener pActionListener)
   {
      Enumeration buttonList = iButtons.elements();
      while (buttonList.hasMoreElements())
         ((JButton)buttonList.nextElement()).addActionListener(pActionListener);
   }

   /**
    * buttonID must name a button in iButtons; for an unknown ID the lookup yields null and the
    * call throws NullPointerException.
    */
   public void addButtonsActionListener(ActionListener pActionListener, String buttonID)
   {
      ((JButton) iButtons.get(buttonID)).addActionListener(pActionListener);
   }

   /**
    * Builds the bar in a fixed order that does not follow the bit order: Count, Delete, Customize,
    * OK, SQL, Refresh, Add, Apply, Reset, Cancel, Close, Help. Labels and mnemonics come from
    * string pools by index, except the Count button, which has a literal label. Example: OK_BUTTON
    * | CANCEL_BUTTON, which is 6, gives OK followed by Cancel and binds Escape.
    */
   private void addButtons(Container pRootPane, long pButtons)
   {
      JButton helpButton, okButton, cancelButton, addButton, closeButton, refreshButton, applyButton, deleteButton;
      JButton customizeButton, sqlButton, countButton, resetButton;

      buttonPanel = new JPanel();
      buttonPanel.setLayout(new UIButtonbarLayout());

      if ((pButtons & COUNT_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(countButton = new JButton("Row Count"));
         countButton.setMnemonic('W');
         countButton.setActionCommand(countCommand);
         iButtons.put(countCommand, countButton);
      }
      if ((pButtons & DELETE_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(deleteButton = new JButton(NvStringPool.get(12)));
         deleteButton.setMnemonic(NvStringPool.getMnemonic(12));
         deleteButton.setActionCommand(deleteCommand);
         iButtons.put(deleteCommand, deleteButton);
      }
      if ((pButtons & CUSTOMIZE_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(customizeButton = new JButton(CmStringPool.get(40)));
         customizeButton.setMnemonic(CmStringPool.getMnemonic(40));
         customizeButton.setActionCommand(customizeCommand);
         iButtons.put(customizeCommand, customizeButton);
      }
      if ((pButtons & OK_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(okButton = new JButton(CmStringPool.get(42)));
         okButton.setMnemonic(CmStringPool.getMnemonic(42));
         okButton.setActionCommand(okCommand);
         iButtons.put(okCommand, okButton);
      }

      if ((pButtons & SHOW_SQL_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(sqlButton = new JButton(CmStringPool.get(45)));
         sqlButton.setMnemonic(CmStringPool.getMnemonic(45));
         sqlButton.setActionCommand(showSQLCommand);
         iButtons.put(showSQLCommand, sqlButton);
      }

      if ((pButtons & REFRESH_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(refreshButton = new JButton(CmStringPool.get(43)));
         refreshButton.setMnemonic(CmStringPool.getMnemonic(43));
         refreshButton.setActionCommand(refreshCommand);
         iButtons.put(refreshCommand, refreshButton);
         // F5 sends refreshCommand to this object's actionPerformed. The base handler has no
         // branch for it, so only a subclass that handles Refresh reacts.
         registerKeyboardAction(this,refreshCommand,KeyEvent.VK_F5);
      }

      if ((pButtons & ADD_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(addButton = new JButton(CmStringPool.get(36)));
         addButton.setMnemonic(CmStringPool.getMnemonic(36));
         addButton.setActionCommand(addCommand);
         iButtons.put(addCommand, addButton);
      }

      if ((pButtons & APPLY_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(applyButton = new JButton(CmStringPool.get(37)));
         applyButton.setMnemonic(CmStringPool.getMnemonic(37));
         applyButton.setActionCommand(applyCommand);
         iButtons.put(applyCommand, applyButton);
      }

      if ((pButtons & RESET_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(resetButton = new JButton(CmStringPool.get(44)));
         resetButton.setMnemonic(CmStringPool.getMnemonic(44));
         resetButton.setActionCommand(resetCommand);
         iButtons.put(resetCommand, resetButton);
      }

      if ((pButtons & CANCEL_BUTTON) != NO_BUTTONS)
      {
         // Unlike the other pool-labelled buttons, Cancel and Help get no mnemonic.
         buttonPanel.add(cancelButton = new JButton(CmStringPool.get(38)));
         cancelButton.setActionCommand(cancelCommand);
         iButtons.put(cancelCommand, cancelButton);
         // Escape is bound to escapeCommand rather than to cancelCommand; actionPerformed later
         // picks Cancel or Close depending on which button exists.
         registerKeyboardAction(this,escapeCommand,KeyEvent.VK_ESCAPE);
      }

      if ((pButtons & CLOSE_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(closeButton = new JButton(CmStringPool.get(39)));
         closeButton.setMnemonic(CmStringPool.getMnemonic(39));
         closeButton.setActionCommand(closeCommand);
         iButtons.put(closeCommand, closeButton);
         // When both Cancel and Close exist, this later registration takes over the same key
         // stroke, and it sends the same escapeCommand.
         registerKeyboardAction(this,escapeCommand,KeyEvent.VK_ESCAPE);
      }

      if ((pButtons & HELP_BUTTON) != NO_BUTTONS)
      {
         buttonPanel.add(helpButton = new JButton(CmStringPool.get(41)));
         helpButton.setActionCommand(helpCommand);
         iButtons.put(helpCommand, helpButton);
      }

      pRootPane.add(BorderLayout.SOUTH, buttonPanel);
   }

   /**
    * Tests the flags in a fixed priority order: OK, Refresh, Cancel, Reset, Close, Add, Apply,
    * Help, SQL, Delete, Count, Customize. It returns the first match, so a mask with several bits
    * yields one button. Example: OK_BUTTON | HELP_BUTTON returns OK. It returns null if no listed
    * bit is set or if the matching button was not built.
    */
   public JButton getButton(long whichOne)
   {
      if ((whichOne & OK_BUTTON) != NO_BUTTONS)
         return getButton(okCommand);

      if ((whichOne & REFRESH_BUTTON) != NO_BUTTONS)
         return getButton(refreshCommand);

      if ((whichOne & CANCEL_BUTTON) != NO_BUTTONS)
         return getButton(cancelCommand);

      if ((whichOne & RESET_BUTTON) != NO_BUTTONS)
         return getButton(resetCommand);

      if ((whichOne & CLOSE_BUTTON) != NO_BUTTONS)
         return getButton(closeCommand);

      if ((whichOne & ADD_BUTTON) != NO_BUTTONS)
         return getButton(addCommand);

      if ((whichOne & APPLY_BUTTON) != NO_BUTTONS)
         return getButton(applyCommand);

      if ((whichOne & HELP_BUTTON) != NO_BUTTONS)
         return getButton(helpCommand);

      if ((whichOne & SHOW_SQL_BUTTON) != NO_BUTTONS)
         return getButton(showSQLCommand);

      if ((whichOne & DELETE_BUTTON) != NO_BUTTONS)
         return getButton(deleteCommand);

      if ((whichOne & COUNT_BUTTON) != NO_BUTTONS)
         return getButton(countCommand);

      if ((whichOne & CUSTOMIZE_BUTTON) != NO_BUTTONS)
         return getButton(customizeCommand);

      return null;
   }
   public JButton getButton(String whichOne)
   {
      return ((JButton)iButtons.get(whichOne));
   }
   public JPanel getButtonPanel()
   {
       return buttonPanel;
   }
   /**
    * An existing entry with the same key is overwritten.
    */
   public void putButton(String pText, JButton pButton)
   {
      iButtons.put(pText, pButton);
   }

   public void setHelpPanelID(int pHelpPanelID)
   {
      helpPanelID = pHelpPanelID;
   }

   public int getHelpPanelID()
   {
      return helpPanelID;
   }

   /**
      Determines which button was pressed and performs appropriate action
   */
   public void actionPerformed(ActionEvent e)
   {
      String sAction = e.getActionCommand();

      // Escape is re-dispatched as a synthetic Cancel event if a Cancel button exists, otherwise
      // as Close, and handled recursively. The outer call then tests the remaining branches
      // against Escape, which matches none of them.
      if (sAction.equals(escapeCommand))
      {
         ActionEvent newEvent = null;
         if (getButton(CANCEL_BUTTON) != null)
            newEvent = new ActionEvent(e.getSource(), 0, cancelCommand);
         else
            newEvent = new ActionEvent(e.getSource(), 0, closeCommand);
         actionPerformed(newEvent);
      }

      if (sAction.equals(closeCommand) || sAction.equals(cancelCommand) || sAction.equals(okCommand))
         dispose();

      if (sAction.equals(helpCommand))
         new UAManager(true, e);
   }

   /**
    * Delegates retry handling to RetryHandler, passing this frame as the window.
    */
   public boolean retry(CommonContext pContext)
   {
      return RetryHandler.handleRetry(this, pContext);
   }

   public void commandThreadSuccess(Object pData)
   {
      // just a normal close is our reaction to success
      dispose();
   }

   /**
    * Only a CommonContext warning is reported, and only then is the frame disposed. Null or any
    * other object leaves the frame open.
    */
   public void commandThreadWarning(Object pWarning)
   {
      if (pWarning != null && pWarning instanceof CommonContext)
      {
         ErrorHandler.handleWarning(this, (CommonContext) pWarning);

         // just a normal close is our reaction to warning
         dispose();
      }
   }

   /**
    * pError must be a CommonContext, or the cast throws ClassCastException. The frame stays open
    * after the error is shown.
    */
   public void commandThreadFailure(Object pError)
   {
      // standard failure is just to display the error message
      ErrorHandler.handleError(this, (CommonContext) pError);
   }

   public void componentAdded(ContainerEvent e)
   {
      addKeyListenerToComponent(e.getChild());
   }

   public void componentRemoved(ContainerEvent e)
   {
      removeKeyListenerFromComponent(e.getChild());
   }

   /*
    * Set our frame as a KeyListener for the JTextFields on our Frame, so we can react on the enter key
    */
   public void addKeyListenerToComponent(Component pComponent)
   {
      // A text field is hooked directly and its own children are not searched. Any other container
      // is walked recursively, so text fields inside nested panels are found; leaves that are not
      // containers are ignored.
      if (pComponent instanceof JTextField)
         pComponent.addKeyListener(this);
      else if (pComponent instanceof Container)
      {
         Component [] components = ((Container) pComponent).getComponents();
         for (int i = 0; i < components.length; i++)
            addKeyListenerToComponent(components[i]);
      }
   }

   /*
    * remove the KeyListener that addKeyListener has added previously
    */
   public void removeKeyListenerFromComponent(Component pComponent)
   {
      // Unlike the add path, this tries every component in the subtree, text field or not.
      // Removing a listener that was never added has no effect.
      pComponent.removeKeyListener(this);
      if (pComponent instanceof Container)
      {
         Component [] components = ((Container) pComponent).getComponents();
         for (int i = 0; i < components.length; i++)
            removeKeyListenerFromComponent(components[i]);
      }
   }

   public void keyPressed(KeyEvent e)
   {
      // Acts only on the Enter key press; release and typed events are ignored.
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
         processEnterKey(e);
   }

   public void keyReleased(KeyEvent e)
   {
   }

   public void keyTyped(KeyEvent e)
   {
   }

   /**
    * Clicks the default button and consumes the event, so the text field's own Enter binding does
    * not also fire. With no default button, the key passes through untouched.
    */
   public void processEnterKey(KeyEvent e)
   {
      JButton defaultButton = getRootPane().getDefaultButton();
      if (defaultButton != null)
      {
         defaultButton.doClick();
         e.consume();
      }
   }

   public void setDefaultButton(JButton pButton)
   {
      getRootPane().setDefaultButton(pButton);
   }

   /**
    * Resolves the mask through getButton(long), so its priority order applies to masks with
    * several bits. If that button was not built, the current default stays.
    */
   public void setDefaultButton(long pButtonID)
   {
      JButton button = getButton(pButtonID);
      if (button != null)
         getRootPane().setDefaultButton(button);
   }

   /**
    * Overrides the frame's enabling without calling super and walks the component tree instead.
    * Disabling walks only if the frame was enabled, so two false calls in a row cannot overwrite
    * the saved set with every component marked as already disabled. Enabling walks every time.
    */
   public void setEnabled(boolean value)
   {
      synchronized (this)
      {
         boolean wasEnabled = this.enable;
         this.enable = value;
         if (value)
            enableAllComponents();
         else if (wasEnabled)
            disableAllComponents();
      }
   }

   /**
    * While the flag is false, every AWT event delivered to the frame itself is dropped, not
    * queued.
    */
   protected void processEvent(AWTEvent e)
   {
      if (this.enable)
         super.processEvent(e);
   }

   protected void processComponentEvent(ComponentEvent e)
   {
      if (this.enable)
         super.processComponentEvent(e);
   }

   /**
    * Each disable pass starts with a fresh table. getComponents on the frame returns its root
    * pane, so the walk reaches all window content.
    */
   protected void disableAllComponents()
   {
      disabledComponents = new Hashtable();
      Component components[] = getComponents();
      for (int i = 0; i < components.length; i++)
         disableComponent(components[i]);
   }

   /**
    * Children are handled before their parent. Example: a field that was already disabled goes
    * into the table and is skipped by enableComponent, while an enabled button is turned off now
    * and turned back on later.
    */
   private void disableComponent(Component c)
   {
      if (c instanceof Container)
      {
         Component components[] = ((Container) c).getComponents();
         for (int i = 0; i < components.length; i++)
            disableComponent(components[i]);
      }

      if (c.isEnabled())
         c.setEnabled(false);
      else
         disabledComponents.put(c, "");
   }

   protected void enableAllComponents()
   {
      Component components[] = getComponents();
      for (int i = 0; i < components.length; i++)
         enableComponent(components[i]);
   }

   /**
    * Enables every component in the subtree except those recorded as already disabled. Components
    * added after the disable pass are not in the table, so they are enabled as well.
    */
   protected void enableComponent(Component c)
   {
      if (c instanceof Container)
      {
         Component components[] = ((Container) c).getComponents();
         for (int i = 0; i < components.length; i++)
            enableComponent(components[i]);
      }
      if (disabledComponents.containsKey(c) == false)
         c.setEnabled(true);
   }
}

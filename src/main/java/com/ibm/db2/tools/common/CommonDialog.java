package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import navigator.NavStringPool;

/**
 * Base of the dialogs of the tools. It builds the button bar asked for by the
 * button flags, places the client component above it, and is itself the
 * listener its subclasses register for their buttons and fields. The Help
 * button shows the dialog's help topic (see setHelp); Esc presses Cancel or
 * Close; closing the window calls windowClosing, which disposes the dialog.
 */
public abstract class CommonDialog extends JDialog
       implements ActionListener, ItemListener, DocumentListener, ChangeListener,
                  ListSelectionListener, CommonWindowInterface
{
   /**
    * The button flags are single bits that callers OR together; NO_BUTTONS (0) is also what each
    * masked test below compares against.
    */
   public final static long NO_BUTTONS          = 0;
   public final static long OK_BUTTON           = 1L << 1;
   public final static long CANCEL_BUTTON       = 1L << 2;
   public final static long HELP_BUTTON         = 1L << 3;
   public final static long CLOSE_BUTTON        = 1L << 4;
   public final static long ADD_BUTTON          = 1L << 5;
   public final static long SAVE_SCRIPT_BUTTON  = 1L << 9;
   public final static long COMMAND_BUTTON      = 1L << 13;

   /**
    * These commands are the keys of iButtons and the values actionPerformed compares. The shown
    * labels come from the string pools, so changing a command string breaks lookups, not labels.
    */
   public final static String okCommand         = "OK";
   public final static String cancelCommand     = "Cancel";
   public final static String helpCommand       = "Help";
   public final static String closeCommand      = "Close";
   public final static String addCommand        = "Add";
   public final static String saveScriptCommand = "Save Script...";
   public final static String commandCommand    = "Command";
   public final static String escapeCommand     = "Escape";

   private JPanel buttonPanel;

   /**
    * Maps each action command to its button, one button per command.
    */
   private Hashtable iButtons = new Hashtable();
   private JFrame parentFrame;
   private CommonDialog parentDialog;
   private String helpFile;
   private String helpTag;
   /**
    * The dialog is centred only on its first show; later shows keep wherever the user moved it.
    */
   private boolean autoposition = true;
   private boolean positioned = false;

   /** shows the help topic when the Help button is pressed */
   private ActionListener uaListener = new ActionListener()
   {
      public void actionPerformed(ActionEvent e)
      {
         showHelp();
      }
   };

   /**
    * @param pFrame the frame the dialog belongs to
    * @param pTitle title
    * @param pModal whether the dialog is modal
    * @param pButtons the buttons of the button bar, an OR of the button flags
    */
   public CommonDialog(JFrame pFrame, String pTitle, boolean pModal, long pButtons)
   {
      // Empty help file and tag: the Help button shows whatever HelpManager makes of "".
      this(pFrame, pTitle, pModal, "", "", null, pButtons);
   }

   /**
    * @param pFrame the frame the dialog belongs to
    * @param pTitle title
    * @param pModal whether the dialog is modal
    * @param pHelpFile help file of the dialog's help topic
    * @param pHelpTag tag of the topic in the help file
    * @param pResultProcessor not used: the dialogs pass null
    * @param pButtons the buttons of the button bar, an OR of the button flags
    */
   public CommonDialog(JFrame pFrame, String pTitle, boolean pModal, String pHelpFile,
                       String pHelpTag, ResultProcessor pResultProcessor, long pButtons)
   {
      super(pFrame, pTitle, pModal);
      parentFrame = pFrame;
      init(pHelpFile, pHelpTag, pButtons);
   }

   /**
    * A dialog opened from another dialog: it belongs to that dialog's frame.
    */
   public CommonDialog(CommonDialog pDialog, String pTitle, boolean pModal, long pButtons)
   {
      this(pDialog, pTitle, pModal, "", "", pButtons);
   }

   /**
    * A dialog opened from another dialog: it belongs to that dialog's frame.
    */
   public CommonDialog(CommonDialog pDialog, String pTitle, boolean pModal, String pHelpFile,
                       String pHelpTag, long pButtons)
   {
      super(pDialog, pTitle, pModal);
      parentDialog = pDialog;
      // With a null parent dialog there is also no parent frame.
      parentFrame = (pDialog == null) ? null : pDialog.getParentFrame();
      init(pHelpFile, pHelpTag, pButtons);
   }

   private void init(String pHelpFile, String pHelpTag, long pButtons)
   {
      setHelp(pHelpFile, pHelpTag);
      // The close box only fires the window listener, so windowClosing alone decides. An override
      // that does not call it keeps the dialog open.
      setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
      getContentPane().setLayout(new BorderLayout());

      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            CommonDialog.this.windowClosing(e);
         }
      });

      // Esc presses Cancel, else Close, else closes the window
      getRootPane().registerKeyboardAction(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               // Cancel wins over Close. doClick runs the button's own listeners, so Esc follows
               // the same path as a mouse click.
               JButton button = getButton(cancelCommand);
               if (button == null)
                  button = getButton(closeCommand);
               if (button != null)
                  button.doClick();
               else
                  close();
            }
         },
         escapeCommand, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false),
         JComponent.WHEN_IN_FOCUSED_WINDOW);

      // Without buttons there is no bar, and getButton returns null for every flag.
      if (pButtons != NO_BUTTONS)
         addButtons(pButtons);
   }

   private void addButtons(long pButtons)
   {
      buttonPanel = new JPanel();
      buttonPanel.setLayout(new UIButtonbarLayout());

      // Buttons appear in the order added here (OK, Save Script, Command, Add, Cancel, Close,
      // Help), not in flag bit order.
      if ((pButtons & OK_BUTTON) != NO_BUTTONS)
         addButton(okCommand, CmStringPool.get(42), CmStringPool.getMnemonic(42));
      if ((pButtons & SAVE_SCRIPT_BUTTON) != NO_BUTTONS)
         addButton(saveScriptCommand, CmStringPool.get(9300), CmStringPool.getMnemonic(9300));
      if ((pButtons & COMMAND_BUTTON) != NO_BUTTONS)
         addButton(commandCommand, NavStringPool.get(424), (char) NavStringPool.getMnemonicCode(424));
      if ((pButtons & ADD_BUTTON) != NO_BUTTONS)
         addButton(addCommand, CmStringPool.get(36), CmStringPool.getMnemonic(36));
      // Cancel and Help get no mnemonic; a char of 0 means none.
      if ((pButtons & CANCEL_BUTTON) != NO_BUTTONS)
         addButton(cancelCommand, CmStringPool.get(38), (char) 0);
      if ((pButtons & CLOSE_BUTTON) != NO_BUTTONS)
         addButton(closeCommand, CmStringPool.get(39), CmStringPool.getMnemonic(39));
      if ((pButtons & HELP_BUTTON) != NO_BUTTONS)
         addButton(helpCommand, CmStringPool.get(41), (char) 0).addActionListener(uaListener);

      getContentPane().add(BorderLayout.SOUTH, buttonPanel);
   }

   private JButton addButton(String pCommand, String pText, char pMnemonic)
   {
      JButton button = new JButton(pText);
      if (pMnemonic != 0)
         button.setMnemonic(pMnemonic);
      button.setActionCommand(pCommand);
      buttonPanel.add(button);
      // A second button with the same command would replace the first in the table.
      iButtons.put(pCommand, button);
      return button;
   }

   /**
    * A new empty panel for the subclass to fill.
    */
   public JPanel getPanel()
   {
      // Each call returns a fresh panel; the caller must add it, e.g. through setClient.
      return new JPanel();
   }

   /**
    * Places the dialog's own contents above the button bar.
    */
   public void setClient(Component pComponent)
   {
      getContentPane().add(BorderLayout.CENTER, pComponent);
   }

   /**
    * The button of a flag, or null if the dialog has no such button.
    */
   public JButton getButton(long pWhichOne)
   {
      // When several bits are set, the first match in this order wins; OK_BUTTON | CANCEL_BUTTON
      // gives the OK button.
      if ((pWhichOne & OK_BUTTON) != NO_BUTTONS)
         return getButton(okCommand);
      if ((pWhichOne & CANCEL_BUTTON) != NO_BUTTONS)
         return getButton(cancelCommand);
      if ((pWhichOne & CLOSE_BUTTON) != NO_BUTTONS)
         return getButton(closeCommand);
      if ((pWhichOne & ADD_BUTTON) != NO_BUTTONS)
         return getButton(addCommand);
      if ((pWhichOne & SAVE_SCRIPT_BUTTON) != NO_BUTTONS)
         return getButton(saveScriptCommand);
      if ((pWhichOne & COMMAND_BUTTON) != NO_BUTTONS)
         return getButton(commandCommand);
      if ((pWhichOne & HELP_BUTTON) != NO_BUTTONS)
         return getButton(helpCommand);
      return null;
   }

   /**
    * The button of an action command ("OK", "Close", ...), or null.
    */
   public JButton getButton(String pCommand)
   {
      return (JButton) iButtons.get(pCommand);
   }

   public void addButtonsActionListener(ActionListener pActionListener)
   {
      // Reaches only the buttons that exist now, in no defined order.
      Enumeration buttonList = iButtons.elements();
      while (buttonList.hasMoreElements())
         ((JButton) buttonList.nextElement()).addActionListener(pActionListener);
   }

   public void removeButtonsActionListener(ActionListener pActionListener)
   {
      Enumeration buttonList = iButtons.elements();
      while (buttonList.hasMoreElements())
         ((JButton) buttonList.nextElement()).removeActionListener(pActionListener);
   }

   /**
    * The Help button no longer shows the help topic itself; the subclass does.
    */
   public void removeUAManagerListener()
   {
      // The Help button keeps its other listeners; only the help-topic one is removed.
      JButton help = getButton(helpCommand);
      if (help != null)
         help.removeActionListener(uaListener);
   }

   public void setDefaultButton(JButton pButton)
   {
      getRootPane().setDefaultButton(pButton);
   }

   public void setDefaultButton(long pButtonID)
   {
      JButton button = getButton(pButtonID);
      // An unknown flag, or a button the dialog lacks, leaves the default button unchanged.
      if (button != null)
         getRootPane().setDefaultButton(button);
   }

   /**
    * Sets the help topic of the dialog: a help file and a tag in it.
    */
   public void setHelp(String pHelpFile, String pHelpTag)
   {
      helpFile = pHelpFile;
      helpTag = pHelpTag;
   }

   /**
    * Shows the help topic of the dialog in the help viewer.
    */
   public void showHelp()
   {
      HelpManager.showHelp(helpFile, helpTag);
   }

   public JFrame getParentFrame()
   {
      return parentFrame;
   }

   /**
    * The dialog this one was opened from; it comes to the front again when
    * this one closes, and this one is placed over it.
    */
   public void setParentDialog(CommonDialog pDialog)
   {
      parentDialog = pDialog;
   }

   /**
    * Shows or removes the busy (wait) cursor over the dialog.
    */
   public void showProgressIndicator(boolean pShow)
   {
      // A null cursor makes the dialog use its parent's cursor again.
      setCursor(pShow ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
   }

   /**
    * Whether the dialog is centred over its parent when first shown (default true).
    */
   public void setAutoposition(boolean pAutoposition)
   {
      autoposition = pAutoposition;
   }

   public void setVisible(boolean pVisible)
   {
      // positioned is set first so later shows skip this. A null parent frame and parent dialog
      // centres the dialog on the screen.
      if (pVisible && autoposition && !positioned)
      {
         positioned = true;
         setLocationRelativeTo((parentDialog != null) ? parentDialog : parentFrame);
      }
      super.setVisible(pVisible);
   }

   /**
    * Closes the dialog as the window's close box does.
    */
   public void close()
   {
      // Goes through the same window listener as the close box, so overrides of windowClosing
      // apply here too.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
   }

   /**
    * OK, Cancel and Close close the dialog; subclasses handle their other
    * commands and pass the rest here.
    */
   public void actionPerformed(ActionEvent e)
   {
      String command = e.getActionCommand();
      // All other commands are ignored, so overriding subclasses should pass OK, Cancel and Close
      // here.
      if (okCommand.equals(command) || cancelCommand.equals(command) || closeCommand.equals(command))
         close();
   }

   /**
    * The window is closing: hide and dispose it and bring the parent dialog to front.
    */
   public void windowClosing(WindowEvent e)
   {
      setVisible(false);
      dispose();
      // The parent is raised only after this dialog is disposed, and only if it is still showing.
      if (parentDialog != null && parentDialog.isShowing())
         parentDialog.toFront();
   }

   /**
    * The empty listener methods exist so subclasses override just the events they register for.
    */
   public void itemStateChanged(ItemEvent e)
   {
   }

   public void insertUpdate(DocumentEvent e)
   {
   }

   public void removeUpdate(DocumentEvent e)
   {
   }

   public void changedUpdate(DocumentEvent e)
   {
   }

   public void stateChanged(ChangeEvent e)
   {
   }

   public void valueChanged(ListSelectionEvent e)
   {
   }
}

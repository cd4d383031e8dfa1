package common;

import com.ibm.db2.tools.common.ResultProcessor;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import navigator.MenuStringPool;
import navigator.NavStringPool;

/**
 * A frame whose keys (Enter, Esc, F1) are routed through its HotKeyRegistry:
 * its key manager listens to every component placed in it. It has a status
 * line and, when given a menu title, a menu with a Help and an Exit item.
 */
public class HotKeyFrame extends JFrame
       implements HotKeyWindowInterface, ActionListener
{
   /** listens to the keys of the components of this frame */
   protected HotKeyContainerManager keyManager;

   private HotKeyRegistry registry;
   private ResultProcessor resultProcessor;
   private JFrame parentFrame;
   private String helpFile = "";
   private JLabel statusLine;

   public HotKeyFrame(String pTitle)
   {
      // Delegates with no menu, no parent, no result processor and no help file, so showHelp gets
      // the empty help file name.
      this(pTitle, null, null, null, null);
   }

   /**
    * @param pHelpFile help file of the frame's help topic
    * @param pTitle title
    * @param pMenu title of the frame's menu (none if null or empty)
    * @param pResultProcessor the result processor of the frame's hot keys
    */
   public HotKeyFrame(String pHelpFile, String pTitle, String pMenu, ResultProcessor pResultProcessor)
   {
      // The help file comes first in this constructor's parameters but third in the one it calls;
      // the order of the arguments is rearranged here on purpose.
      this(pTitle, pMenu, pHelpFile, pResultProcessor, null);
   }

   /**
    * @param pTitle title
    * @param pMenu title of the frame's menu (none if null or empty)
    * @param pHelpFile help file of the frame's help topic
    * @param pResultProcessor the result processor of the frame's hot keys
    * @param pParent the frame this one is opened from (may be null)
    */
   public HotKeyFrame(String pTitle, String pMenu, String pHelpFile, ResultProcessor pResultProcessor,
                      JFrame pParent)
   {
      super(pTitle);
      resultProcessor = pResultProcessor;
      parentFrame = pParent;
      // A null help file keeps the empty default, so showHelp never passes null to HelpManager.
      if (pHelpFile != null)
         helpFile = pHelpFile;

      // The menu bar is built only for a non-empty menu title; without it the frame has no Help or
      // Exit item.
      if (pMenu != null && pMenu.length() > 0)
      {
         MenuBar menuBar = new MenuBar();
         Menu menu = new Menu(pMenu);
         MenuItem help = new MenuItem(NavStringPool.get(66));
         help.setActionCommand("Help");
         help.addActionListener(this);
         menu.add(help);
         MenuItem exit = new MenuItem(MenuStringPool.get(24));
         exit.setActionCommand("Exit");
         exit.addActionListener(this);
         menu.add(exit);
         menuBar.add(menu);
         setMenuBar(menuBar);
      }

      // Enter reaches the default button through the registry (processEnterKey),
      // so that a HotKeyPanel can take it first, not through the root pane's binding
      InputMap keys = getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
      keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "none");
      // Both the press and the release stroke are unbound, so neither one reaches the root pane's
      // default-button binding.
      keys.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true), "none");

      registry = new HotKeyRegistry(this);
      // Without this mask, processEvent would not receive the action events that the registry
      // sends to the frame.
      enableEvents(AWTEvent.ACTION_EVENT_MASK);
      keyManager = new HotKeyContainerManager(this);
      // The frame itself is listened to as well as the components placed in it.
      keyManager.addKeyListenerToComponent(this);
   }

   public HotKeyRegistry getHotKeyRegistry()
   {
      return registry;
   }

   public ResultProcessor getResultProcessor()
   {
      return resultProcessor;
   }

   /**
    * A new empty panel for the subclass to fill.
    */
   public JPanel getPanel()
   {
      // Each call returns a different panel, and the frame does not keep it.
      return new JPanel();
   }

   /**
    * The frame this one was opened from, or this frame if none.
    */
   public JFrame getFrame()
   {
      return (parentFrame != null) ? parentFrame : this;
   }

   /**
    * Enter: presses the default button, if there is one.
    */
   public boolean processEnterKey()
   {
      JButton defaultButton = getRootPane().getDefaultButton();
      // A disabled default button is not pressed, and false tells the caller that Enter did
      // nothing.
      if (defaultButton == null || !defaultButton.isEnabled())
         return false;
      defaultButton.doClick();
      return true;
   }

   /**
    * Shows the frame's help topic.
    */
   public void showHelp()
   {
      HelpManager.showHelp(helpFile, "");
   }

   /**
    * Shows or removes the busy (wait) cursor over the frame.
    */
   public void showProgressIndicator(boolean pShow)
   {
      // A null cursor drops the wait cursor and goes back to the inherited one.
      setCursor(pShow ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
   }

   /**
    * Shows a text in the status line at the bottom of the frame.
    */
   public void showStatusInfo(String pText)
   {
      // The label is created on the first text only; until then the frame has no status line at
      // the bottom.
      if (statusLine == null)
      {
         statusLine = new JLabel();
         getContentPane().add(BorderLayout.SOUTH, statusLine);
      }
      statusLine.setText(pText);
      // Needed because a newly added label is not laid out until the frame is validated.
      validate();
   }

   public void clearStatusInfo()
   {
      // Before any status text has been shown there is nothing to clear, and no label is created.
      if (statusLine != null)
         statusLine.setText("");
   }

   /**
    * The registry sends Enter on a focused button to the frame as an action event.
    */
   protected void processEvent(AWTEvent e)
   {
      // Action events are handled here and are not passed on to the default processing.
      if (e instanceof ActionEvent)
         actionPerformed((ActionEvent)e);
      else
         super.processEvent(e);
   }

   /**
    * The Help menu item shows the frame's help topic and the Exit item closes
    * the frame; Enter on a focused button (sent by the registry) presses that button.
    */
   public void actionPerformed(ActionEvent e)
   {
      // The button is tested first, so the registry's event clicks it whatever its action command
      // is.
      if (e.getSource() instanceof JButton)
         ((JButton)e.getSource()).doClick();
      else if ("Help".equals(e.getActionCommand()))
         showHelp();
      else if ("Exit".equals(e.getActionCommand()))
         dispose();
   }
}

package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.EnhancedTextArea;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavTrace;
import navigator.ToolsSettingsObject;

/**
 * <p>
 * This class implements a dialog for showing an executing or executed SQL statement. Also,
 * this class provides a method to add SQL text to a script.
 * </p>
 */

public class ShowSQLBaseDialog extends CommonDialog implements SQLInterface, NavStringPoolValues
{

   private EnhancedTextArea sqlTextArea;
   private SizingMultiLineLabel taskText;
   boolean textAdded = false;

   // ===========================================================
   // constructors
   // ===========================================================
   /**
    * Constructs with a parent frame. <br>
    * 
    * @param parentFrame
    *           javax.swing.JFrame object<br>
    * @param executeStatement
    *           boolean - indicates whether statement is executing (true) or executed
    *           (false) <br>
    * @param type
    *           long - button flags defined in CommonDialog (or together as
    *           applicable)<br>
    */
   public ShowSQLBaseDialog(JFrame parentFrame, boolean executeStatement, long type)
   {
      // The dialog is non-modal. The title starts empty and is set from the execute flag.
      super(parentFrame, "", false, type);

      // Set dialog's title.
      if (executeStatement)
         this.setTitle(NavStringPool.get(422));
      else
         this.setTitle(NavStringPool.get(424));

      initialize();
   }

   /**
    * Constructs with a parent dialog. <br>
    * 
    * @param parentDialog
    *           com.ibm.db2.tools.common.CommonDialog object<br>
    * @param executeStatement
    *           boolean - indicates whether statement is executing (true) or executed
    *           (false) <br>
    * @param type
    *           long - button flags defined in CommonDialog (or together as
    *           applicable)<br>
    */
   public ShowSQLBaseDialog(CommonDialog parentDialog, boolean executeStatement, long type)
   {
      super(parentDialog, "", false, type);

      // Set dialog's title.
      if (executeStatement)
         this.setTitle(NavStringPool.get(422));
      else
         this.setTitle(NavStringPool.get(424));

      initialize();
   }

   // ===========================================================
   // setup dialog
   // ===========================================================
   /**
    * This method sets up the dialog, including the context sensitive help and sizing.
    * <p>
    */
   private void initialize()
   {
      this.setHelp("tscmd1", "");

      JPanel panel = new JPanel();
      this.makeLayout(panel);
      this.setClient(panel);
      // The Close button must exist when Save Script is absent.
      if (this.getButton(SAVE_SCRIPT_BUTTON) != null)
         this.getButton(SAVE_SCRIPT_BUTTON).requestFocus();
      else
         this.getButton(CLOSE_BUTTON).requestFocus();
      // The dialog is shown from inside the constructor, before any SQL text has been set.
      // Subclass constructors therefore run after it is already visible.
      this.setVisible(true);
      // Adds a 150 by 75 pixel margin to the packed preferred size.
      this.setSize(this.getPreferredSize().width + 150, this.getPreferredSize().height + 75);
      return;
   }

   /**
    * This method creates the layout for the dialog.
    * <p>
    */
   private void makeLayout(JPanel mainPanel)
   {
      mainPanel.setLayout(new BorderLayout());
      mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));

      sqlTextArea = new EnhancedTextArea();
      JScrollPane scrollPane = new JScrollPane(sqlTextArea);
      sqlTextArea.setEditable(false);
      sqlTextArea.setLineWrap(true);
      sqlTextArea.setWrapStyleWord(true);
      sqlTextArea.setRows(5);

      mainPanel.add("Center", scrollPane);

      // The prompt label is added only when a Save Script button exists.
      if (this.getButton(SAVE_SCRIPT_BUTTON) != null)
      {
         String sPromptTxt = NavStringPool.get(1402);
         taskText = new SizingMultiLineLabel(sPromptTxt, 250);
         mainPanel.add("South", taskText);
      }

      this.pack();
      this.addButtonsActionListener(this);
      return;
   }

   // ===========================================================
   // manipulate text
   // ===========================================================
   /**
    * Sets the text in the sqlTextArea to the input string.
    * <p>
    * 
    * @param newSqlText
    *           java.lang.String - SQL statement text to set in <br>
    *           return boolean - <br>
    */
   public boolean setSQL(String newSqlText)
   {
      // When tool setting 2 is "1", setting 3 is appended to every statement shown.
      if (ToolsSettingsObject.getToolSetting(2).equals(
            "1"))
         newSqlText += ToolsSettingsObject.getToolSetting(3);
      sqlTextArea.setText(newSqlText);
      textAdded = true;
      return true;
   }

   /**
    * Adds the input statement to the sqlTextArea. If the text hasn't been changed, this
    * call is the same as setSQL.
    * <p>
    * 
    * @param newSqlText
    *           java.lang.String - SQL statement text to set in <br>
    *           return boolean - <br>
    */
   public boolean addSQL(String newSqlText)
   {
      // The first call replaces the text, and later calls append on a new line.
      if (!textAdded)
         setSQL(newSqlText);
      else
      {
         if (ToolsSettingsObject.getToolSetting(2).
               equals("1"))
            newSqlText += ToolsSettingsObject.getToolSetting(3);
         sqlTextArea.append("\n" + newSqlText);
      }
      return true;
   }

   /**
    * Adds the input statements to the sqlTextArea. If the text hasn't been changed, this
    * call is the same as setSQL for the first item in the array and it's a append for the
    * next items (delimeter as newline char).
    * <p>
    * 
    * @param newSqlText
    *           java.lang.String[] - SQL statement text to set in <br>
    *           return boolean - <br>
    */
   public boolean addSQL(String newSqlText[])
   {

      // An empty array leaves the text unchanged.
      for (int i = 0; i < newSqlText.length; i++)
      {
         if (!textAdded)
            this.setSQL(newSqlText[i]);
         else
         {
            this.addSQL(newSqlText[i]);
         }
      }
      return true;
   }

   /**
    * This method is used to implement the SQLInterface and therefore must be defined.
    * <p>
    * 
    * @param msg
    *           java.lang.String: incoming message description <br>
    */
   public void createScript(String msg)
   {
      // Deliberately does nothing here, so Save Script has no effect unless a subclass overrides
      // it.
      return;
   }

   // ===========================================================
   // link action to button
   // ===========================================================
   public void actionPerformed(ActionEvent e)
   {

      // Commands are compared by reference, so the button must supply the same String instance as
      // these literals.
      if (e.getActionCommand() == "Save Script...")
      {
         createScript(sqlTextArea.getText());
         return;
      }
      else if (e.getActionCommand() == "Close")
      {
         shutdown();
         return;
      }
      else if (e.getActionCommand() == "Help")
      {
         this.showHelp();
         return;
      }
      else
      {
         super.actionPerformed(e);
         return;
      }
   }

   /**
    * This method is called when this dialog 'windowClosing' happens (user cancelled dialog).
    * <p>
    * 
    * @param e
    *           java.awt.event.WindowEvent <br>
    * @see com.ibm.db2.tools.common.CommonDialog#windowClosing
    */
   public void windowClosing(WindowEvent e)
   {

      CommonTrace myTrace = new NavTrace(this, "windowClosing");
      super.windowClosing(e);
      this.setVisible(false);
      this.dispose();
      myTrace.x();
      return;
   }

   /**
    * This method shuts this dialog down.
    * <p>
    */
   private void shutdown()
   {
      // Close is routed through windowClosing so the Close button and the window close box share
      // the same hide and dispose path.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      return;
   }
}

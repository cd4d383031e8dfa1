package common;

import com.ibm.db2.tools.common.CommonDialog;

import db2_udb.DB2System;

import javax.swing.JFrame;

import navigator.NavStringPool;
import navigator.NavStringPoolValues;
import navigator.NavTrace;
import navigator.NavigatorFrame;
import navigator.NavigatorRegistry;

import sched.ScCommandScript;

/**
 * <p>
 * This class implements a dialog for showing an executing or executed SQL statement. Also,
 * this class provides a method to add SQL text to a script.
 * </p>
 */

public class ShowSQLDialog extends ShowSQLBaseDialog implements SQLInterface,
      NavStringPoolValues
{

   private DB2System currentSystem;

   private String instance;
   private int scriptType = 2;

   public ShowSQLDialog(JFrame parentFrame, boolean executeStatement)
   {
      this(parentFrame, executeStatement, null);
   }

   public ShowSQLDialog(JFrame parentFrame, boolean executeStatement,
         DB2System whichSystem)
   {
      // Save Script is offered only when a system is given, since the script is created against
      // currentSystem.
      this(parentFrame, executeStatement, whichSystem,
            whichSystem == null ? CLOSE_BUTTON | HELP_BUTTON : SAVE_SCRIPT_BUTTON | CLOSE_BUTTON | HELP_BUTTON);
   }

   public ShowSQLDialog(CommonDialog parentDialog, boolean executeStatement,
         DB2System whichSystem)
   {
      this(parentDialog, executeStatement, whichSystem,
            whichSystem == null ? CLOSE_BUTTON | HELP_BUTTON : SAVE_SCRIPT_BUTTON | CLOSE_BUTTON | HELP_BUTTON);
   }

   public ShowSQLDialog(JFrame parentFrame, boolean executeStatement, long type)
   {
      this(parentFrame, executeStatement, null, type);
   }

   public ShowSQLDialog(JFrame parentFrame, boolean executeStatement,
         DB2System whichSystem, long type)
   {
      // The superclass has already shown the dialog and set the same title. currentSystem is still
      // null while the superclass sets up.
      super(parentFrame, executeStatement, type);

      // Set dialog's title.
      if (executeStatement)
         this.setTitle(NavStringPool.get(422));
      else
         this.setTitle(NavStringPool.get(424));

      this.currentSystem = whichSystem;
   }

   public ShowSQLDialog(CommonDialog parentDialog, boolean executeStatement,
         DB2System whichSystem, long type)
   {
      // XOR toggles the Save Script flag for such parents. With the usual flags, which include it,
      // this drops the button.
      super(parentDialog, executeStatement, parentDialog.toString().startsWith("db2_390") ? (type ^ SAVE_SCRIPT_BUTTON)
            : type);

      // Set dialog's title.
      if (executeStatement)
         this.setTitle(NavStringPool.get(422));
      else
         this.setTitle(NavStringPool.get(424));

      this.currentSystem = whichSystem;
   }

   /**
    * This method creates a database script object with the current script text and
    * launches it. <br>
    * 
    * @param script
    *           java.lang.String: script to launch in a database script object <br>
    */
   public void createScript(String script)
   {
      // The instance is passed on only when one was set. The script type defaults to 2 unless
      // setScriptType changed it.
      new NavTrace(this, "createScript(type, command)");

      // Get navigator tool.
      NavigatorFrame scriptFrame = (NavigatorFrame) NavigatorRegistry.getSingleInstance().getTool(0);
      ScCommandScript cs;
      cs = new ScCommandScript(currentSystem);
      cs.setParentFrame(this.getParentFrame());
      cs.setParentDialog(this);
      if (instance != null) cs.setInstance(instance);
      cs.setType(scriptType);
      cs.setScript(script);
      cs.prefillScript();

   }

   public void setInstance(String s)
   {
      instance = s;
   }

   public void setScriptType(int type)
   {
      scriptType = type;
   }

}

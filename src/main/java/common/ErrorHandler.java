/*
 * Shows messages in a MessageDialog placed over the window that holds a given component. Each
 * handle method, whatever its name, passes to one of two doError overloads. Both walk up the
 * component's parents to find the owning CommonDialog or JFrame and then build the dialog, one
 * from a context and one from a Vector. doQuestion builds the dialog with a LocalResultProcessor
 * that writes the result's string into a one-slot array, which doQuestion then returns.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.ResultProcessor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Shows error, warning and informational messages in a MessageDialog.
 */
public class ErrorHandler{

  /**
   * Writes each result's string into slot 0 of the array shared with doQuestion, so doQuestion can
   * read it after the dialog is built.
   */
  class LocalResultProcessor implements ResultProcessor {
    String[] resultsArray;
    LocalResultProcessor(String[] resultsArray) {
      this.resultsArray = resultsArray;
    }
    public void processResult(Object source, Object result) {
      resultsArray[0] = result.toString();
    }
  }

  public static void handleError(Component comp, CommonContext context){
    doError(comp,context);
  }

  public static void handleError(Component comp, Vector vec){
    doError(comp,vec);
  }

  public static void handleWarning(Component comp, CommonContext context){
    doError(comp,context);
  }

  public static void handleWarning(Component comp, Vector vec){
    doError(comp,vec);
  }

  public static void handleInfo(Component comp, CommonContext context){
    doError(comp,context);
  }

  public static void handleInfo(Component comp, Vector vec){
    doError(comp,vec);
  }

 public static void handleAllMsgs(Component comp, CommonContext context){
  doError(comp,context);
 }

  public static void handleMsgs(Component comp, String msg){

   // The text is wrapped as an SQLException and carried on a Context.
   Context  context = new Context();
   context.setException(new SQLException(msg));

   doError(comp,context);
  };

  public static void handleMsgs(Component comp, Vector vec){
   Context  context = new Context();
   context.setMessageText(vec);
   doError(comp,context);
  };

  //-----------------------

  protected static void doError(Component comp, CommonContext context){

  JFrame frame = null;
  Window window = null;

  // A component that is not a Container leaves both frame and window null. The walk stops at the
  // first CommonDialog, taking its parent frame, or at the first JFrame. A plain Window met on the
  // way becomes the owner but the climb goes on, and running out of parents ends the walk with
  // whatever was found.
  if (comp instanceof Container) {
    Component localComp;
    localComp = comp;
    boolean boolFound = false;

    while (!boolFound) {
     if (localComp == null)
      boolFound = true;
     else if (localComp instanceof CommonDialog) {
      CommonDialog thisDlg = (CommonDialog) localComp;
      frame = thisDlg.getParentFrame();
      window = thisDlg;
      boolFound = true;
     }

     else if (localComp instanceof JFrame) {
      frame = (JFrame) localComp;
      if (window == null)
       window = (Window) localComp;
      boolFound = true;
     }

     else if (localComp instanceof Window) {
      window = (Window) localComp;
     }

     if (!boolFound)
      localComp = localComp.getParent();
    }
   }
   // Built here with MSG_CLOSE, while the Vector overload below uses MSG_CANCEL.
   MessageDialog dlg = new MessageDialog(frame,context,
        MessageDialog.MSG_CLOSE
   , window      // owner is Window
   , false
   ,null);
  }

  protected static void doError(Component comp, Vector vec){

   JFrame frame = null;
   Window window = null;

   if (comp instanceof Container) {
    Component localComp;
    localComp = comp;
    boolean boolFound = false;

    while (!boolFound) {
     if (localComp == null)
      boolFound = true;
     else if (localComp instanceof CommonDialog) {
      CommonDialog thisDlg = (CommonDialog) localComp;
      frame = thisDlg.getParentFrame();
      window = thisDlg;
      boolFound = true;
     }

     else if (localComp instanceof JFrame) {
      frame = (JFrame) localComp;
      if (window == null)
       window = (Window) localComp;
      boolFound = true;
     }

     else if (localComp instanceof Window) {
      window = (Window) localComp;
     }

     if (!boolFound)
      localComp = localComp.getParent();
    }
   }

   MessageDialog dlg = new MessageDialog(frame,vec,
        MessageDialog.MSG_CANCEL
   , window      // owner is Window
   , false
   ,null);
  }


  public String doQuestion(JFrame frame, Window window,
   int msgStyle, String msgNumber) {
   // A single message number is wrapped in a one-element Vector for the other overload.
   Vector vec = new Vector(1);
   vec.addElement(msgNumber);
   return doQuestion(frame, window, msgStyle, vec);
  }

  public String  doQuestion(JFrame frame, Window window,
   int msgStyle, Vector vec) {

   // Holds "CANCEL" unless the processor writes a result before the MessageDialog constructor
   // returns; whatever the slot holds at that point is returned.
   String[] resultsArray = new String[1];
   ResultProcessor proc = new ErrorHandler.LocalResultProcessor(resultsArray);
   resultsArray[0] = "CANCEL";
   Context context = new Context();
   context.setMessageText(vec);

   MessageDialog dlg = new MessageDialog(frame,context,
        msgStyle,window,true,proc);
   return resultsArray[0];

  }

}

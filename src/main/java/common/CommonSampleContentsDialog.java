/*
 * Shows a modeless dialog listing sample rows for an object. The constructor takes a read lock on
 * the object, builds the panels, then loadDataContainer runs a CommandThread that fills
 * tableContents and tableContentsVector off the event thread. The thread's outcome comes back
 * through commandThreadSuccess, commandThreadWarning or commandThreadFailure: success loads the
 * table and shows the dialog, while failure reports the error, releases the lock and closes. Every
 * close path goes through shutDown, whose WINDOW_CLOSING event reaches windowClosing, which
 * releases the lock if it is still held.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;

/**
 * Sample Contents Dialog
 * Shows the sample contents of an object in a table.
 *
 * Interface Methods:
 *   -getFullName:
 *      Returns full name (used as the label above the table)
 *
 *   -getName:
 *      Returns name (used in dialog title)
 *
 *   -getTableContents:
 *      Fetches the rows to be displayed in the table.
 *
 */
public class CommonSampleContentsDialog
   extends CommonDialog
   implements CommandThreadListener
{
   /**
    * The constructor casts this object to LockObjectInterface, so it must implement that interface
    * as well.
    */
   CommonSampleContentsInterface sampleContentsObject;

   private CommonContainer dataContainer;

   private final String profileKeyString = "";

   GenericObjectVector tableContentsVector;
   TableContents       tableContents;

   /**
    * The same readKey instance is passed to both lockForRead and unlockFromRead; locked records
    * whether the read lock is currently held.
    */
   private Object       readKey = new Object();
   private boolean      locked  = false;
   private LockObjectInterface objToLock;

   public CommonSampleContentsDialog(CommonSampleContentsInterface  sampleContentsObject,
                                     String filename, String sectionName, JFrame parent)

   {
      super(parent,
            NavStringPool.get(452)+
            " - "+sampleContentsObject.getName(), false, CLOSE_BUTTON | HELP_BUTTON);

      CommonTrace trace = CommonTrace.create(this, "SampleContentsDialog()");

      setHelp(filename, sectionName);

      // keep a reference to this object
      this.sampleContentsObject = sampleContentsObject;

      // Lock the object for reading
      objToLock = (LockObjectInterface)sampleContentsObject;

      // A non-null context means the read lock was not obtained; null means it was.
      Context context = LockManager.lockForRead(objToLock, readKey);

      if (context != null)
      {
         locked = false;

         if (context.hasAnyMessage())
         {
            // Only the first error message is shown.
            new MessageDialog(getParentFrame(), new String[] { (String)context.getErrorMsg().elementAt(0) }, MessageDialog.MSG_OK, null, true);
         }

         // The dialog closes before init runs, so no panels are built, and because locked is
         // false, windowClosing does not unlock.
         shutDown();
         CommonTrace.exit(trace, "lock failed");
         return;
      }

      locked = true;

      init();

      CommonTrace.exit(trace);
   }

   // called when command is complete, with success result.
   public void commandThreadSuccess(Object result)
   {
      CommonTrace trace = CommonTrace.create(this, "commandThreadSuccess");

      // The vector was filled by command() on the worker thread; this point is reached only after
      // handleReturn recorded success or warning.
      dataContainer.updateContainer(tableContentsVector, tableContents.getColumnNames(), "");

      // The dialog first becomes visible here, once data exist, not in the constructor.
      setVisible(true);
      getButton(CLOSE_BUTTON).requestFocus();
      addButtonsActionListener(this);

      CommonTrace.exit(trace);
   }

   // called when command is complete, with failure result.
   public void commandThreadFailure(Object result)
   {
      CommonTrace trace = CommonTrace.create(this, "commandThreadFailure");

      // The result need not be a CommonContext: if command() throws before setting a status,
      // CommandThread.run reports failure with the thread itself as the result.
      if (result instanceof CommonContext &&
          ((CommonContext)result).hasError())
      {
         ErrorHandler.handleError(getParentFrame(), (CommonContext)result);
      }

      if (locked)
      {
         // locked is cleared before shutDown so that windowClosing does not unlock a second time.
         LockManager.unlockFromRead(objToLock, readKey);
         locked = false;
      }

      shutDown();

      CommonTrace.exit(trace);
   }

   // called when command is complete, with warning result.
   public void commandThreadWarning(Object result)
   {
      CommonTrace trace = CommonTrace.create(this, "commandThreadWarning");

      if (result instanceof CommonContext &&
          ((CommonContext)result).hasWarning())
      {
         ErrorHandler.handleWarning(getParentFrame(), (CommonContext)result);
      }

      // After the warning is shown, the data are displayed exactly as on success.
      commandThreadSuccess(result);

      CommonTrace.exit(trace);
   }

   private void init()
   {
      CommonTrace trace = CommonTrace.create(this, "init()");

      JPanel panel = getPanel();
      makeMainPanel(panel);
      setClient(panel);

      setDefaultButton(getButton(CLOSE_BUTTON));

      pack();

      // For example, a preferred size of 300x200 becomes 350x200, while 460x300 fails the width
      // test and becomes 500x400.
      if (getPreferredSize().width<450 && getPreferredSize().height<400)
      {
         setSize(getPreferredSize().width+50, getPreferredSize().height);
      }
      else
      {
         setSize(500, 400);
      }

      // This must come after makeMainPanel, because commandThreadSuccess needs the dataContainer
      // created in makeCenterPanel.
      loadDataContainer();
      CommonTrace.exit(trace);
   }

   private JPanel makeMainPanel(JPanel mainPanel)
   {
      mainPanel.setLayout(new BorderLayout(5,5));

      mainPanel.setBorder(new EmptyBorder(new Insets(5,5,5,5)));

      mainPanel.add("North", new JLabel(sampleContentsObject.getFullName()));

      mainPanel.add("Center",makeCenterPanel(getPanel()));

      return mainPanel;
   }

   private JPanel makeCenterPanel(JPanel centerPanel)
   {
      centerPanel.setLayout(new BorderLayout(5,5));

      dataContainer = new CommonContainer(getParentFrame(),
                      false, false,
                      "");

      dataContainer.setRequired(false);

      centerPanel.add("Center", dataContainer);

      centerPanel.add("South", new JLabel());

      return centerPanel;
   }


   public void loadDataContainer()
   {
      CommonTrace trace = CommonTrace.create(this, "loadDataContainer");

      // The parent frame is passed so CommandThread can find a frame for its progress window;
      // setDisableParent(false) below keeps that frame enabled.
      CommandThread ct =
         new CommandThread(this, getParentFrame())
         {
            protected void command()
            {
               CommonTrace commandTrace = CommonTrace.create(this, "command() inner class");

               CommonContext commonContext = null;

               // fetch the rows to show in the table
               tableContents = new TableContents();

               commonContext = sampleContentsObject.getTableContents(tableContents);
               try {
                  tableContentsVector = tableContents.getVectorOfDataObjects();
               }
               catch (SQLException sqle) {
                  CommonTrace.write(commandTrace, "Exception thrown by TableContents.getVectorOfDataObjects(), e = "+sqle);
                  // getTableContents may return null, so a new Context is created to carry the
                  // SQLException.
                  if (commonContext == null)
                    commonContext = new Context();
                  commonContext.setException(sqle);
               }

               // handleReturn picks failure, warning or success from the context. A null context
               // makes it throw, which CommandThread.run catches and then reports as failure.
               handleReturn(commonContext);

               CommonTrace.exit(commandTrace);
            }
         };

      ct.setDisableParent(false);
      ct.setProgressMsg(getTitle());
      ct.start();

      CommonTrace.exit(trace);
   }


   /**
   * Listen to and respond to the buttons click events.
   *
   * @param event Specifies the click event.
   */
   public void actionPerformed(ActionEvent event) {
      CommonTrace trace = CommonTrace.create(this, "actionPerformed");
      if (event.getActionCommand() == "Close") {
         shutDown();
      }
      else if (event.getActionCommand() == "Help") {
         showHelp();
      }
      else {
         super.actionPerformed(event);
      }
      CommonTrace.exit(trace, event.getSource().toString());
   }


   public void windowClosing(WindowEvent event) {
      CommonTrace trace = CommonTrace.create(this, "windowClosing");
      super.windowClosing(event);
      // locked is not cleared here; this is the final release when the dialog closes.
      if (locked) LockManager.unlockFromRead(objToLock, readKey);
      setVisible(false);
      dispose();
      CommonTrace.exit(trace);
   }

   /**
   * Shutdown the dialog by sending it a window closing event.
   *
   * @return boolean Always true.
   */
   public boolean shutDown() {
      CommonTrace trace = CommonTrace.create(this, "shutDown()");
      // Closing through an event routes every shutdown into windowClosing, which unlocks and
      // disposes in one place.
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

      CommonTrace.exit(trace, true);
      return true;
   }
}

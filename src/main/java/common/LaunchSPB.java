/*
 * Starts the external db2spb program for the object the action was invoked on, taking the name,
 * user ID and password from a 390 collection's subsystem or from a procedure folder's database.
 * actionPerformed builds the arguments on the calling thread. A CommandThread then runs the
 * process, waits for it and writes its exit status to the trace. Any other invoker leaves every
 * value empty, so db2spb is started with empty arguments.
 */
package common;

import db2_390.D391StringPool;
import db2_390.ObjectCollection_390;

import db2_udb.ProcedureFolder;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;
import navigator.NavTrace;

public class LaunchSPB extends NavAction
{
  /**
   * Set on each actionPerformed and read by the command thread when it reports a failure.
   */
  JFrame theFrame;
  private String          userid,
                          password;

  public LaunchSPB(String name)
  {
      super(name);
  }

  public LaunchSPB()
  {
      this("SPB");
  }

    public void actionPerformed(ActionEvent e, NavObject invoker, NavObject[] selected, JFrame window)
    {
        NavTrace trace = new NavTrace("LaunchSPB", "actionPerformed");

        String  host       = "",
                userid     = "",
                password   = "",
                urlFlag    = "-url=:jdbc:db2:",
                userFlag     = "-user=";
        theFrame = window;

        if (invoker instanceof ObjectCollection_390)
        {
            host       = ((ObjectCollection_390)invoker).getSubsystem().getName();
            userid     = ((ObjectCollection_390)invoker).getSubsystem().getUserid();
            password   = ((ObjectCollection_390)invoker).getSubsystem().getPassword();
        }
        else if (invoker instanceof ProcedureFolder)
        {
          host       = ((ProcedureFolder)invoker).getDatabase().getName();
          userid     = ((ProcedureFolder)invoker).getDatabase().getUserid();
          password   = ((ProcedureFolder)invoker).getDatabase().getPassword();
        }   // endif

        String db2spb = "";
        // Only an os.name of Windows NT, in any case, gets the .exe name.
        if (System.getProperty("os.name").toUpperCase().equals("WINDOWS NT"))
            db2spb = "db2spb.exe";
        else
            db2spb = "db2spb";

        // Example: name SAMPLE, user u1 and a password give the arguments -user=u1 and
        // -url=:jdbc:db2:SAMPLE. Without a name both arguments are empty. With a name but no user
        // or no password, the URL becomes the first argument and the second is empty.
        if (!userid.equals("") && !password.equals("") && !host.equals(""))
        {
            userid   = userFlag + userid;
            host     = urlFlag + host;
        }
        else if (host.equals(""))
        {
          userid   = "";
          password = "";
          host     = "";
        } // endif
        else
        {
          // Only the URL is passed, as the first argument
          userid   = urlFlag + host;
          password = "";
          host     = "";
        } // end else

        // Contains the command and arguments for starting SPB; the password goes
        // to SPB in its environment (DB2SPB_PASSWORD), not on the command line
        final String[] launchCommand = {db2spb, userid, host};
        // Copied to a final local so that the anonymous thread can read it.
        final String launchPassword = password;

        DefaultCTListener listener = new DefaultCTListener(theFrame, false);
        CommandThread thread = new CommandThread(listener) {
            protected void command()
            {
            final int exit_OK = 0;
            final int exit_Windows_Presentation_Manager_Error = 1;
            final int exit_Error_Starting_SPB = 2;
            final int exit_Timeout_SPB_Acknowledgement = 3;

            int exitValue = -1;

            Process child = null;
            try {
                ProcessBuilder builder = new ProcessBuilder(launchCommand);
                builder.environment().put("DB2SPB_PASSWORD", launchPassword);
                // Output and errors are merged and discarded, so the child cannot block on a full
                // pipe while waitFor runs.
                child = builder.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                child.waitFor();
                exitValue = child.exitValue();
                // Only exit codes 0 to 3 write a trace message; any other code passes silently.
                switch (exitValue) {
                    case (exit_OK):
                        trace.write("No error\n");
                        break;
                    case (exit_Windows_Presentation_Manager_Error):
                        trace.write("Windows or Presentation Manager error\n");
                        break;
                    case (exit_Error_Starting_SPB):
                        trace.write("Error starting the Stored Procedure Builder\n");
                        break;
                    case (exit_Timeout_SPB_Acknowledgement):
                        trace.write("Timeout waiting for acknowledgement from the Stored Procedure Builder\n");
                        break;
                }                       // endswitch
                } catch (Exception excp) {
                // A failure to start the process or an interrupted wait shows a message from the
                // string pool over theFrame.
                ErrorHandler.handleMsgs(theFrame, D391StringPool.get(475));
                excp.printStackTrace();
                }                       // endtry
            }                           // end command
        };

        thread.start();

        // The trace is closed here while the thread may still write to it, because start does not
        // wait for the process.
        trace.x();
   }           // end actionPerformed
}

/*
 * Runs statements with a wrong password against in-memory H2 databases, so the connection fails
 * and the connect dialog appears. In one test the dialog gets good credentials, and the statement
 * is expected to run again and return its result. In the other it gets a bad password: an error
 * message appears while the dialog stays open, then Cancel leaves a connection exception naming
 * the alias. Dialogs are answered either by a callback or by a separate thread that waits for each
 * window and acts on the event thread.
 */
package common;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Reconnect through the ConnectDialog and retry the statement. */
public class RetryHandlerTest
{
   @BeforeClass
   public static void setUrl()
   {
      // The {0} placeholder takes the alias, so alias RETRYDB reaches the in-memory database
      // RETRYDB; DB_CLOSE_DELAY=-1 keeps that database alive between connections.
      System.setProperty("db2.tools.jdbc.url", "jdbc:h2:mem:{0};DB_CLOSE_DELAY=-1");
   }

   /** The frame of a tool: a UIFrame is the Retryable of its contexts. */
   private static Context context(String alias, String sql)
   {
      Context context = new Context(new UIFrame("Tool", UIFrame.NO_BUTTONS) {});
      // The password "wrong" does not match the database's, so the first connect fails and the
      // connect dialog is shown.
      context.setConnectionInfo(new ConnectionInfo(alias, new UserInfo("SA", "wrong")));
      context.setSQL(sql);
      return context;
   }

   /** Types the user ID and password into the dialog and clicks OK. */
   private static void logon(ConnectDialog dialog, String userid, String password)
   {
      List<JTextField> fields = new ArrayList<JTextField>();
      textFields(dialog, fields);
      // Fields are taken in component order: the first gets the user ID, the second the password.
      fields.get(0).setText(userid);
      fields.get(1).setText(password);
      DialogDriver.click(dialog, "OK");
   }

   static void textFields(Container c, List<JTextField> fields)
   {
      for (Component child : c.getComponents())
      {
         if (child instanceof JTextField) fields.add((JTextField)child);
         // Not an else: a JTextField is itself a Container, so its children are searched as well.
         if (child instanceof Container) textFields((Container)child, fields);
      }
   }

   @Test(timeout = 20000)
   public void goodLogonRunsTheStatementAgain() throws Exception
   {
      // Creating the database with SA and pw sets its credentials; the logon below types "sa",
      // which H2 matches without regard to case.
      DriverManager.getConnection("jdbc:h2:mem:RETRYDB;DB_CLOSE_DELAY=-1", "SA", "pw").close();
      Context context = context("RETRYDB", "SELECT 42");
      DialogDriver.whenShown(ConnectDialog.class, d -> logon(d, "sa", "pw"));

      // run does not return until the callback has logged on and the statement has been run again.
      new SQLExecute(context).run();

      assertFalse(String.valueOf(context.getException()), context.hasError());
      assertTrue(context.getResultSet().next());
      assertEquals(42, context.getResultSet().getInt(1));
   }

   @Test(timeout = 20000)
   public void badLogonShowsErrorAndCancelGivesUp() throws Exception
   {
      DriverManager.getConnection("jdbc:h2:mem:RETRYDB2;DB_CLOSE_DELAY=-1", "SA", "pw").close();
      Context context = context("RETRYDB2", "CREATE TABLE NEVER(ID INT)");
      final String[] shown = new String[2];
      // A separate thread plays the user, because DDLExecute.run below blocks until the dialogs
      // are answered.
      Thread user = new Thread(() -> {
         try
         {
            final ConnectDialog dialog = DialogDriver.waitFor(ConnectDialog.class);
            SwingUtilities.invokeLater(() -> logon(dialog, "sa", "stillwrong"));
            final MessageDialog message = DialogDriver.waitFor(MessageDialog.class);
            SwingUtilities.invokeAndWait(() -> {
               shown[0] = DialogDriver.text(message);
               DialogDriver.click(message, "Close");
            });
            // Waits briefly after the error is closed before checking that the connect dialog is
            // still showing.
            Thread.sleep(200);
            SwingUtilities.invokeAndWait(() -> {
               shown[1] = String.valueOf(dialog.isShowing());
               DialogDriver.click(dialog, "Cancel");
            });
         }
         catch (Exception e)
         {
            // Any failure ends up in shown[1], so the equality check below fails and shows its
            // text.
            shown[1] = e.toString();
         }
      });
      user.start();

      new DDLExecute(context).run();
      // join waits for the user thread, so its writes to shown are visible here.
      user.join();

      assertTrue(shown[0], shown[0].contains("Wrong user name or password"));
      assertEquals("true", shown[1]);
      // After Cancel the connection failure stays in the context, tagged with the alias.
      assertTrue(context.getException() instanceof ConnectionException);
      assertEquals("RETRYDB2", ((ConnectionException)context.getException()).getAlias());
   }
}

/*
 * Checks the Sample Contents action end to end against an H2 in-memory database. In the first test
 * the action must open a dialog showing the table's rows and hold a lock on the object until Close
 * releases it. In the second, a fetch of a dropped table must show a message dialog naming the
 * table, still release the lock, and leave no sample contents dialog showing. Either test may run
 * first: the first recreates and refills the table with IF NOT EXISTS and MERGE, and the second
 * drops it.
 */
package common;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import example.Example;

import navigator.NavStringPool;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sample Contents of the example program's table, fetched through SQLExecute on a CommandThread. */
public class SampleContentsTest
{
   @BeforeClass
   public static void setUrl()
   {
      // Set once before any test, so the code under test builds its JDBC URL from this H2 pattern;
      // DB_CLOSE_DELAY=-1 keeps an in-memory database alive after its last connection closes, so
      // rows written by execute() are still there when the action connects.
      System.setProperty("db2.tools.jdbc.url", "jdbc:h2:mem:{0};DB_CLOSE_DELAY=-1");
   }

   /** Runs SQL on the example program's database. */
   private static void execute(String sql) throws SQLException
   {
      // Opens the in-memory database named EXAMPLE; try-with-resources closes the statement and
      // connection after each call, and the close delay in the URL keeps the data.
      try (Connection con = DriverManager.getConnection("jdbc:h2:mem:EXAMPLE;DB_CLOSE_DELAY=-1", "SA", "");
           Statement st = con.createStatement())
      {
         st.execute(sql);
      }
   }

   /** Chooses Sample Contents from the pop-up menu of the object in the frame. */
   private static void sampleContents(final Example table, final JFrame frame) throws Exception
   {
      // invokeAndWait runs the action on the event dispatch thread and returns once
      // actionPerformedInContext returns; the dialog is not assumed to be showing yet, so each
      // test waits for it afterwards.
      SwingUtilities.invokeAndWait(() -> new SampleContents(NavStringPool.get(452), "").actionPerformedInContext(
            new ObjectActionContext(new ActionEvent(frame, 0, NavStringPool.get(452)), table,
                                    new ObjectDataInterface[] { table }, frame)));
   }

   /**
    * Depth-first search for the first JTable anywhere under c, returning null when the tree holds
    * none.
    */
   private static JTable table(Container c)
   {
      for (Component child : c.getComponents())
      {
         if (child instanceof JTable) return (JTable)child;
         if (child instanceof Container && table((Container)child) != null) return table((Container)child);
      }
      return null;
   }

   /** True if nothing holds a lock on the object any more. */
   private static boolean unlocked(Example table)
   {
      // A fresh owner can take the lock only if no other owner holds it; a null result from
      // lockForDrop is taken as granted, and the probe lock is released at once so the check
      // leaves the object as it found it.
      Object owner = new Object();
      boolean free = LockManager.lockForDrop(table, owner) == null;
      if (free) LockManager.unlockFromDrop(table, owner);
      return free;
   }

   @Test(timeout = 20000)
   public void rowsAreShownAndCloseUnlocks() throws Exception
   {
      execute("CREATE SCHEMA IF NOT EXISTS ADMIN");
      execute("CREATE TABLE IF NOT EXISTS ADMIN.STAFF(ID INT PRIMARY KEY, NAME VARCHAR(20))");
      // 'Haas  ' carries trailing blanks while the assertion below expects "Haas", so the dialog
      // is expected to show the value without them.
      execute("MERGE INTO ADMIN.STAFF VALUES (1, 'Haas  '), (2, 'Thompson')");
      Example emp = new Example();
      sampleContents(emp, new JFrame());

      final CommonSampleContentsDialog dialog = DialogDriver.waitFor(CommonSampleContentsDialog.class);
      assertNotNull(dialog);
      // While the dialog is open, the object must still be locked.
      assertFalse(unlocked(emp));
      final JTable shown = table(dialog);
      final Object[] cells = new Object[3];
      // The cells are read and Close is clicked in one task on the event dispatch thread, so the
      // values are captured before the dialog goes away; they leave the lambda through the array
      // because a lambda can only capture effectively final variables.
      SwingUtilities.invokeAndWait(() -> {
         cells[0] = shown.getRowCount();
         cells[1] = shown.getValueAt(0, 1);
         cells[2] = shown.getValueAt(1, 1);
         DialogDriver.click(dialog, "Close");
      });
      assertEquals(2, cells[0]);
      assertEquals("Haas", cells[1]);
      assertEquals("Thompson", cells[2]);
      assertTrue(unlocked(emp));
   }

   @Test(timeout = 20000)
   public void fetchFailureShowsErrorAndUnlocks() throws Exception
   {
      // Without the table the fetch must fail; the assertion below then requires the table name in
      // the message text.
      execute("DROP TABLE IF EXISTS ADMIN.STAFF");
      Example missing = new Example();
      sampleContents(missing, new JFrame());

      final MessageDialog message = DialogDriver.waitFor(MessageDialog.class);
      assertNotNull(message);
      final String[] text = new String[1];
      SwingUtilities.invokeAndWait(() -> {
         text[0] = DialogDriver.text(message);
         DialogDriver.click(message, "Close");
      });
      assertTrue(text[0], text[0].contains("STAFF"));
      assertTrue(unlocked(missing));
      // After the failure, no sample contents dialog may be left showing.
      for (java.awt.Window w : java.awt.Window.getWindows())
         assertFalse(w instanceof CommonSampleContentsDialog && w.isShowing());
   }
}

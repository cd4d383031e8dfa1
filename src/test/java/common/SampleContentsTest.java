package common;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import navigator.NavObject;
import navigator.NavStringPool;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 4: Sample Contents of a table, fetched through SQLExecute on a CommandThread. */
public class SampleContentsTest
{
   /** A table of the navigator whose sample contents come from a query. */
   static class SampleTable extends NavObject implements CommonSampleContentsInterface, LockObjectInterface
   {
      private String sql;

      SampleTable(String name, String sql)
      {
         super(name);
         this.sql = sql;
      }

      public String getFullName()
      {
         return "SA." + getName();
      }

      public Vector getParentsForObject()
      {
         return null;
      }

      public CommonContext getTableContents(TableContents tableContents)
      {
         Context context = new Context();
         context.setConnectionInfo(new ConnectionInfo("SAMPLEDB", new UserInfo("SA", "pw")));
         context.setSQL(sql);
         new SQLExecute(context).run();
         try
         {
            if (!context.hasError())
            {
               ResultSetMetaData md = context.getResultSet().getMetaData();
               ContainerColumn[] columns = new ContainerColumn[md.getColumnCount()];
               for (int i = 0; i < columns.length; i++)
                  columns[i] = new ContainerColumn(md.getColumnName(i + 1), String.class);
               tableContents.setColumnNames(columns);
               tableContents.setResultSet(context.getResultSet());
            }
         }
         catch (SQLException e)
         {
            context.setException(e);
         }
         return context;
      }
   }

   @BeforeClass
   public static void createDatabase() throws Exception
   {
      System.setProperty(ConnectionPool.URL_PROPERTY, "jdbc:h2:mem:{0};DB_CLOSE_DELAY=-1");
      try (Connection con = DriverManager.getConnection("jdbc:h2:mem:SAMPLEDB;DB_CLOSE_DELAY=-1", "SA", "pw");
           Statement st = con.createStatement())
      {
         st.execute("CREATE TABLE EMP(ID INT, NAME VARCHAR(20))");
         st.execute("INSERT INTO EMP VALUES (1, 'Haas  '), (2, 'Thompson')");
      }
   }

   /** Chooses Sample Contents from the pop-up menu of the object in the frame. */
   private static void sampleContents(final SampleTable table, final JFrame frame) throws Exception
   {
      SwingUtilities.invokeAndWait(() -> new SampleContents(NavStringPool.get(452), "").actionPerformedInContext(
            new ObjectActionContext(new ActionEvent(frame, 0, NavStringPool.get(452)), table,
                                    new ObjectDataInterface[] { table }, frame)));
   }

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
   private static boolean unlocked(SampleTable table)
   {
      Object owner = new Object();
      boolean free = LockManager.lockForDrop(table, owner) == null;
      if (free) LockManager.unlockFromDrop(table, owner);
      return free;
   }

   @Test(timeout = 20000)
   public void rowsAreShownAndCloseUnlocks() throws Exception
   {
      SampleTable emp = new SampleTable("EMP", "SELECT ID, NAME FROM EMP ORDER BY ID");
      sampleContents(emp, new JFrame());

      final CommonSampleContentsDialog dialog = DialogDriver.waitFor(CommonSampleContentsDialog.class);
      assertNotNull(dialog);
      assertFalse(unlocked(emp));
      final JTable shown = table(dialog);
      final Object[] cells = new Object[3];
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
      SampleTable missing = new SampleTable("GONE", "SELECT * FROM GONE");
      sampleContents(missing, new JFrame());

      final MessageDialog message = DialogDriver.waitFor(MessageDialog.class);
      assertNotNull(message);
      final String[] text = new String[1];
      SwingUtilities.invokeAndWait(() -> {
         text[0] = DialogDriver.text(message);
         DialogDriver.click(message, "Close");
      });
      assertTrue(text[0], text[0].contains("GONE"));
      assertTrue(unlocked(missing));
      for (java.awt.Window w : java.awt.Window.getWindows())
         assertFalse(w instanceof CommonSampleContentsDialog && w.isShowing());
   }
}

/*
 * Runs SQLExecute against an in-memory H2 database holding a two-row STAFF table, created once for
 * the class, and reads every outcome from the Context it was given. A good query leaves an open
 * result set. Bad SQL leaves the SQL exception and one error message, with no statement or result
 * set. A closed pooled connection is replaced without error. A failed connection, whether from a
 * wrong password or a missing URL setting, becomes a connection exception that names the alias.
 */
package common;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

/** Query execution through SQLExecute on an H2 database. */
public class SQLExecuteTest
{
   @BeforeClass
   public static void createDatabase() throws Exception
   {
      // The alias fills {0}, so alias QUERYDB reaches the database created on the next line.
      System.setProperty("db2.tools.jdbc.url", "jdbc:h2:mem:{0};DB_CLOSE_DELAY=-1");
      try (Connection con = DriverManager.getConnection("jdbc:h2:mem:QUERYDB;DB_CLOSE_DELAY=-1", "SA", "pw");
           Statement st = con.createStatement())
      {
         st.execute("CREATE TABLE STAFF(ID INT, NAME VARCHAR(20))");
         // IDs 10 and 20 fix the order Sanders, Pernal for the ORDER BY query below.
         st.execute("INSERT INTO STAFF VALUES (10, 'Sanders'), (20, 'Pernal')");
      }
   }

   private static Context context(String alias, String sql)
   {
      Context context = new Context();
      context.setConnectionInfo(new ConnectionInfo(alias, new UserInfo("SA", "pw")));
      context.setSQL(sql);
      return context;
   }

   @Test
   public void queryLeavesResultSetInContext() throws Exception
   {
      Context context = context("QUERYDB", "SELECT NAME FROM STAFF ORDER BY ID");
      new SQLExecute(context).run();

      assertFalse(context.hasError());
      ResultSet rs = context.getResultSet();
      assertTrue(rs.next());
      assertEquals("Sanders", rs.getString(1));
      assertTrue(rs.next());
      assertEquals("Pernal", rs.getString(1));
      assertFalse(rs.next());
   }

   @Test
   public void badSqlIsReportedInContext()
   {
      Context context = context("QUERYDB", "SELECT NOSUCHCOLUMN FROM STAFF");
      new SQLExecute(context).run();

      assertNotNull(context.getSQLException());
      // On failure no result set or statement is left in the context.
      assertNull(context.getResultSet());
      assertNull(context.getStatement());
      assertEquals(1, context.getErrorMsg().size());
   }

   @Test
   public void droppedConnectionIsReplaced() throws Exception
   {
      Context context = context("QUERYDB", "SELECT COUNT(*) FROM STAFF");
      Connection first = context.getConnectionInfo().getConnection();
      // closeConnection returns true once it has closed the pooled connection; the run below must
      // then use a different one, as assertNotSame checks.
      assertTrue(context.getConnectionInfo().getPool().closeConnection(first));

      new SQLExecute(context).run();

      assertFalse(context.hasError());
      assertNotSame(first, context.getStatement().getConnection());
      assertTrue(context.getResultSet().next());
      // COUNT(*) over the two inserted rows.
      assertEquals(2, context.getResultSet().getInt(1));
   }

   @Test
   public void failedConnectionGivesConnectionExceptionForAlias() throws Exception
   {
      // wrong password
      DriverManager.getConnection("jdbc:h2:mem:QUERYDB2;DB_CLOSE_DELAY=-1", "SA", "pw").close();
      Context context = new Context();
      context.setConnectionInfo(new ConnectionInfo("QUERYDB2", new UserInfo("SA", "wrong")));
      context.setSQL("SELECT 1");
      new SQLExecute(context).run();
      assertTrue(context.getException() instanceof ConnectionException);
      assertEquals("QUERYDB2", ((ConnectionException)context.getException()).getAlias());

      // no URL setting for the alias
      String url = System.getProperty("db2.tools.jdbc.url");
      // Without the URL property the alias has no connection URL; finally restores the property so
      // later tests in the class still connect.
      System.clearProperty("db2.tools.jdbc.url");
      try
      {
         context.setConnectionInfo(new ConnectionInfo("NOURLDB", new UserInfo("SA", "pw")));
         new SQLExecute(context).run();
      }
      finally
      {
         System.setProperty("db2.tools.jdbc.url", url);
      }
      assertTrue(context.getException() instanceof ConnectionException);
      // The message begins with the SQL1013N code and names the unresolved alias.
      assertTrue(context.getException().getMessage(), context.getException().getMessage().startsWith("SQL1013N"));
      assertTrue(context.getException().getMessage().contains("NOURLDB"));
   }
}

/*
 * Runs DDLExecute against an in-memory H2 database named DDLDB. A second connection, opened once
 * and held in a static field, reads table counts apart from the context's own connection.
 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections. One test expects both
 * statements committed; the other expects a failing second statement to undo the first and leave
 * auto-commit on.
 */
package common;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

/** DDL/update execution through DDLExecute in one unit of work. */
public class DDLExecuteTest
{
   private static Connection other;

   @BeforeClass
   public static void createDatabase() throws Exception
   {
      // The test relies on {0} becoming the DDLDB name from the ConnectionInfo, so that both
      // connections reach one database.
      System.setProperty("db2.tools.jdbc.url", "jdbc:h2:mem:{0};DB_CLOSE_DELAY=-1");
      other = DriverManager.getConnection("jdbc:h2:mem:DDLDB;DB_CLOSE_DELAY=-1", "SA", "pw");
   }

   private static Context context(String[] sql)
   {
      Context context = new Context();
      context.setConnectionInfo(new ConnectionInfo("DDLDB", new UserInfo("SA", "pw")));
      context.setSQL(sql);
      return context;
   }

   private static int count(String table) throws SQLException
   {
      ResultSet rs = other.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
      rs.next();
      return rs.getInt(1);
   }

   @Test
   public void statementsAreCommitted() throws Exception
   {
      Context context = context(new String[] {
         "CREATE TABLE DEPT(ID INT)",
         "INSERT INTO DEPT VALUES (1), (2), (3)" });
      new DDLExecute(context).run();

      assertFalse(context.hasError());
      // The return code is 3, matching the three rows inserted by the last statement.
      assertEquals(3, context.getRC());
      assertEquals(3, count("DEPT"));
   }

   @Test
   public void failureRollsBackTheUnitOfWork() throws Exception
   {
      other.createStatement().execute("CREATE TABLE ORG(ID INT)");
      Context context = context(new String[] {
         "INSERT INTO ORG VALUES (1)",
         "INSERT INTO NOSUCHTABLE VALUES (2)" });
      new DDLExecute(context).run();

      assertNotNull(context.getSQLException());
      // Zero rows, seen through the other connection, means the first INSERT did not survive the
      // failure of the second.
      assertEquals(0, count("ORG"));
      // The context's connection is back in auto-commit mode after the failed unit of work.
      assertTrue(context.getConnectionInfo().getConnection().getAutoCommit());
   }
}

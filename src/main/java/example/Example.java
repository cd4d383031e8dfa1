/*
 * main fills an H2 table, then builds a frame on the event thread whose three buttons open dialogs
 * on one Example instance. That instance answers the dialogs' questions about the table, and
 * getTableContents reads its rows through the library's Context and connection pool. Actions
 * prints each generated command and later notifies its observers. The URL property must be set in
 * main before any dialog connects, because the pool builds its URL from it.
 */
package example;

import common.ConnectionInfo;
import common.Context;
import common.ContainerColumn;
import common.CommonContext;
import common.CommonSampleContentsInterface;
import common.DB2UDBExportTableCommand;
import common.DB2UDBExportTableDialog;
import common.DB2UDBRunStatisticsCommand;
import common.DB2UDBRunStatisticsDialog;
import common.DB2UDBTableContext;
import common.DB2UDBTableUtilityActionInterface;
import common.DB2UDBTableUtilityInfoInterface;
import common.LockObjectInterface;
import common.ObjectActionContext;
import common.ObjectDataInterface;
import common.SQLExecute;
import common.SampleContents;
import common.TableContents;
import common.UserInfo;

import db2_udb.FileSystem;
import db2_udb.NavMessages;

import java.awt.FlowLayout;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Observable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import navigator.NavObject;
import navigator.NavStringPool;

/**
 * The calling program's part, and no more: creates a small H2 database with one
 * table, points the library's connection setting at it and opens Sample Contents,
 * Run Statistics and Export for that table. The utility actions write the command
 * the library builds to standard output and report completion to the dialogs.
 */
public class Example extends NavObject
  implements CommonSampleContentsInterface, DB2UDBTableUtilityInfoInterface, LockObjectInterface
{
  /**
   * The alias fills the {0} of the URL pattern both for the setup connection in main and for the
   * pool's connection, so both reach the same database.
   */
  private static final String ALIAS = "EXAMPLE";
  private final FileSystem fileSystem = new FileSystem();

  /** The back end of the table utilities: reports each action to the dialog observing it. */
  private class Actions extends Observable implements DB2UDBTableUtilityActionInterface
  {
    public int runStatistics(DB2UDBTableContext ctx)
    {
      // named puts the schema and table name into the context before the command is generated,
      // here ADMIN and STAFF.
      return run(ctx, new DB2UDBRunStatisticsCommand().generateRunStatisticsCommand(named(ctx)));
    }

    public int reorg(DB2UDBTableContext ctx)
    {
      // Returns 1 without printing a command or notifying observers, unlike run, which returns 0.
      return 1;
    }

    public int export(DB2UDBTableContext ctx)
    {
      // the Export dialog shows the messages the back end reports on completion
      Vector done = new Vector();
      // The completion message is stored in the context before run notifies, so the dialog finds
      // it when the notification arrives.
      done.addElement(NavMessages.getMsg("DBA0000I", null));
      ctx.setMessageText(done);
      return run(ctx, new DB2UDBExportTableCommand().generateExportTableCommand(ctx));
    }

    public int load(DB2UDBTableContext ctx)
    {
      return 1;
    }

    private DB2UDBTableContext named(DB2UDBTableContext ctx)
    {
      // Overwrites whatever names the dialog put in the context.
      ctx.schemaName = getSchemaName();
      ctx.tableName = getTableName();
      return ctx;
    }

    private int run(final DB2UDBTableContext ctx, String command)
    {
      System.out.println(command);
      // setChanged is needed because Observable.notifyObservers does nothing while the changed
      // flag is clear; invokeLater delivers the notice on the event thread after the action has
      // returned.
      SwingUtilities.invokeLater(() -> { setChanged(); notifyObservers(ctx); });
      return 0;
    }
  }

  public Example()
  {
    // The object's name is the table name, so getFullName gives ADMIN.STAFF.
    super("STAFF");
  }

  public String getTableName() { return getName(); }
  public String getSchemaName() { return "ADMIN"; }
  public String getFullName() { return getSchemaName() + "." + getName(); }
  public String getDatabaseVersion() { return "7.2"; }
  public FileSystem getFileSystem() { return fileSystem; }
  public int getMode() { return UDB; }
  public int getPartitionNodeNumber() { return -1; }
  public boolean isPartitioned() { return false; }
  public void clearCacheAndUpdate() { }
  public Vector getTempTablespaces() { return new Vector(); }
  public Vector getTableIndexes() { return new Vector(); }
  public Vector getTableColumns() { return new Vector(); }
  public Vector getDBSchemaNames() { return new Vector(); }
  public Vector getTablesFromSchema(String schema) { return new Vector(); }
  /**
   * Empty vectors and null answer for a table with no indexes, columns or parents.
   */
  public Vector getParentsForObject() { return null; }

  public CommonContext getTableContents(TableContents tableContents)
  {
    Context context = new Context();
    // SA with an empty password is the user that main created the table with; the pool uses it
    // only when the alias has no open connection.
    context.setConnectionInfo(new ConnectionInfo(ALIAS, new UserInfo("SA", "")));
    context.setSQL("SELECT * FROM " + getFullName());
    // run is called on the calling thread, so the result set or error is in the context when it
    // returns.
    new SQLExecute(context).run();
    try
    {
      if (!context.hasError())
      {
        ResultSetMetaData md = context.getResultSet().getMetaData();
        ContainerColumn[] columns = new ContainerColumn[md.getColumnCount()];
        // JDBC column numbers start at 1, hence i + 1; every column is shown as String.
        for (int i = 0; i < columns.length; i++)
          columns[i] = new ContainerColumn(md.getColumnName(i + 1), String.class);
        tableContents.setColumnNames(columns);
        tableContents.setResultSet(context.getResultSet());
      }
    }
    catch (SQLException e)
    {
      // A metadata failure goes into the same context, so the caller sees it as it would an
      // execution error.
      context.setException(e);
    }
    return context;
  }

  public static void main(String[] args) throws Exception
  {
    // A pattern given on the command line is kept; the default H2 in-memory URL uses
    // DB_CLOSE_DELAY=-1 so the database outlives this setup connection.
    String url = System.getProperty("db2.tools.jdbc.url", "jdbc:h2:mem:{0};DB_CLOSE_DELAY=-1");
    System.setProperty("db2.tools.jdbc.url", url);
    try (Connection con = DriverManager.getConnection(url.replace("{0}", ALIAS), "SA", "");
         Statement st = con.createStatement())
    {
      st.execute("CREATE SCHEMA IF NOT EXISTS ADMIN");
      st.execute("CREATE TABLE IF NOT EXISTS ADMIN.STAFF(ID INT PRIMARY KEY, NAME VARCHAR(20), DEPT INT)");
      // MERGE on the primary key lets the rows be written again without a duplicate-key error.
      st.execute("MERGE INTO ADMIN.STAFF VALUES (10, 'Sanders', 20), (20, 'Pernal', 20), (30, 'Marenghi', 38)");
    }

    final Example table = new Example();
    final Actions actions = table.new Actions();
    // invokeAndWait builds the window on the event thread and makes main wait until it is shown.
    SwingUtilities.invokeAndWait(() -> {
      final JFrame frame = new JFrame("Example - " + table.getFullName());
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.getContentPane().setLayout(new FlowLayout());
      JButton sample = new JButton(NavStringPool.get(452));
      // The table is both the focus object and the only selected object of the action.
      sample.addActionListener(e -> new SampleContents(NavStringPool.get(452), "").actionPerformedInContext(
        new ObjectActionContext(e, table, new ObjectDataInterface[] { table }, frame)));
      JButton runstats = new JButton(NavStringPool.get(460));
      runstats.addActionListener(e -> new DB2UDBRunStatisticsDialog(table, actions, frame).setVisible(true));
      JButton export = new JButton(NavStringPool.get(454));
      export.addActionListener(e -> new DB2UDBExportTableDialog(table, actions, null, frame).setVisible(true));
      frame.getContentPane().add(sample);
      frame.getContentPane().add(runstats);
      frame.getContentPane().add(export);
      frame.pack();
      frame.setLocation(0, 600);
      frame.setVisible(true);
      // Run Statistics and Export both lock the table for update: the second waits until the first is closed
      sample.doClick();
      runstats.doClick();
    });
  }
}

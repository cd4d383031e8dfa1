package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import db2_udb.DB2System;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import navigator.ToolsSettingsObject;

import org.junit.Test;

/** Show SQL: the statements with the terminator setting, and Save Script. */
public class ShowSQLTest
{
  @Test
  public void showsStatementsWithTerminatorAndSavesThemAsScript() throws Exception
  {
    File dir = Files.createTempDirectory("showsql").toFile();
    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY, new File(dir, "settings").getPath());
    ToolsSettingsObject.getSingleInstance().setToolSetting(2, "1");
    ToolsSettingsObject.getSingleInstance().setToolSetting(3, "@");

    final ShowSQLDialog dlg = new ShowSQLDialog((JFrame) null, false, new DB2System("SYS1"));
    dlg.setSQL("CONNECT TO SAMPLE");
    dlg.addSQL("RUNSTATS ON TABLE ADMIN.STAFF");
    assertEquals("CONNECT TO SAMPLE@\nRUNSTATS ON TABLE ADMIN.STAFF@\n", DialogDriver.text(dlg));

    File script = new File(dir, "staff.db2");
    TableUtilityCaller.approveNextFileChooser(script);
    SwingUtilities.invokeAndWait(() -> DialogDriver.click(dlg, "Save Script..."));
    assertEquals("CONNECT TO SAMPLE@\nRUNSTATS ON TABLE ADMIN.STAFF@" + System.lineSeparator(),
                 new String(Files.readAllBytes(script.toPath())));

    // without a DB2System there is no Save Script, and no terminator when the setting is off
    ToolsSettingsObject.getSingleInstance().setToolSetting(2, "0");
    ShowSQLDialog plain = new ShowSQLDialog((JFrame) null, false);
    plain.setSQL("CONNECT TO SAMPLE");
    assertEquals("CONNECT TO SAMPLE\n", DialogDriver.text(plain));
    assertNull(DialogDriver.button(plain, "Save Script..."));
    dlg.dispose();
    plain.dispose();
  }
}

/*
 * Checks that ShowSQLDialog ends each statement with the terminator set in the tool settings file.
 * Save Script must write the same text to the file picked in the chooser. The settings file is
 * chosen through a system property, so each part of the test points it at its own file in a fresh
 * temporary directory.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
    File settings = new File(dir, "settings");
    // With these two entries each statement must be shown followed by "@", as the assertion below
    // expects.
    Files.write(settings.toPath(), "3=@\n2=1\n".getBytes());
    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY, settings.getPath());

    final ShowSQLDialog dlg = new ShowSQLDialog((JFrame) null, false, new DB2System("SYS1"));
    dlg.addSQL(new String[] {"CONNECT TO SAMPLE", "RUNSTATS ON TABLE ADMIN.STAFF"});
    assertEquals("CONNECT TO SAMPLE@\nRUNSTATS ON TABLE ADMIN.STAFF@\n", DialogDriver.text(dlg));

    File script = new File(dir, "staff.db2");
    // The answering thread starts before the click, because the chooser is modal and the click
    // does not return until it closes.
    TableUtilityCaller.approveNextFileChooser(script);
    SwingUtilities.invokeAndWait(() -> DialogDriver.click(dlg, "Save Script..."));
    // The saved script ends its line with the platform separator, while the dialog text uses "\n".
    assertEquals("CONNECT TO SAMPLE@\nRUNSTATS ON TABLE ADMIN.STAFF@" + System.lineSeparator(),
                 new String(Files.readAllBytes(script.toPath())));

    // another settings file: no terminator until it is set there, and then ";" by default
    File other = new File(dir, "other");
    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY, other.getPath());
    // Built without a DB2System, so the dialog offers no Save Script button.
    ShowSQLDialog plain = new ShowSQLDialog((JFrame) null, false);
    plain.setSQL("CONNECT TO SAMPLE");
    assertEquals("CONNECT TO SAMPLE\n", DialogDriver.text(plain));
    assertNull("no Save Script without a DB2System", DialogDriver.button(plain, "Save Script..."));
    // With only this setting in the new file the terminator defaults to ";", and the setting is
    // written through to the file, as checked below.
    ToolsSettingsObject.getSingleInstance().setToolSetting(2, "1");
    plain.setSQL("CONNECT TO SAMPLE");
    assertEquals("CONNECT TO SAMPLE;\n", DialogDriver.text(plain));
    assertTrue(Files.readAllLines(other.toPath()).contains("2=1"));
    dlg.dispose();
    plain.dispose();
  }
}

package navigator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The tools settings: values of the DB2 tools kept by number (for example 2 "use a statement
 * termination character" ("1" or "0") and 3 the termination character; 38-46 font name, font
 * size and scale-to-fit ("TRUE"/"FALSE") for printing a process, a process as text and a schema).
 * <p>
 * The settings are kept in a settings file, whose location is given by the system property
 * <code>db2.tools.settings</code> (default: <code>.db2tools/toolsettings.properties</code> in the
 * user's home directory). A number never set has its default value, else "".
 * </p>
 */
public class ToolsSettingsObject
{
  /** The system property naming the settings file. */
  public static final String SETTINGS_FILE_PROPERTY = "db2.tools.settings";

  private static ToolsSettingsObject singleInstance;

  private static final String[][] DEFAULTS = {
    { "3", ";" },
    { "38", "Dialog" }, { "39", "10" }, { "40", "TRUE" },
    { "41", "Dialog" }, { "42", "10" }, { "43", "TRUE" },
    { "44", "Dialog" }, { "45", "10" }, { "46", "TRUE" } };

  private File settingsFile;
  private Properties settings = new Properties();

  private ToolsSettingsObject(File settingsFile)
  {
    NavTrace trace = new NavTrace(this, "ToolsSettingsObject()");
    this.settingsFile = settingsFile;
    if (settingsFile.isFile())
    {
      try (InputStream in = new FileInputStream(settingsFile))
      {
        settings.load(in);
      }
      catch (IOException e)
      {
        trace.write("cannot read " + settingsFile + ": " + e);
      }
    }
    trace.x();
  }

  /**
   * Returns the tools settings of the settings file named now by the system property
   * (read anew when the property names another file).
   */
  public static synchronized ToolsSettingsObject getSingleInstance()
  {
    File file = settingsFileName();
    if (singleInstance == null || !singleInstance.settingsFile.equals(file))
      singleInstance = new ToolsSettingsObject(file);
    return singleInstance;
  }

  /**
   * Returns the value of the setting with the given number (its default, or "", if never set).
   */
  public static String getToolSetting(int id)
  {
    return getSingleInstance().settings.getProperty(String.valueOf(id), defaultSetting(id));
  }

  /**
   * Sets the setting with the given number and writes the settings file.
   */
  public synchronized void setToolSetting(int id, String value)
  {
    NavTrace trace = new NavTrace(this, "setToolSetting(" + id + ")");
    settings.setProperty(String.valueOf(id), value);
    settingsFile.getAbsoluteFile().getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(settingsFile))
    {
      settings.store(out, "DB2 tools settings");
    }
    catch (IOException e)
    {
      trace.write("cannot write " + settingsFile + ": " + e);
    }
    trace.x();
  }

  private static File settingsFileName()
  {
    String name = System.getProperty(SETTINGS_FILE_PROPERTY);
    if (name == null || name.length() == 0)
      return new File(new File(System.getProperty("user.home"), ".db2tools"), "toolsettings.properties");
    return new File(name);
  }

  private static String defaultSetting(int id)
  {
    String key = String.valueOf(id);
    for (int i = 0; i < DEFAULTS.length; i++)
      if (DEFAULTS[i][0].equals(key)) return DEFAULTS[i][1];
    return "";
  }
}

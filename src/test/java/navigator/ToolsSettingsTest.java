package navigator;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Tool settings are kept in the settings file named by the system property. */
public class ToolsSettingsTest
{
  @Test
  public void settingsAreKeptInTheSettingsFile() throws Exception
  {
    File dir = Files.createTempDirectory("settings").toFile();
    File first = new File(dir, "a/settings");
    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY, first.getPath());
    assertEquals("defaults before anything is set", ";", ToolsSettingsObject.getToolSetting(3));
    assertEquals("TRUE", ToolsSettingsObject.getToolSetting(40));
    ToolsSettingsObject.getSingleInstance().setToolSetting(3, "@");
    ToolsSettingsObject.getSingleInstance().setToolSetting(38, "Serif");

    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY, new File(dir, "b").getPath());
    assertEquals("another file has its own settings", ";", ToolsSettingsObject.getToolSetting(3));

    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY, first.getPath());
    assertEquals("@", ToolsSettingsObject.getToolSetting(3));
    assertEquals("Serif", ToolsSettingsObject.getToolSetting(38));
  }
}

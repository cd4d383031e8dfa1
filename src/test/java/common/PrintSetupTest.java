/*
 * Drives the Print Setup dialog through a callback that runs when the dialog is shown, then checks
 * what landed in the tool settings. Each test first points the settings file property at an unused
 * temporary path and clears the property afterwards, so saved values do not leak between tests.
 * One test chooses a font and size, toggles a button and presses OK for the text print kind. The
 * other seeds settings for the schema kind, records what the dialog shows, changes the size and
 * cancels.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import navigator.NavStringPool;
import navigator.ToolsSettingsObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Print Setup chooses font, size and scale or tile per print kind and keeps them in the tool settings. */
public class PrintSetupTest
{
  private File settings;
  private JFrame owner = new JFrame();

  @Before
  public void setUp() throws Exception
  {
    settings = File.createTempFile("toolsettings", ".properties");
    // Only the unique name is kept; with the file deleted, the final check shows that saving
    // creates it.
    settings.delete();
    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY, settings.getPath());
  }

  @After
  public void tearDown()
  {
    owner.dispose();
    settings.delete();
    System.clearProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY);
  }

  /**
   * Depth-first walk collecting combo boxes in component order; the tests treat index 0 as the
   * font box and index 1 as the size box.
   */
  private static List<ComboBox> combos(Container c, List<ComboBox> found)
  {
    for (Component child : c.getComponents())
    {
      if (child instanceof ComboBox) found.add((ComboBox)child);
      else if (child instanceof Container) combos((Container)child, found);
    }
    return found;
  }

  @Test
  public void okSavesTheChoiceOfThePrintKind()
  {
    DialogDriver.whenShown(PrintSetup.class, d -> {
      List<ComboBox> boxes = combos(d, new ArrayList<ComboBox>());
      boxes.get(0).setSelectedItem("Monospaced");
      boxes.get(1).setSelectedItem("14");
      DialogDriver.click(d, NavStringPool.get(1418));
      DialogDriver.click(d, "OK");
    });
    // The assertions right after rely on the constructor returning only once the callback has
    // closed the dialog.
    new PrintSetup(owner, PrintSetup.PROCESS_TEXT);

    assertEquals("Monospaced", ToolsSettingsObject.getToolSetting(41));
    assertEquals("14", ToolsSettingsObject.getToolSetting(42));
    // Clicking the toggle stored FALSE under key 43, while key 40 still reads TRUE.
    assertEquals("FALSE", ToolsSettingsObject.getToolSetting(43));
    assertEquals("TRUE", ToolsSettingsObject.getToolSetting(40));   // other kinds untouched
    assertTrue(settings.isFile());
  }

  @Test
  public void showsTheSavedChoiceAndCancelKeepsIt()
  {
    ToolsSettingsObject tools = ToolsSettingsObject.getSingleInstance();
    tools.setToolSetting(44, "Serif");
    tools.setToolSetting(45, "12");
    tools.setToolSetting(46, "FALSE");
    final Object[] shown = new Object[3];
    DialogDriver.whenShown(PrintSetup.class, d -> {
      List<ComboBox> boxes = combos(d, new ArrayList<ComboBox>());
      shown[0] = boxes.get(0).getSelectedItem();
      shown[1] = boxes.get(1).getSelectedItem();
      // Key 46 holds FALSE yet the button shows selected, so the dialog displays the inverse of
      // the stored flag.
      shown[2] = Boolean.valueOf(DialogDriver.button(d, NavStringPool.get(1418)).isSelected());
      boxes.get(1).setSelectedItem("20");
      DialogDriver.click(d, "Cancel");
    });
    new PrintSetup(owner, PrintSetup.SCHEMA);

    assertEquals("Serif", shown[0]);
    assertEquals("12", shown[1]);
    assertEquals(Boolean.TRUE, shown[2]);
    // Cancel drops the change to 20 and leaves the stored 12.
    assertEquals("12", ToolsSettingsObject.getToolSetting(45));
  }
}

package navigator;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JFrame;

/**
 * The fonts installed on this machine and the font sizes the tools offer. A font is
 * shown under its name in the language of the user (NLS name) and kept in the tools
 * settings under its font (family) name.
 */
public class TSFonts
{
  private static final String[] SIZES = {
    "6", "7", "8", "9", "10", "11", "12", "14", "16", "18", "20", "24", "28", "32", "36", "48", "72" };

  private String[] fonts;
  private Hashtable nlsNames = new Hashtable();   // font name -> NLS name
  private Hashtable fontNames = new Hashtable();  // NLS name -> font name

  /**
   * Lists the fonts for choosing a font in the given frame; the settings hold the
   * chosen names (fonts and sizes do not depend on them).
   */
  public TSFonts(JFrame frame, ToolsSettingsObject settings)
  {
    NavTrace trace = new NavTrace(this, "TSFonts()");
    Locale locale = DB2StringPoolFactory.getLocale();
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    fonts = environment.getAvailableFontFamilyNames(locale);
    Font[] all = environment.getAllFonts();
    for (int i = 0; i < all.length; i++)
    {
      String name = all[i].getFamily(Locale.ENGLISH);
      String nlsName = all[i].getFamily(locale);
      nlsNames.put(name, nlsName);
      fontNames.put(nlsName, name);
    }
    trace.x();
  }

  /**
   * Returns the NLS names of the installed fonts, in alphabetical order.
   */
  public String[] getFonts()
  {
    return fonts;
  }

  /**
   * Returns the font sizes to choose from.
   */
  public String[] getSizes()
  {
    return SIZES;
  }

  /**
   * Returns the NLS name of a font given by its font name (the name itself if it has
   * no other, like the logical fonts "Dialog" or "Serif").
   */
  public String getNLSFontName(String fontName)
  {
    String nlsName = (String)nlsNames.get(fontName);
    return nlsName == null ? fontName : nlsName;
  }

  /**
   * Returns the font name of a font given by its NLS name (the name itself if it has
   * no other).
   */
  public String getFontName(String nlsFontName)
  {
    String fontName = (String)fontNames.get(nlsFontName);
    return fontName == null ? nlsFontName : fontName;
  }
}

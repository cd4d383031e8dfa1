package db2_udb;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The message catalog of the tools (NavMessages.properties): for a message id,
 * the message text "ID+type  text" with its arguments {0}, {1}... substituted,
 * and the second-level text (the explanation) under "ID.explanation".
 * An id may be given with or without its type letter (SQL3107W or SQL3107).
 * An id that the catalog lacks is answered, under that id, with SQL10007 naming it.
 */
public class NavMessages
{
  private static Properties catalog;

  public static String getMsg(String id, String[] args)
  {
    String text = lookup(id, "");
    // The answer for an unknown id starts with that id, followed by the SQL10007 text naming it.
    if (text == null) return id + "  " + getMsg("SQL10007", new String[] {id});
    // Placeholders are replaced by index and a null argument becomes empty; a placeholder without
    // an argument stays as it is. For example, "{0} in {1}" with {"EMP"} gives "EMP in {1}".
    for (int i = 0; args != null && i < args.length; i++)
      text = text.replace("{" + i + "}", args[i] == null ? "" : args[i]);
    return text;
  }

  public static String get2ndLevelMsg(String id)
  {
    String text = lookup(id, ".explanation");
    // An id without an explanation gets the explanation of SQL10007 instead.
    return text == null ? lookup("SQL10007", ".explanation") : text;
  }

  private static synchronized String lookup(String id, String suffix)
  {
    if (catalog == null)
    {
      Properties loaded = new Properties();
      try (InputStream in = NavMessages.class.getResourceAsStream("NavMessages.properties"))
      {
        loaded.load(new InputStreamReader(in, "UTF-8"));
      }
      catch (IOException e)
      {
        throw new IllegalStateException("The message catalog cannot be read", e);
      }
      catalog = loaded;   // kept only once read, so a failed read is not taken for an empty catalog
    }
    // The catalog is loaded even for a null id.
    if (id == null) return null;
    String text = catalog.getProperty(id + suffix);
    // The type letter is dropped only when the full id is missing. For example, SQL3107W falls
    // back to SQL3107.
    if (text == null && id.length() > 1 && Character.isLetter(id.charAt(id.length() - 1)))
      text = catalog.getProperty(id.substring(0, id.length() - 1) + suffix);
    return text;
  }
}

package com.ibm.db2.tools.common;

import java.awt.event.KeyEvent;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Locale, calendar and the text of the string pools. Each pool is a
 * properties file beside its class (id=text); a text is read once and the
 * same String instance is returned on every later call.
 */
public class DB2StringPoolFactory
{
  /**
   * Pools cached per class; only getString touches the map, and it is synchronized.
   */
  private static final Map<Class<?>, Properties> pools = new HashMap<Class<?>, Properties>();

  public static Locale getLocale()
  {
    return Locale.getDefault();
  }

  public static Calendar getCalendar()
  {
    return Calendar.getInstance(getLocale());
  }

  /** The text of id in the pool of the given class, or "" when the pool has no such id. */
  public static synchronized String getString(Class<?> pool, int id)
  {
    Properties texts = pools.get(pool);
    if (texts == null)
    {
      texts = new Properties();
      try (InputStream in = pool.getResourceAsStream(pool.getSimpleName() + ".properties"))
      {
        // A missing file leaves an empty pool that stays cached, so every id gives "". A read
        // error is traced and also cached, never retried.
        if (in != null) texts.load(new java.io.InputStreamReader(in, "UTF-8"));
      }
      catch (java.io.IOException e)
      {
        new CommonTrace(pool, "getString").write(e.toString());
      }
      pools.put(pool, texts);
    }
    // The key is the decimal id: id 42 reads key "42".
    return texts.getProperty(Integer.toString(id), "");
  }

  /** The mnemonic of a text: the first character of the pool's entry -id, else the text's first letter or digit. */
  public static char getMnemonic(Class<?> pool, int id)
  {
    String text = getString(pool, id);
    // The mnemonic entry sits at the negated id: for id 42, key "-42".
    String mnemonic = getString(pool, -id);
    if (mnemonic.length() > 0) return Character.toUpperCase(mnemonic.charAt(0));
    for (int i = 0; i < text.length(); i++)
      if (Character.isLetterOrDigit(text.charAt(i))) return Character.toUpperCase(text.charAt(i));
    // 0 means no mnemonic; addButton then sets none.
    return 0;
  }

  /** The key code of the mnemonic, for setMnemonic(int). */
  public static int getMnemonicCode(Class<?> pool, int id)
  {
    char c = getMnemonic(pool, id);
    return c == 0 ? 0 : KeyEvent.getExtendedKeyCodeForChar(c);
  }
}

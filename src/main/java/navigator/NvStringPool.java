package navigator;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

/**
 * The string pool NvStringPool: the texts of NvStringPool.properties by id.
 */
public class NvStringPool
{
  public static String get(int id)
  {
    return DB2StringPoolFactory.getString(NvStringPool.class, id);
  }

  public static char getMnemonic(int id)
  {
    return DB2StringPoolFactory.getMnemonic(NvStringPool.class, id);
  }

  public static int getMnemonicCode(int id)
  {
    return DB2StringPoolFactory.getMnemonicCode(NvStringPool.class, id);
  }
}

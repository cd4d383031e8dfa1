package navigator;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

/**
 * The string pool NavStringPool: the texts of NavStringPool.properties by id.
 */
public class NavStringPool
{
  public static String get(int id)
  {
    return DB2StringPoolFactory.getString(NavStringPool.class, id);
  }


  public static int getMnemonicCode(int id)
  {
    return DB2StringPoolFactory.getMnemonicCode(NavStringPool.class, id);
  }
}

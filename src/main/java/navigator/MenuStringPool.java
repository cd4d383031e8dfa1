package navigator;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

/**
 * The string pool MenuStringPool: the texts of MenuStringPool.properties by id.
 */
public class MenuStringPool
{
  public static String get(int id)
  {
    return DB2StringPoolFactory.getString(MenuStringPool.class, id);
  }
}

package db2_390;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

/**
 * The string pool D391StringPool: the texts of D391StringPool.properties by id.
 */
public class D391StringPool
{
  public static String get(int id)
  {
    return DB2StringPoolFactory.getString(D391StringPool.class, id);
  }
}

package com.ibm.db2.tools.common;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

/**
 * The string pool CmStringPool: the texts of CmStringPool.properties by id.
 */
public class CmStringPool
{
  public static String get(int id)
  {
    return DB2StringPoolFactory.getString(CmStringPool.class, id);
  }

  public static char getMnemonic(int id)
  {
    return DB2StringPoolFactory.getMnemonic(CmStringPool.class, id);
  }
}

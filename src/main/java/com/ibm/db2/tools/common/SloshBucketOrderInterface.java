package com.ibm.db2.tools.common;

/**
 * Keeps the ascending/descending order of the items of a slosh bucket side
 * (e.g. the columns of a sort order).
 */
public interface SloshBucketOrderInterface
{
  public boolean getIsAscending(Object item);

  public void setIsAscending(Object item, boolean ascending);
}

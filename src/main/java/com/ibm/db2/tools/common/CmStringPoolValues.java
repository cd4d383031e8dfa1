package com.ibm.db2.tools.common;

/**
 * Marker of the classes that take their texts from CmStringPool.
 */
public interface CmStringPoolValues
{
}

package com.ibm.db2.tools.common;

/**
 * Marks the windows of the tools (CommonDialog) that a panel may be placed in.
 */
public interface CommonWindowInterface
{
}

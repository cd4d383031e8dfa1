package com.ibm.db2.tools.common.support;

/**
 * An input component that can require a value (BasicContainer,
 * ListTextField); each has its own setRequired, isValueValid and
 * AssistListener methods.
 */
public interface AssistComponent
{
}

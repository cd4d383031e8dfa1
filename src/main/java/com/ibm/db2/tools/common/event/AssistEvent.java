package com.ibm.db2.tools.common.event;

import java.util.EventObject;

/**
 * Event sent to AssistListeners when the validity of an assisted input
 * component (one that may require a value) changes.
 */
public class AssistEvent extends EventObject
{
  /**
   * Constructs an AssistEvent.
   * @param source the component whose validity changed
   */
  public AssistEvent(Object source)
  {
    super(source);
  }
}

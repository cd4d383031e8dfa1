package com.ibm.db2.tools.common.event;

import java.util.EventListener;

/**
 * Listener told when an assisted input component becomes valid or invalid
 * (for example, a required field is emptied or filled in).
 */
public interface AssistListener extends EventListener
{
  /**
   * Called when the validity of the source component changes; the source
   * tells its new state through its isValueValid().
   * @param e the event, its source is the component
   */
  public void validityChanged(AssistEvent e);
}

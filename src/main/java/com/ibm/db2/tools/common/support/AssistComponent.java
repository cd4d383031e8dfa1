package com.ibm.db2.tools.common.support;

import com.ibm.db2.tools.common.event.AssistListener;

/**
 * An input component that can require a value: when it is required, enabled
 * and empty its value is not valid; it then shows the error border of the
 * AssistManager and tells its AssistListeners.
 */
public interface AssistComponent
{
  /**
   * Sets whether a value is required.
   * @param required true if the component must not be left empty
   */
  public void setRequired(boolean required);

  /**
   * @return true if a value is required
   */
  public boolean getRequired();

  /**
   * @return true if the current value is valid
   */
  public boolean isValueValid();

  /**
   * Checks the current value, updates the border and tells the listeners
   * if the validity changed.
   */
  public void verify();

  /**
   * Adds a listener; it is called at once with the current validity.
   * @param listener the listener
   */
  public void addAssistListener(AssistListener listener);

  /**
   * Removes a listener.
   * @param listener the listener
   */
  public void removeAssistListener(AssistListener listener);
}

package com.ibm.db2.tools.common.support;

import java.awt.Color;
import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.Border;

/**
 * Holds the policies and borders shared by the assisted input components
 * (AssistComponent): whether an invalid (required but empty) component
 * shows an error border, whether it beeps, and whether the error line is
 * drawn inside the component's normal border.
 */
public class AssistManager
{
  /** Colour of the error line of an invalid component. */
  private static final Color errorColor = Color.red;

  private static boolean beepPolicy = true;
  private static boolean errorBordersPolicy = true;
  private static boolean insideBordersPolicy = true;

  /**
   * @return true if components beep when their value becomes invalid
   */
  public static boolean getBeepPolicy()
  {
    return beepPolicy;
  }

  /**
   * @return true if invalid components show an error border
   */
  public static boolean getErrorBordersPolicy()
  {
    return errorBordersPolicy;
  }

  /**
   * @return true if the valid/error line is drawn inside the normal border
   */
  public static boolean getInsideBordersPolicy()
  {
    return insideBordersPolicy;
  }

  /**
   * Sets whether the valid/error line is drawn inside the normal border
   * (true) or is the whole border of an invalid component (false).
   * @param inside the policy
   */
  public static void setInsideBordersPolicy(boolean inside)
  {
    insideBordersPolicy = inside;
  }

  /**
   * Returns the border for a valid component.
   * @param key "Assist.nested.border", "Assist.nested.error.border",
   *            "Cell.expansion.border" or a UIManager border key
   *            such as "TextField.border"
   * @return the border
   */
  public static Border getBorder(String key)
  {
    return getBorder(key, true);
  }

  /**
   * Returns the border for a valid or an invalid component. The "Assist."
   * keys are the lines used for components nested in another one (a table
   * cell, a field with a button), which has the outer border: an empty
   * line, or the error line. For a UIManager key the result is that border
   * with the empty or the error line inside it (inside borders policy), or,
   * without that policy, the UIManager border when valid and the error line
   * alone when not.
   * @param key the border key
   * @param valid false for the error border
   * @return the border
   */
  public static Border getBorder(String key, boolean valid)
  {
    if ("Assist.nested.border".equals(key))
      return BorderFactory.createEmptyBorder(1, 1, 1, 1);
    if ("Assist.nested.error.border".equals(key))
      return BorderFactory.createLineBorder(errorColor);
    if ("Cell.expansion.border".equals(key))
      return BorderFactory.createCompoundBorder(
        BorderFactory.createLineBorder(Color.black),
        BorderFactory.createEmptyBorder(0, 1, 0, 1));

    Border line = valid ? BorderFactory.createEmptyBorder(1, 1, 1, 1)
                        : BorderFactory.createLineBorder(errorColor);
    Border base = UIManager.getBorder(key);
    if (insideBordersPolicy)
      return BorderFactory.createCompoundBorder(base, line);
    return valid ? base : line;
  }
}

/*
 * Checks LogonDialog.challengeUser with a handler that runs when the dialog shows. The handler
 * reads the dialog's text and the user ID's error state, fills the LogonPanel fields and presses a
 * button. OK returns a UserInfo with the user ID trimmed; Cancel and closing the window both
 * return null.
 */
package common;

import static org.junit.Assert.*;

import java.awt.event.WindowEvent;
import org.junit.Test;

/** Logon. */
public class LogonDialogTest
{
  private static LogonDialog dialog()
  {
    // A fresh dialog for each call, with one title line and one message line; the message is
    // expected in the shown text.
    return new LogonDialog("Logon", new String[] {"Connect to SAMPLE"},
                           new String[] {"SQL30082N  Security processing failed."},
                           null, true, "logon01");
  }

  @Test
  public void okReturnsTheEnteredUserAndCancelNull()
  {
    // Values read inside the handler are stored here and asserted after challengeUser returns.
    final String[] shown = new String[2];
    DialogDriver.whenShown(LogonDialog.class, d -> {
      LogonPanel panel = (LogonPanel) find(d, LogonPanel.class);
      shown[0] = DialogDriver.text(d);
      shown[1] = "" + ValidatingTextFieldTest.showsError(panel.displayUserid);
      panel.displayUserid.setText("  db2admin ");
      panel.displayPassword.setText("pw");
      DialogDriver.click(d, "OK");
    });
    UserInfo user = dialog().challengeUser();
    assertTrue(shown[0].contains("SQL30082N"));
    assertEquals("true", shown[1]);  // the user ID is required and empty
    // Entered as "  db2admin " and returned trimmed.
    assertEquals("db2admin", user.getUserid());
    assertEquals("pw", user.getPassword());

    DialogDriver.whenShown(LogonDialog.class, d -> DialogDriver.click(d, "Cancel"));
    assertNull(dialog().challengeUser(new UserInfo("db2admin", "pw")));

    DialogDriver.whenShown(LogonDialog.class,
      d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
    assertNull(dialog().challengeUser());
  }

  /**
   * Depth-first search for the first component of the given type; a match is returned before its
   * own children are searched.
   */
  private static java.awt.Component find(java.awt.Container c, Class<?> type)
  {
    for (java.awt.Component child : c.getComponents())
    {
      if (type.isInstance(child))
        return child;
      if (child instanceof java.awt.Container)
      {
        java.awt.Component found = find((java.awt.Container) child, type);
        if (found != null)
          return found;
      }
    }
    return null;
  }
}

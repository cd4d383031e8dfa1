package common;

import static org.junit.Assert.*;

import com.ibm.db2.tools.common.AssistField;
import java.util.Vector;
import java.util.List;
import javax.swing.JFrame;
import javax.swing.JTextField;
import org.junit.Test;

/** Find and find next. */
public class FindDialogTest
{
  /** A find owner that records the calls and finds only "dept". */
  static class Owner implements FindInterface
  {
    /**
     * This is a synchronized Vector, because the test thread polls its size while the dialog's
     * finds add to it.
     */
    List<String> calls = new Vector<String>();
    boolean caseSensitive;
    String last = "";

    public String getFindString() { return last; }
    public boolean getCaseSensitive() { return caseSensitive; }
    public void setCaseSensitive(boolean sensitive) { caseSensitive = sensitive; }
    public void findNextString() { calls.add("next " + last); }
    public int find(String findString, boolean caseSensitive)
    {
      calls.add(findString + " " + caseSensitive);
      last = findString;
      // Only "dept" gives a position. A result of -1 means not found, and then the dialog is shown
      // again.
      return "dept".equals(findString) ? 4 : -1;
    }
  }

  /** The dialog's search field. */
  private static JTextField field(java.awt.Container c)
  {
    // The search is depth-first and returns the first AssistField found, or null if there is none.
    for (java.awt.Component child : c.getComponents())
    {
      JTextField f = child instanceof AssistField ? (JTextField) child
        : child instanceof java.awt.Container ? field((java.awt.Container) child) : null;
      if (f != null)
        return f;
    }
    return null;
  }

  @Test
  public void findHandsStringAndCaseToOwnerAndSearchesAgain() throws Exception
  {
    final Owner owner = new Owner();
    DialogDriver.whenShown(FindDialog.class, d -> {
      field(d).setText("emp");
      // Match case is toggled on, so both finds pass true and the owner keeps the flag.
      DialogDriver.click(d, "Match case");
      // not found: the dialog comes back for another try
      DialogDriver.whenShown(FindDialog.class, again -> {
        field(again).setText("dept");
        DialogDriver.click(again, "OK");
      });
      DialogDriver.click(d, "OK");
    });
    new FindAction((JFrame) null, owner).actionPerformed(null);
    // the modal wait ends when the dialog first hides; wait for the second try
    for (int i = 0; i < 100 && owner.calls.size() < 2; i++)
      Thread.sleep(50);
    // Find next repeats the owner's last string, which is "dept".
    new FindNextAction(null, owner).actionPerformed(null);
    assertEquals("[emp true, dept true, next dept]", owner.calls.toString());
    assertTrue(owner.getCaseSensitive());
  }
}

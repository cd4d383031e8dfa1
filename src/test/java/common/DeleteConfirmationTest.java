/*
 * Tests DeleteUtilityObjDialog and DeleteCustomTreeDialog; each is built on the EDT, answered by
 * background watchers, and its confirm() returns the confirmed objects. The utility-object dialog
 * lists full names and can offer a Show Related button. The button is enabled only when the first
 * candidate implements ShowRelatedInterface390, and it opens a ShowRelatedDialog listing that
 * object's related objects. On OK the dialog runs its callback before confirm returns. The
 * custom-tree dialog lists short names under an instruction text from CmStringPool.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.db2.tools.common.CmStringPool;

import db2_390.ShowRelatedInterface390;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import navigator.NavObject;
import navigator.ShowRelatedDialog;

import org.junit.After;
import org.junit.Test;

/** The delete-utility-object and delete-custom-tree confirmations, with Show Related. */
public class DeleteConfirmationTest
{
  /** A 390 utility object that knows its related objects. */
  static class Template extends NavObject implements ShowRelatedInterface390
  {
    /**
     * Its full name gets the DSN1. prefix, and it always reports the same two related objects.
     */
    Template(String name) { super(name); }
    public String getFullName() { return "DSN1." + name; }
    public Vector getRelatedObjects() { return new Vector(Arrays.asList(new NavObject("LISTDEF1"), new NavObject("JOB1"))); }
  }

  final JFrame frame = new JFrame();
  final Vector log = new Vector();
  /**
   * plain is a DropRemoveTest.Obj, which does not implement ShowRelatedInterface390, so it serves
   * as the candidate without related objects.
   */
  final NavObject tmpl = new Template("TMPL1"), plain = new DropRemoveTest.Obj("T1", log);

  @After
  public void closeAll() throws Exception
  {
    SwingUtilities.invokeAndWait(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  /** The names listed in the first table of the container. */
  static String rows(Container c)
  {
    // Searches depth first and returns column 0 of the first JTable found, formatted as a Vector,
    // e.g. "[T1, TMPL1]"; returns null when no table is found.
    for (Component child : c.getComponents())
    {
      if (child instanceof JTable)
      {
        JTable t = (JTable)child;
        Vector v = new Vector();
        for (int i = 0; i < t.getRowCount(); i++) v.add(t.getValueAt(i, 0));
        return v.toString();
      }
      // A subtree holding a table is searched twice, once to test and once to return; a null
      // result moves on to the next child.
      if (child instanceof Container && rows((Container)child) != null) return rows((Container)child);
    }
    return null;
  }

  <T> T onEdt(java.util.concurrent.Callable<T> c) throws Exception
  {
    // The result passes through an AtomicReference because the EDT lambda cannot assign a local;
    // checked exceptions are rethrown wrapped in RuntimeException.
    AtomicReference<T> r = new AtomicReference<T>();
    SwingUtilities.invokeAndWait(() -> { try { r.set(c.call()); } catch (Exception e) { throw new RuntimeException(e); } });
    return r.get();
  }

  @Test
  public void deleteUtilityObjectShowsTheRelatedObjectsAndConfirmsOnOk() throws Exception
  {
    // true asks for a Show Related button; the last argument is the callback that writes
    // "dropRemove" to the log.
    DeleteUtilityObjDialog d = onEdt(() -> new DeleteUtilityObjDialog(frame, new Vector(Arrays.asList(tmpl, plain)),
                                                                      true, () -> log.add("dropRemove")));
    AtomicReference<String> related = new AtomicReference<String>();
    // This watcher starts first, so it is already polling when the click in the next watcher opens
    // the related-objects dialog.
    DialogDriver.whenShown(ShowRelatedDialog.class, s -> {
      related.set(DialogDriver.text(s) + rows(s));
      DialogDriver.click(s, "Close");
    });
    DialogDriver.whenShown(DeleteUtilityObjDialog.class, w -> {
      // Show Related is clicked before OK; the other watcher captures and closes the related
      // dialog.
      DialogDriver.click(w, "Show Related");
      DialogDriver.click(w, "OK");
    });
    Vector confirmed = d.confirm();
    assertEquals(Arrays.asList(tmpl, plain), confirmed);
    assertEquals("[dropRemove]", log.toString());
    // The expected dialog text followed by its table rows, e.g. header "Objects related to
    // DSN1.TMPL1:" and "[LISTDEF1, JOB1]".
    assertEquals("Objects related to DSN1.TMPL1:\n[LISTDEF1, JOB1]", related.get());
    assertEquals("[DSN1.TMPL1, DB2ADMIN.T1]", rows(d));
  }

  @Test
  public void showRelatedIsOfferedOnlyWhenTheFirstCandidateOffersIt() throws Exception
  {
    // With plain first, the button is there but disabled, because only the first candidate is
    // consulted.
    DeleteUtilityObjDialog d = onEdt(() -> new DeleteUtilityObjDialog(frame, new Vector(Arrays.asList(plain, tmpl))));
    assertFalse(DialogDriver.button(d, "Show Related").isEnabled());
    // With false, no Show Related button is created at all.
    d = onEdt(() -> new DeleteUtilityObjDialog(frame, new Vector(Arrays.asList(tmpl)), false, null));
    assertNull(DialogDriver.button(d, "Show Related"));
  }

  @Test
  public void deleteCustomTreeListsTheNamesUnderItsInstructionAndConfirmsThemOnOk() throws Exception
  {
    DeleteCustomTreeDialog d = onEdt(() -> new DeleteCustomTreeDialog(frame, new Vector(Arrays.asList(plain, tmpl))));
    // The custom-tree dialog shows short names, T1 rather than DB2ADMIN.T1.
    assertEquals("[T1, TMPL1]", rows(d));
    assertTrue(DialogDriver.text(d).contains(CmStringPool.get(66)));
    DialogDriver.whenShown(DeleteCustomTreeDialog.class, w -> DialogDriver.click(w, "OK"));
    assertEquals(Arrays.asList(plain, tmpl), d.confirm());
  }
}

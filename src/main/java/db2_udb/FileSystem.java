package db2_udb;

import java.util.Observable;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import navigator.NavTrace;

/**
 * The file system of this machine, for browsing: showDialog lets the user pick a file or a
 * directory and notifies the observers of the pick, whose name getSelectedFileName returns.
 */
public class FileSystem extends Observable
{
  private String selectedFileName;

  /**
   * Lets the user pick a file (type 1) or a directory (type 14). When the user picks one, the
   * observers are notified with its name.
   *
   * @param parent the frame the dialog belongs to
   * @param start not used (the callers pass null): the dialog starts in the user's directory
   * @param type 1 for a file, 14 for a directory
   */
  public void showDialog(JFrame parent, Object start, int type)
  {
    NavTrace trace = new NavTrace(this, "showDialog");
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(type == 14 ? JFileChooser.DIRECTORIES_ONLY : JFileChooser.FILES_ONLY);
    if (chooser.showDialog(parent, null) == JFileChooser.APPROVE_OPTION)
    {
      selectedFileName = chooser.getSelectedFile().getAbsolutePath();
      setChanged();
      notifyObservers(selectedFileName);
    }
    trace.x(selectedFileName);
  }

  /**
   * Returns the name of the file or directory last picked, or null.
   */
  public String getSelectedFileName()
  {
    return selectedFileName;
  }
}

package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentListener;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * This class is the panel that is used to gather the temporary
 * tablespace and index for a table reorganization.
 */
public class ReorgTablePanel extends JPanel
{
  // GUI components.
  public JTextField              tempSpaceField;
  public JTextField              indexField;
  public ComboBox            tempSpaceChoice;
  public ComboBox            indexChoice;

  /**
   * 0 builds the combo boxes and any other value builds the text fields. Only one pair is ever
   * created, so the other pair stays null for the life of the panel.
   */
  private int tbMode = 0;

  /**
   * Constructor for the ReorgTablePanel.
   *
   * @param int mode 0=online mode, otherwise offline mode.
   */
  public ReorgTablePanel(int mode)
  {
    CommonTrace trace = new NavTrace(this, "ReorgTablePanel()");
    // Must be set before makeMainPanel runs, since makeChoicePanel reads it to pick which controls
    // to build.
    tbMode = mode;
    setLayout(new GridLayout(1, 1, 5, 5));
    setBorder(new EmptyBorder(8, 8, 8, 8));
    add(makeMainPanel(new JPanel()));
    trace.x();
  }

  /**
   * Creates the main panel.
   *
   * @param JPanel mainPanel
   *
   * @return JPanel mainPanel
   */
  private JPanel makeMainPanel(JPanel mainPanel)
  {
    mainPanel.setLayout(new BorderLayout(5, 5));
    mainPanel.add("North", makeNorthPanel(new JPanel()));
    return mainPanel;
  }

  /**
   * Creates the north panel.
   *
   * @param JPanel northPanel
   *
   * @return JPanel northPanel
   */
  private JPanel makeNorthPanel(JPanel northPanel)
  {
    northPanel.setLayout(new BorderLayout(5, 5));
    northPanel.add("West", makeLabelPanel(new JPanel()));
    northPanel.add("Center", makeChoicePanel(new JPanel()));
    return northPanel;
  }

  /**
   * Creates the label panel.
   *
   * @param JPanel labelPanel
   *
   * @return JPanel labelPanel
   */
  private JPanel makeLabelPanel(JPanel labelPanel)
  {
    // Two rows here and two rows in the choice panel, so the first label lines up with the
    // tablespace control and the second with the index control. Keep both lists in the same order.
    labelPanel.setLayout(new GridLayout(2, 1, 5, 5));
    labelPanel.add(new JLabel(NavStringPool.get(492)));
    labelPanel.add(new JLabel(NavStringPool.get(491)));
    return labelPanel;
  }

  /**
   * Creates the choice panel.
   *
   * @param JPanel choicePanel
   *
   * @return JPanel choicePanel
   */
  private JPanel makeChoicePanel(JPanel choicePanel)
  {
    choicePanel.setLayout(new GridLayout(2, 1, 5, 5));
    // Choices - Seed the lists with just the blank entry.
    if (tbMode == 0) {
      tempSpaceChoice = new ComboBox();
      indexChoice     = new ComboBox();
      // A null vector seeds each list with only the blank entry. The combo boxes must already
      // exist at this point.
      populateTablespaces(null);
      populateIndexes(null);
      choicePanel.add(tempSpaceChoice);
      choicePanel.add(indexChoice);
    }
    else {  // assume offline mode
      tempSpaceField = new JTextField();
      indexField     = new JTextField();
      choicePanel.add(tempSpaceField);
      choicePanel.add(indexField);
    }
    return choicePanel;
  }

  /**
   * Only valid in offline mode. In online mode, and after shutDown, tempSpaceField is null.
   */
  public void populateTablespaceField(String tablespace)
  {
    tempSpaceField.setText(tablespace);
  }

  /**
   * Only valid in offline mode, for the same reason as populateTablespaceField.
   */
  public void populateIndexField(String indexName)
  {
    indexField.setText(indexName);
  }

  /**
   * This method will populate the temporary tablespace choice.
   *
   * @param vecTS Vector
   */
  public void populateTablespaces(Vector vecTS)
  {
    CommonTrace trace = new NavTrace(this, "populateTablespaces(Vector)");

    // Zap the old data from the list of tablespaces.
    tempSpaceChoice.removeAllItems();
    // The blank first entry stands for "nothing chosen", and getSelectedTablespace turns it back
    // into "". It is added even for a null or empty vector, so the list is never left empty.
    tempSpaceChoice.addItem(" ");
    if (vecTS != null && vecTS.size()>0) {
      for(int i=0; i < vecTS.size(); i++)
      {
        tempSpaceChoice.addItem(vecTS.elementAt(i));
      }
      // Index 0 is the blank entry, so a refill starts with nothing chosen rather than the first
      // real tablespace.
      tempSpaceChoice.setSelectedIndex(0);
    }
    trace.x();
  }

  /**
   * This method will populate the index list.
   *
   * @param vecIN Vector
   */
  public void populateIndexes(Vector vecIN)
  {
    CommonTrace trace = new NavTrace(this, "populateIndexes(Vector)");

    // Zap the old data from the list of indexes.
    indexChoice.removeAllItems();
    // Same blank-entry rule as the tablespace list. getSelectedIndex maps it to "".
    indexChoice.addItem(" ");
    if (vecIN != null && vecIN.size()>0) {
      for(int i=0; i < vecIN.size(); i++)
      {
        indexChoice.addItem(vecIN.elementAt(i));
      }
      indexChoice.setSelectedIndex(0);
    }
    trace.x();
  }

  /**
   * This method returns the tablespace selected
   */
  public String getSelectedTablespace()
  {

    if (tbMode == 0) {
      // -1 only occurs when the list holds no items.
      if (tempSpaceChoice.getSelectedIndex() == -1) {
        // Empty list, so return an empty string.
        return "";
      }
      else {
        // The cast assumes every item is a String. Vectors passed to populateTablespaces must hold
        // Strings.
        if(((String) tempSpaceChoice.getSelectedItem()).equals(" "))
           return "";
        else
          return (String) tempSpaceChoice.getSelectedItem();
      }
    }
    else {
      // This is the TB is offline mode.
      return tempSpaceField.getText();
    }
  }

  /**
   * This method returns the selected index.
   */
  public String getSelectedIndex()
  {

    if (tbMode == 0) {
      if (indexChoice.getSelectedIndex() == -1) {
        return "";
      }
      else {
        if(((String) indexChoice.getSelectedItem()).equals(" "))
           return "";
        else
           return (String) indexChoice.getSelectedItem();
      }
    }
    else {
      return indexField.getText();
    }
  }

  public void addTFDocumentListener(DocumentListener listener)
  {
    // The null checks let callers register for either mode. In online mode, or after shutDown,
    // this does nothing.
    if (tempSpaceField != null)
      tempSpaceField.getDocument().addDocumentListener(listener);
    if (indexField != null)
      indexField.getDocument().addDocumentListener(listener);
  }

  public void removeTFDocumentListener(DocumentListener listener)
  {
    if (tempSpaceField != null)
      tempSpaceField.getDocument().removeDocumentListener(listener);
    if (indexField != null)
      indexField.getDocument().removeDocumentListener(listener);
  }

  /**
   * Only the online-mode combo boxes exist to receive this listener. Text fields take document
   * listeners instead.
   */
  public void addCBItemListener(ItemListener listener)
  {
    if (tempSpaceChoice != null)
      tempSpaceChoice.addItemListener(listener);
    if (indexChoice != null)
      indexChoice.addItemListener(listener);
  }

  public void removeCBItemListener(ItemListener listener)
  {
    if (tempSpaceChoice != null)
      tempSpaceChoice.removeItemListener(listener);
    if (indexChoice != null)
      indexChoice.removeItemListener(listener);
  }

  /**
   * This method will shut down the class and make sure to
   * release all of it's resources.
   * @return boolean True on success, false on failure.
   */
  public boolean shutDown()
  {
    // Only the field references are dropped. After this, the getters and populate methods must not
    // be called. It always returns true.
    CommonTrace trace = new NavTrace(this, "shutDown()");

    // Dereference all of the gui components.
    tempSpaceField   = null;
    indexField       = null;
    tempSpaceChoice  = null;
    indexChoice      = null;

    trace.x();
    return true;
  }
  /**
   * This finalize method is to make sure that the gui references in
   * the class are released cleaning up some resources associated
   * with it.
   */
  protected void finalize()
  {
    //
    // Dereference all of the GUI componnets in the panel.
    //
    tempSpaceField   = null;
    indexField       = null;
    tempSpaceChoice   = null;
    indexChoice      = null;

    // Any Throwable from the superclass finalize is swallowed.
    try {
      super.finalize();
    }
    catch(Throwable e) {
    }
  }
}

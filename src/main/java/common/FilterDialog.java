/*
 * Dialog that sets one filter per container column. Each row shows the column name (read-only), a
 * comparison combo (in, not in, equal, not equal) and a value field. The constructor reads the
 * container's current FilterInfo array, builds parallel per-column arrays in makeLayout, nests the
 * panels, restores earlier settings through fillValues, and shows itself. On OK, buildFilter turns
 * each non-empty value into a FilterInfo and passes the array to container.setFilterInfo. OK and
 * Cancel close through a WINDOW_CLOSING event.
 */
package common;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonDialog;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavTrace;

public class FilterDialog extends CommonDialog implements ActionListener
{
  private CommonContainer container;
  /**
   * valueArray, columnNameArray, choiceArray and andArray are parallel arrays indexed by column
   * position, each sized to container.getColumns().length.
   */
  private JComponent[] valueArray;
  private JTextField[] columnNameArray;
  private ComboBox[] choiceArray;
  private JLabel[] andArray;
  /**
   * Read once at construction and may be null; used only by fillValues.
   */
  private FilterInfo[] cnrFilterInfo;
  /**
   * The one setting applies to every FilterInfo that buildFilter creates.
   */
  private JCheckBox enableFilterCB = new JCheckBox(NavStringPool.get(479));


/**
 * Builds and shows the filter dialog for the given container.
 */
public FilterDialog( JFrame frame, CommonContainer cont )
{
   super( frame, NavStringPool.get(258), true,
  "tanav-10",
  "", null,
          OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON );

  container = cont;
  cnrFilterInfo = cont.getFilterInfo();
  makeLayout();
  // Set to true first so that fillValues can override it with the stored filter's state.
  enableFilterCB.setSelected(true);
  fillValues();
  addButtonsActionListener( this );
  // Pressing Enter triggers OK.
  getRootPane().setDefaultButton( getButton(OK_BUTTON) );

  pack();
  this.setSize(getPreferredSize());
  setVisible( true );
}


private void makeLayout()
{
  andArray =
      new JLabel[container.getColumns().length];
  valueArray = new JComponent[
    container.getColumns().length];
  columnNameArray = new JTextField[
    container.getColumns().length];
  choiceArray = new ComboBox[
    container.getColumns().length];
  // The selected index in a combo is stored directly as the FilterInfo comparison, and buildFilter
  // compares it with FilterInfo.IN and FilterInfo.NOT_IN. The positions in this list therefore
  // carry meaning.
  Vector comparisons = new Vector();
  comparisons.addElement(inString);
  comparisons.addElement(notInString);
  comparisons.addElement(equalString);
  comparisons.addElement(notEqualString);
  for (int i = 0; i < container.getColumns().length; i++)
  {
// A separate model per row keeps each combo's selection independent.
JComboBoxModel model = new JComboBoxModel();

  model.setModelValues(comparisons);
    ComboBox choice = new ComboBox(false, model);
    choiceArray[i] = choice;
    JComponent component =
        new AssistField(false, 20);
    valueArray[i] = component;
    // The first row gets an empty label; each later row shows the "and" text that joins it to the
    // row above.
    if (i == 0)
      andArray[i] = new JLabel();
    else
      andArray[i] = new JLabel(andString);
    columnNameArray[i] =
        new JTextField(
        container.getColumns()[i].getName());
    // Disabled because the column name is for display only.
    columnNameArray[i].setEnabled(false);
  }
  JPanel main = getPanel();
  makeAllPanels(main);
  setClient(main);
}

private JPanel makeAllPanels(JPanel panel)
{
  panel.setLayout(new BorderLayout(5, 5) );
  panel.setBorder(new EmptyBorder(10, 10, 10, 10));
  // Everything visible goes into allColumnsPanel; makeNorthPanel also places the enable checkbox.
  JPanel allColumnsPanel = getPanel();
  JPanel enableFilterPanel = getPanel();
  panel.add("North", allColumnsPanel);
  panel.add("South", enableFilterPanel);
  makeNorthPanel(allColumnsPanel);
  return panel;
}

private JPanel makeNorthPanel(JPanel panel)
{
  panel.setLayout(new BorderLayout() );
  JPanel gridPanel = getPanel();
  JPanel filterPanel = getPanel();
  panel.add("North", gridPanel);
  panel.add("South", filterPanel);
  makeGridPanel(gridPanel);
  makeEnableFilterPanel(filterPanel);
  return panel;
}

private JPanel makeGridPanel(JPanel panel)
{
  panel.setLayout(new BorderLayout() );
  JPanel mainPanel = getPanel();
  JPanel andPanel = getPanel();
  // The "and" labels sit in a column to the West of the name, comparison and value grids.
  panel.add("West", andPanel);
  panel.add("Center", mainPanel);
  makeMainGridPanel(mainPanel);
  makeAndGridPanel(andPanel);
  return panel;
}

private JPanel makeMainGridPanel(JPanel panel)
{
  panel.setLayout(new BorderLayout() );
  JPanel main = getPanel();
  main.setLayout(new BorderLayout() );
  // Column name panel
  JPanel columnPanel = getPanel();
  columnPanel.setAlignmentX(LEFT_ALIGNMENT);
  // Each grid has one header row plus one row per column, so rows line up across the three grids.
  // For example, 3 columns give 4 rows in each.
  columnPanel.setLayout(new GridLayout(
      columnNameArray.length + 1, 1) );
  columnPanel.add(column);
  for (int i = 0; i < columnNameArray.length; i++)
  {
    columnPanel.add(columnNameArray[i]);
  }
  columnPanel.setBorder(
               new EmptyBorder(0, 5, 0, 0));
  main.add("West", columnPanel);

  // ComboBox panel
  JPanel comboPanel = getPanel();
  comboPanel.setAlignmentX(LEFT_ALIGNMENT);
  comboPanel.setLayout(new GridLayout(
      columnNameArray.length + 1, 1) );
  comboPanel.add(comparison);
  for (int i = 0; i < columnNameArray.length; i++)
  {
    comboPanel.add(choiceArray[i]);
  }
  comboPanel.setBorder(
               new EmptyBorder(0, 5, 0, 0));
  main.add("Center", comboPanel);

  // value panel
  JPanel entryPanel = getPanel();
  entryPanel.setAlignmentX(LEFT_ALIGNMENT);
  entryPanel.setLayout(new GridLayout(
      columnNameArray.length + 1, 1) );
  entryPanel.add(values);
  for (int i = 0; i < columnNameArray.length; i++)
  {
    entryPanel.add(valueArray[i]);
  }
  entryPanel.setBorder(
               new EmptyBorder(0, 5, 0, 0));
  panel.add("Center", entryPanel);
  panel.add("West", main);
  return panel;
}
private JPanel makeAndGridPanel(JPanel panel)
{
  panel.setLayout(new GridLayout(
      andArray.length + 1, 1, 0, 0) );
  // This blank cell lines up with the header row of the other grids.
  panel.add(new JLabel());
  for (int i = 0; i < andArray.length; i++)
  {
    panel.add(andArray[i]);
  }
  return panel;
}

private JPanel makeEnableFilterPanel(JPanel panel)
{
  panel.setLayout(new BorderLayout() );
  panel.add("West", enableFilterCB);
  enableFilterCB.setMnemonic(NavStringPool.getMnemonicCode(479));
  return panel;
}

public void actionPerformed(
    java.awt.event.ActionEvent actionEvent)
{
  if (actionEvent.getActionCommand() == "OK")
  {
    // The filter is built before the window closes, while the field values are still readable.
    buildFilter();
    shutdown();
  }
  else if (actionEvent.getActionCommand() == "Cancel")
  {
    shutdown();
  }
  else if (actionEvent.getActionCommand() == "Help")
  {
    showHelp();
  }
  else
    super.actionPerformed(actionEvent);
}

public void windowClosing( WindowEvent winEvent )
{
  NavTrace trace = new NavTrace(this, "windowClosing");
  super.windowClosing( winEvent );
  setVisible( false      );
  dispose   (            );
  trace.x();
}

private void shutdown()
{
  dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
}

/**
 * Instance initializers run after super() returns and before the rest of the constructor, so these
 * strings and labels exist when makeLayout uses them.
 */
String inString = NavStringPool.get(480);
String notInString = NavStringPool.get(481);
String equalString = NavStringPool.get(482);
String notEqualString = NavStringPool.get(477);
String andString = NavStringPool.get(475);

JLabel column = new JLabel( NavStringPool.get(308) );
JLabel comparison = new JLabel( NavStringPool.get(476) );
JLabel values = new JLabel( NavStringPool.get(474) );

  private void buildFilter()
  {
    int index;
    Vector filtersVector = new Vector();
    for (int i = 0; i < valueArray.length; i++)
    {
      String value;
      String[] tmpValues = null;
      // In the ComboBox branch, a selection equal to pool entry 478 is replaced by entry 130.
      if (valueArray[i] instanceof AssistField)
        value = ((AssistField) valueArray[i]). getText();
      else
      {
        value = (String) ((ComboBox) valueArray[i]).getSelectedItem();
        if (value.equals(NavStringPool.get(478)))
          value = NavStringPool.get(130);
      }

      // Rows with empty text produce no FilterInfo.
      if (!value.equals(""))
      {
        index = choiceArray[i].getSelectedIndex();
        FilterInfo tempInfo = null;
        // For in and not in, the text is split on spaces, so "a b" becomes two values. For equal
        // and not equal, the whole text is one value, spaces included.
        if (index == FilterInfo.IN || index == FilterInfo.NOT_IN)
          tmpValues = parse(value);
        else
        {    // Only one value for equal/not equals comparisons
          tmpValues = new String[1];
          tmpValues[0] = value;
        }
        if (tmpValues != null)
        {
          // Because the row index i is stored, each filter keeps its column position even when
          // earlier rows were skipped.
          tempInfo = new FilterInfo(i, index, tmpValues);
          tempInfo.setEnabled(enableFilterCB.isSelected());
          filtersVector.addElement(tempInfo);
        }
      }
    }
    FilterInfo[] filters = null;
    // With no filters, null is passed instead of an empty array.
    if (filtersVector.size() > 0)
    {
      filters = new FilterInfo[filtersVector.size()];
      filtersVector.copyInto(filters);
    }
    container.setFilterInfo( filters );
  }

  /**
   * The checkbox state comes only from the first stored filter. Each filter's values are joined
   * with single spaces into its column's field, so ["a","b"] shows as "a b", and its comparison
   * index is reselected.
   */
  private void fillValues()
  {
    if (cnrFilterInfo != null)
    {
    if(cnrFilterInfo[0] != null)
      enableFilterCB.setSelected(cnrFilterInfo[0].enabled());
      for (int i = 0; i < cnrFilterInfo.length; i++)
      {
        String value = new String();
        value = value + cnrFilterInfo[i].values[0];
        for (int j = 1; j < cnrFilterInfo[i].values.length; j++)
        {
          value = value + " " + cnrFilterInfo[i].values[j];
        }
        JComponent component = valueArray[cnrFilterInfo[i].columnNumber];
        if (component instanceof JTextField)
        {
          ((JTextField) component).setText(value);
        }
        else if (component instanceof ComboBox)
        {
          ((ComboBox) component).setSelectedItem(value);
        }
        choiceArray[cnrFilterInfo[i].columnNumber].setSelectedIndex(
            cnrFilterInfo[i].comparison);
      }

    }
  }

  /**
   * Skips a run of spaces, then takes text up to the next space. Tracing " x  y": the first token
   * is "x" and index moves to 3; one space is skipped, no space follows index 4, so "y" is added
   * and index becomes length+1, which ends the loop. Null is returned only when no token was
   * added.
   */
  private String[] parse(String filterPhrase)
  {
    int index = 0;
    Vector vector = new Vector();
    while (index < filterPhrase.length())
    {
      while (index < filterPhrase.length()
          && filterPhrase.charAt(index) == ' ')
        index++;
      int rightIndex = filterPhrase.indexOf(' ', index);
      if (rightIndex != -1)
      {
        vector.addElement(filterPhrase.substring(index, rightIndex));
        index = rightIndex + 1;
      }
      else
      {
        vector.addElement(filterPhrase.substring(index));
        index = filterPhrase.length()+1;
      }
    }
    String[] values = null;
    if (vector.size() > 0)
    {
      values = new String[vector.size()];
      vector.copyInto(values);
    }
    return values;
  }

}

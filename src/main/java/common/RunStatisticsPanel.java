package common;

import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * The main panel for the RunStatistics Dialog box.
 * This panel acts as a container for different options that will be
 * acted on.
 */
public class RunStatisticsPanel extends JPanel
{
  /**
   * Group boxes holding the table, index and share options.
   */
  protected GroupBox tableGroupBox;
  protected GroupBox indexGroupBox;
  protected GroupBox shareGroupBox;

  /**
   * Various radio button controls for the Run Statistics dialog.
   * These are exposed as public variables to make access to them
   * easier for class management purposes.  They could be made private
   * and an interface could expose the values to those who are
   * interested in them, but it is quicker the way that it is.
   */
  public JRadioButton  noTable;
  public JRadioButton  tableNoDistributedStats;
  public JRadioButton  tableWithDistributedStats;
  public JRadioButton  noIndex;
  public JRadioButton  indexNoExtendedStats;
  public JRadioButton  indexWithExtendedStats;
  public JRadioButton  shareChange;
  public JRadioButton  shareRef;

  /**
   * CTOR for the run statistics panel.
   */
  public RunStatisticsPanel()
  {
    // Items are added North so the panel keeps its preferred height instead of stretching to fill
    // the dialog.
    CommonTrace trace = new NavTrace(this, "RunStatisticsPanel()");
    setLayout(new BorderLayout());
    add("North", makeMainPanel(new JPanel()));
    trace.x();
  }

  /**
   * Create information for the main panel.
   *
   * @param JPanel mainPanel
   *
   * @return JPanel mainPanel
   */
  private JPanel makeMainPanel(JPanel mainPanel)
  {
    mainPanel.setLayout(new BorderLayout(5, 5));
    mainPanel.setBorder(new EmptyBorder(8, 8, 8, 8));
    mainPanel.add("North", makeGroupBoxPanel(new JPanel()));
    return mainPanel;
  }

  /**
   * This method will create the north, center and south panels.
   *
   * @param JPanel groupBoxPanel
   *
   * @return JPanel groupBoxPanel
   */
  private JPanel makeGroupBoxPanel(JPanel groupBoxPanel)
  {
    // North, Center and South stack the group boxes top to bottom as table, index, share.
    groupBoxPanel.setLayout(new BorderLayout(5, 5));
    // Table group box
    tableGroupBox = new GroupBox(NavStringPool.get(495));
    // Index group box
    indexGroupBox = new GroupBox(NavStringPool.get(496));
    // System group box
    shareGroupBox = new GroupBox(NavStringPool.get(494));
    // Put it together in this order.
    groupBoxPanel.add("North", makeGroupBoxPanel1(tableGroupBox));
    groupBoxPanel.add("Center", makeGroupBoxPanel2(indexGroupBox));
    groupBoxPanel.add("South", makeGroupBoxPanel3(shareGroupBox));
    return groupBoxPanel;
  }

  /**
   * Buld the first group panel.
   *
   * @param JPanel groupBoxPanel1
   *
   * @return JPanel groupBoxPanel1
   */
  private JPanel makeGroupBoxPanel1(JPanel groupBoxPanel1)
  {
    // Three rows for the three table buttons. Adding or removing a button needs a matching row
    // count.
    groupBoxPanel1.setLayout(new GridLayout(3, 1, 5, 5));
    // group pointer
    ButtonGroup group = new ButtonGroup();
    // Table stats.
    noTable                     = new JRadioButton(NavStringPool.get(498), false);
    noTable.setMnemonic(NavStringPool.getMnemonicCode(498));
    // Default table choice: statistics without distribution. Exactly one button per group starts
    // selected.
    tableNoDistributedStats     = new JRadioButton(NavStringPool.get(501), true);
    tableNoDistributedStats.setMnemonic(NavStringPool.getMnemonicCode(501));
    tableWithDistributedStats   = new JRadioButton(NavStringPool.get(502), false);
    tableWithDistributedStats.setMnemonic(NavStringPool.getMnemonicCode(502));
    group.add(noTable);
    group.add(tableNoDistributedStats);
    group.add(tableWithDistributedStats);
    groupBoxPanel1.add(noTable);
    groupBoxPanel1.add(tableNoDistributedStats);
    groupBoxPanel1.add(tableWithDistributedStats);
    return groupBoxPanel1;
  }

  /**
   * Build the second group panel.
   *
   * @param JPanel groupBoxPanel2
   *
   * @return JPanel groupBoxPanel2
   */
  private JPanel makeGroupBoxPanel2(JPanel groupBoxPanel2)
  {
    // Three rows for the three index buttons.
    groupBoxPanel2.setLayout(new GridLayout(3, 1, 5, 5));
    // Group pointer
    ButtonGroup group = new ButtonGroup();
    // Index stats
    noIndex                   = new JRadioButton(NavStringPool.get(499), true);
    noIndex.setMnemonic(NavStringPool.getMnemonicCode(499));
    indexNoExtendedStats      = new JRadioButton(NavStringPool.get(500), false);
    indexNoExtendedStats.setMnemonic(NavStringPool.getMnemonicCode(500));
    indexWithExtendedStats    = new JRadioButton(NavStringPool.get(493), false);
    indexWithExtendedStats.setMnemonic(NavStringPool.getMnemonicCode(493));
    group.add(noIndex);
    group.add(indexNoExtendedStats);
    group.add(indexWithExtendedStats);
    groupBoxPanel2.add(noIndex);
    groupBoxPanel2.add(indexNoExtendedStats);
    groupBoxPanel2.add(indexWithExtendedStats);
    return groupBoxPanel2;
  }

  /**
   * Build the third group panel.
   *
   *
   */
  private JPanel makeGroupBoxPanel3(JPanel groupBoxPanel3)
  {
    // Two rows for the two share buttons.
    groupBoxPanel3.setLayout(new GridLayout(2, 1, 5, 5));
    // Group pointer
    ButtonGroup group = new ButtonGroup();
    // System stats
    shareChange = new JRadioButton(NavStringPool.get(503), true);
    shareChange.setMnemonic(NavStringPool.getMnemonicCode(503));
    shareRef    = new JRadioButton(NavStringPool.get(497), false);
    shareRef.setMnemonic(NavStringPool.getMnemonicCode(497));
    group.add(shareChange);
    group.add(shareRef);
    groupBoxPanel3.add(shareChange);
    groupBoxPanel3.add(shareRef);
    return groupBoxPanel3;
  }

  /**
   * This method will add the radio button item listener to all of the radio buttons
   * in the on the panel.
   *
   * @param listener ItemListener
   */
  public void addRBItemListeners(ItemListener listener)
  {
    // Must be called before shutDown, which nulls these buttons. Swing keeps duplicate
    // registrations, so adding the same listener twice delivers each event twice.
    noTable.addItemListener(listener);
    tableNoDistributedStats.addItemListener(listener);
    tableWithDistributedStats.addItemListener(listener);
    noIndex.addItemListener(listener);
    indexNoExtendedStats.addItemListener(listener);
    indexWithExtendedStats.addItemListener(listener);
    shareChange.addItemListener(listener);
    shareRef.addItemListener(listener);
  }

  /**
   * Allow the discard procedure to remove all of the item
   * from the radio button as the need to insure that nothing
   * is undone.
   *
   * @param listener ItemListener
   */
  public void removeRBItemListeners(ItemListener listener)
  {
    // Each call removes one registration per button. A listener added twice needs two removals.
    noTable.removeItemListener(listener);
    tableNoDistributedStats.removeItemListener(listener);
    tableWithDistributedStats.removeItemListener(listener);
    noIndex.removeItemListener(listener);
    indexNoExtendedStats.removeItemListener(listener);
    indexWithExtendedStats.removeItemListener(listener);
    shareChange.removeItemListener(listener);
    shareRef.removeItemListener(listener);
  }

  /**
   * This method will ensure that everything gets shut down, this
   * panel references components and we way need to clean these up
   * when it is time to go
   *
   * @return boolean True/False on the success/fail of the shutdown
   */
  public boolean shutDown()
  {
    CommonTrace trace = new NavTrace(this, "shutDown()");

    // Only the field references are cleared. The components stay in the panel's hierarchy. It
    // always returns true, and the listener methods must not be used afterwards.
    tableGroupBox    = null;
    indexGroupBox    = null;
    shareGroupBox    = null;
    noTable          = null;
    tableNoDistributedStats      = null;
    tableWithDistributedStats    = null;
    noIndex          = null;
    indexNoExtendedStats        = null;
    indexWithExtendedStats      = null;
    shareChange      = null;
    shareRef         = null;

    trace.x();
    return true;
  }

  /**
   * This is the finalize method to ensure that the resources are released
   * correctly and to make sure that nothing is hanging on to memory.
   */
  protected void finalize()
  {
    tableGroupBox    = null;
    indexGroupBox    = null;
    shareGroupBox    = null;
    noTable          = null;
    tableNoDistributedStats      = null;
    tableWithDistributedStats    = null;
    noIndex          = null;
    indexNoExtendedStats        = null;
    indexWithExtendedStats      = null;
    shareChange      = null;
    shareRef         = null;

    // Any Throwable from the superclass finalize is swallowed.
    try {
      super.finalize();
    }
    catch(Throwable e) {
    }
  }
}

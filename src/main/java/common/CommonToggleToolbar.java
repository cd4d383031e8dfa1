package common;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;

/**
 *  sublass of Swing toolbar that can contain buttons of either type: only one pushed sticky
 *  or continously pushable.
 **/

public class CommonToggleToolbar extends DB2ToolBar
{
  // define placement types
  public static final int TOOLBAR_ON_TOP    = 0;
  public static final int TOOLBAR_ON_BOTTOM = 1;
  public static final int TOOLBAR_ON_RIGHT  = 2;
  public static final int TOOLBAR_ON_LEFT   = 3;

  private ButtonGroup buttonGroup;

  public CommonToggleToolbar(int placement)
  {
    // True selects a vertical toolbar, for the left and right placements.
    super( placement==TOOLBAR_ON_RIGHT  ||
                    placement==TOOLBAR_ON_LEFT);

    // Top and bottom lay out horizontally. Any other value, including one outside 0-3, lays out
    // vertically.
    setLayout(new BoxLayout(this, placement==TOOLBAR_ON_TOP  ||
                                  placement==TOOLBAR_ON_BOTTOM ?
                                  BoxLayout.X_AXIS : BoxLayout.Y_AXIS));



    setFloatable(false);

    buttonGroup = new ButtonGroup();
  }



  /**
   *  Add a new button to the toolbar
   *
   *  @param icon      [in] icon for button
   *  @param listener  [in] listner of button press
   *  @param toolTip   [in] button description
   *  @param command   [in] command associated with button
   *  @param inGroup   [in] if true, the toggle button is grouped w/ others so only one at a time can be depressed
   *                        if false, the toggle button is individually toggable.
   **/
  public JToggleButton addButton(ImageIcon icon,
                                 ActionListener listener,
                                 String toolTip,
                                 String command,
                                 boolean inGroup)
  {
    JToggleButton newButton = new DB2ToggleToolBarButton(icon);

    newButton.addActionListener(listener);

    // An empty string skips the call. null is not equal to "", so a null tooltip is still set.
    if (!"".equals(toolTip))
      newButton.setToolTipText(toolTip);

    if (!"".equals(command))
      newButton.setActionCommand(command);

    add(newButton);

    // Grouped buttons are mutually exclusive. Ungrouped ones toggle independently.
    if (inGroup)
      buttonGroup.add(newButton);

    return newButton;
  }
}

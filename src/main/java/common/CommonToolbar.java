package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class CommonToolbar extends DB2ToolBar
{
  public static final int TOOLBAR_ON_TOP    = 0;
  public static final int TOOLBAR_ON_BOTTOM = 1;
  public static final int TOOLBAR_ON_RIGHT  = 2;
  public static final int TOOLBAR_ON_LEFT   = 3;


  /**
   *  Create a toolbar laid out for the given placement
   *
   *  @param placement [in] one of the TOOLBAR_ON_* values
   **/
  public CommonToolbar(int placement)
  {
    // True selects a vertical toolbar, for the left and right placements.
    super(placement==TOOLBAR_ON_RIGHT  ||
                    placement==TOOLBAR_ON_LEFT);

    // Top and bottom lay out horizontally. Any other value lays out vertically.
    setLayout(new BoxLayout(this, placement==TOOLBAR_ON_TOP  ||
                                  placement==TOOLBAR_ON_BOTTOM ?
                                  BoxLayout.X_AXIS : BoxLayout.Y_AXIS));



    setFloatable(false);
  }

  public JButton addButton(ImageIcon icon,
                                  ActionListener listener,
                                  String toolTip,
                                  String command)
  {
    // A null keystroke means no keyboard binding is registered.
    return addButton(icon, listener, toolTip, command, null);
  }

  /**
   *  Add a new button to the toolbar
   *
   *  @param icon      [in] icon for button
   *  @param listener  [in] listner of button press
   *  @param toolTip   [in] button description
   *  @param command   [in] command associated with button
   *  @param keystroke [in] keystroke to fire the action
   *  @return the new button
   **/
  public JButton addButton(ImageIcon icon,
                           final ActionListener listener,
                           String toolTip,
                           String command,
                           KeyStroke keystroke)
  {
    final DB2ToolBarButton newButton = new DB2ToolBarButton(icon);


    newButton.addActionListener(listener);

    if (!"".equals(toolTip))
      newButton.setToolTipText(toolTip);

    // An empty string keeps the button's default action command. null is not equal to "", so null
    // is passed through.
    if (!"".equals(command))
      newButton.setActionCommand(command);

    // let the keystroke click the button
    if (keystroke != null) {

      // WHEN_IN_FOCUSED_WINDOW fires whenever the toolbar's window has focus. doClick makes
      // listeners see the same event as a mouse click.
      registerKeyboardAction(
          new AbstractAction() {
        public void actionPerformed( ActionEvent e ) {
          newButton.doClick();
        }
      },
      keystroke,
      JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    add(newButton);

    return newButton;
  }
}

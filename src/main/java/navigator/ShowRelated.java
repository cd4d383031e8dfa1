package navigator;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

/**
 * Show Related action: opens a ShowRelatedDialog for the chosen object if that
 * object can show its related objects (ShowRelatedInterface).
 */
public class ShowRelated extends NavAction
{
    public ShowRelated(String name)
    {
        super(name);
    }

    public void actionPerformed(ActionEvent e, NavObject selectedObject, NavObject[] selectedObjects, JFrame parent)
    {
        NavTrace trace = new NavTrace("ShowRelated", "actionPerformed");

        if (selectedObject instanceof ShowRelatedInterface)
        {
            new ShowRelatedDialog((ShowRelatedInterface) selectedObject).setVisible(true);
        }
        trace.x();
    }
}

/*
 * Confirmation dialog that DRDADrop uses to list the objects to drop and return the ones the user
 * keeps. It passes the parent frame, title, object list and a fixed identifier to
 * ConfirmationDialog. The button panel is laid out vertically. Action events go to the superclass.
 */
package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class DRDADropRemoveDialog extends ConfirmationDialog
				  implements ActionListener
{

    /**
     * Disposes the window and drops the frame reference; any Throwable from superclass
     * finalization is ignored.
     */
    public void finalize()
    {
        dispose();
        parentFrame = null;
        try
        {
            super.finalize();
        }
        catch (Throwable t)
        {
        };
    }

    private javax.swing.JFrame parentFrame;
    private boolean            showRelated = false;

    public DRDADropRemoveDialog(JFrame parent,
                       String title, Vector objectsToDrop)
                    {
        super(parent, title, objectsToDrop, "tcomdr01", true);
        parentFrame = parent;
    }

    /**
     * Adds no buttons itself; it makes the given panel a vertical box with a 20-pixel strut and
     * returns that same panel.
     */
    protected javax.swing.JPanel makeButtonPanel(javax.swing.JPanel panel)
    {

        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(Box.createVerticalStrut(20));

        return panel;
    }

    public void actionPerformed(ActionEvent e)
    {
            super.actionPerformed(e);
    }
}

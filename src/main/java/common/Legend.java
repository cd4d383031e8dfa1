/*
 * Builds the legend dialog as a CommonDialog with NO_BUTTONS. The entries are laid out in a
 * one-row, two-column grid: the left column holds the first half, rounded up, and the right column
 * holds the rest, padded with blank labels. The icon and name arrays come from the subclass
 * through repeated calls, and the names array must be at least as long as the icons array. Closing
 * the dialog hides it rather than disposing it, so it can be shown again.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.GridLayout;
import java.awt.event.WindowEvent;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;

/**
* Dialog showing a legend of icons in two columns.  Subclasses supply
* two arrays, one for the icons and one for the corresponding names.
*
*/
public abstract class Legend extends CommonDialog
{
    protected abstract Icon[] getIcons();
    protected abstract String[] getNames();

    private Icon getIcon(int i)
    {
        return getIcons()[i];
    }
    
    private String getName(int i)
    {
        return getNames()[i];
    }
    
    private int getNumberOfIcons()
    {
        return getIcons().length;
    }
    
    private int getLongestColumn()
    {
        // Example: five icons give ceil(5/2) = 3 rows.
        return (int)Math.ceil((double)getNumberOfIcons()/2);
    }


    /**
     * The constructor builds the layout, so getIcons and getNames run before a subclass's
     * constructor body and must not depend on fields that body sets.
     */
    protected Legend(JFrame theFrame)
    {
        super(theFrame, NavStringPool.get(367), false, NO_BUTTONS);
        CommonTrace trace;

        trace = CommonTrace.create(this, "Legend");

        makeLayout();
        pack();

        CommonTrace.exit(trace);
    }


    private void makeLayout()
    {
        CommonTrace trace = CommonTrace.create(this, "makeLayout()");
      
        JPanel topPanel = getPanel();
        topPanel.setLayout(new GridLayout(1, 2, 10, 10));
        topPanel.setBorder(new EmptyBorder(5,5,5,5));
        topPanel.add(makeLeftColumn(getPanel()));
        topPanel.add(makeRightColumn(getPanel()));
        setClient(topPanel);

        CommonTrace.exit(trace);
    }                           // end makeLayout

    private JPanel makeLeftColumn(JPanel jp)
    {

        CommonTrace trace = CommonTrace.create(this, "makeLeftColumn(JPanel)");
        jp.setLayout(new GridLayout(getLongestColumn(), 1));
        // add in all the labels
        for ( int i = 0; i < getLongestColumn(); i++)
            jp.add(new JLabel(getName(i), getIcon(i), SwingConstants.LEFT));

        CommonTrace.exit(trace);
        return jp;
    }

   

    private JPanel makeRightColumn(JPanel jp)
    {

        CommonTrace trace = CommonTrace.create(this, "makeRightColumn(JPanel)");
        jp.setLayout(new GridLayout(getLongestColumn(),1));
        // With five icons the right column takes entries 3 and 4, and then one blank label fills
        // its third row so both columns match.
        for ( int i = getLongestColumn(); i < (getNumberOfIcons()); i++)
        {
            jp.add(new JLabel(getName(i), getIcon(i), SwingConstants.LEFT));
        }
        // make the legend neat
        for ( int i = getNumberOfIcons(); i < getLongestColumn()*2 ; i++)
            jp.add(new JLabel());

        CommonTrace.exit(trace);
        return jp;
    }

    public void windowClosing(WindowEvent windowEvent)
    {
        CommonTrace trace;
        trace = CommonTrace.create(this, "windowClosing");
        this.setVisible(false);
        CommonTrace.exit(trace);
    }
}

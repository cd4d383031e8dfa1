/*
 * Lays out a container by keeping one component, the one added under the name "Center", at its
 * preferred size and centered in the parent. addLayoutComponent and removeLayoutComponent set and
 * clear that component. The preferred and minimum sizes are that component's own size plus the
 * parent's insets. layoutContainer then places it.
 */
package common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

public class      CenterFlowLayout
	implements    LayoutManager
{

	Component center;

    public void addLayoutComponent(String name, Component comp)
	{
        // Components added under any other name, or with no name, are never sized or placed here;
        // a second "Center" replaces the first.
        if ("Center".equals(name))
        {
            center = comp;
        }
    }

    public void removeLayoutComponent(Component comp)
	{
        if (comp == center)
        {
            center = null;
        }
    }

    public Dimension preferredLayoutSize(Container parent)
	{
        Dimension dim = new Dimension(0,0);
        // With no center component the reported size is just the insets.
        if (center != null)
        {
            Dimension cd = center.getPreferredSize();
            dim.width = cd.width;
            dim.height = cd.height;
        }

        Insets insets = parent.getInsets();
        dim.width  += insets.left + insets.right;
        dim.height += insets.top + insets.bottom;

        return dim;

    }

    public Dimension minimumLayoutSize(Container parent)
	{
        Dimension dim = new Dimension(0,0);

        if (center != null)
        {
            Dimension cd = center.getMinimumSize();
            dim.width = cd.width;
            dim.height = cd.height;
        }

        Insets insets = parent.getInsets();
        dim.width  += insets.left + insets.right;
        dim.height += insets.top + insets.bottom;

        return dim;

    }

    public void layoutContainer(Container parent)
	{

        if ( center == null )
        {
            return;
        }
        Insets insets = parent.getInsets();
        int top = insets.top;
        int bottom = parent.getSize().height - insets.bottom;
        int left = insets.left;
        int right = parent.getSize().width - insets.right;

        // center the component at its preferred size
        Dimension cd = center.getPreferredSize();
		center.setSize(cd);
        Dimension d = parent.getSize();
        // The offset uses the whole parent size, insets included: a 100x50 component in a 400x300
        // parent lands at (150,125); a larger component gets a negative offset and overhangs both
        // sides equally.
        int x = (d.width - cd.width)/2;
        int y = (d.height - cd.height)/2;
        center.setLocation(x,y);
    }

	public String toString()
	{
        return getClass().getName();
    }

}

package common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * Panel with a titled border and fixed insets that leave room for the title.
 */
public class GroupBox extends JPanel
{
	private final int TOP = 24;
	private final int LEFT = 10;
	private final int BOTTOM = 15;
	private final int RIGHT = 10;

	private TitledBorder titledBorder;

/**
 *   Constructor for the GroupBox object
 *
 *@param  title  the title shown in the border
 */
	public GroupBox( String title )
	{
		setBorder( titledBorder = new TitledBorder( title ) );
	}


	/**
	 * Disables all components contained in this GroupBox
	 *
	 */
	public void disable()
	{
		enable(false);
	}


	/**
	 * Enables all components contained in this GroupBox
	 *
	 */
	public void enable()
	{
		enable(true);
	}


	/**
	 * Enables/disables this GroupBox and all components contained in it
	 *
	 */
	public void enable(boolean enable_disable)
	{
		Component c[] = getComponents();
		
		if (enable_disable)
		{
			super.enable();
			// Only direct children are switched. Components nested deeper keep their own state.
			for (int i=0; i<c.length; i++) c[i].setEnabled(true);
		}
		else
		{
			super.disable();
			for (int i=0; i<c.length; i++) c[i].setEnabled(false);
		}
	}

	/**
	 * Returns the preferred size.
	 *
	 * @return the preferred size
	 */
	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());

		int caption_w = fm.stringWidth(getTitle());

		Dimension d = super.getPreferredSize();
		
		// Keeps the panel wide enough for the title plus the side insets and 4 pixels, e.g. an 80
		// pixel title needs at least 104.
		int min_width = caption_w + RIGHT + LEFT + 4;
		
		if (d.width < min_width) d = new Dimension(min_width, d.height);

		return d;
	}

/**
 *  Return the spacing of the insets. Overriden to provide room for
 *  the hilight title.
 *
 *@return    The insets value
 */
	public Insets getInsets()
	{
		// These fixed values replace the border's own insets, so layout reserves 24 pixels at the
		// top whatever the title font.
		return new Insets( TOP, LEFT, BOTTOM, RIGHT );
	}

	public void setTitle( String title )
	{
		titledBorder.setTitle( title );
	}

	public String getTitle()
	{
		return titledBorder.getTitle();
	}

	public void setFont(Font f)
	{
		super.setFont(f);

		// The superclass constructor can call this before titledBorder is assigned, hence the null
		// check.
		if ((f!=null) && (titledBorder!=null))
		{
			titledBorder.setTitleFont(f);
		}
	}

	public void setForeground(Color c)
	{
		super.setForeground(c);

		if ((c!=null) && (titledBorder!=null))
		{
			titledBorder.setTitleColor(c);
		}
	}

}

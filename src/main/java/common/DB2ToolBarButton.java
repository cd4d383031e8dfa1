package common;

import com.ibm.db2.tools.common.CommonImageRepository;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToolTip;
import javax.swing.border.EmptyBorder;

/**
 The DB2ToolBarButton is the class used for buttons that appear on a Tool Bar.
 It has two background icons.  One for the up state and one for the down state.
 When the rollover border is enabled, the background is painted only when the mouse is over
 the button - this is called the "roll over" state.  When the mouse leaves the region of the
 button, the background is no longer painted.

  @see javax.swing.AbstractButton#setRolloverEnabled

 */

public class DB2ToolBarButton extends JButton
{
	/**
	 * Model that lets a disabled button drop its rollover state, so the background is not left
	 * painted once the mouse has gone.
	 */
	static class ToolBarModel extends DefaultButtonModel
	{
		/**
		 * The DB2ToolBarButton this model is serving.
		 */
		private DB2ToolBarButton owner;

		/**
		 * Construct a ToolBarModel and keep a reference to the owning DB2ToolBarButton.
		 */
		public ToolBarModel(DB2ToolBarButton owner)
		{
			super();
			this.owner = owner;
		}

		/**
		 * Description copied from class DefaultButtonModel
		 * Marks the button as "rollover" or not "rollover".
		 * If the button is disabled and rollover is changed to disabled, set the rollover state
		 * to false so the border will not be shown.
		 *
		 * @see DefaultButtonModel#setRollover
		 */
		public void setRollover(boolean b)
		{
			super.setRollover(b);

			// DefaultButtonModel ignores rollover changes while disabled, so the bit is cleared
			// directly and a state change is fired to get a repaint.
			if (isRollover() && !b && !isEnabled())
			{
				stateMask &= ~ROLLOVER; // Remove that ROLLOVER bit.
				fireStateChanged();
			}
		}
	}

	/**
	 * If true, the border is shown only when the mouse is over the component.
	 */
	private boolean rolloverBorder = true;

	/**
	 * The up state Icon.
	 */
	private ImageIcon upstate;

	/**
	 * The down state Icon.
	 */
	private ImageIcon dnstate;

	/**
	 * Construct a DB2ToolBarButton with null text and no icon.
	 */
	public DB2ToolBarButton()
	{
		this(null, null);
	}

	/**
	 * Construct a DB2ToolBarButton with text but no icon.
	 *
	 * @param s the text of the button
	 */
	public DB2ToolBarButton(String s)
	{
		this(s, null);
	}

	/**
	 * Construct a DB2ToolBarButton with an icon but no text.
	 *
	 * @param i the icon of the button
	 */
	public DB2ToolBarButton(ImageIcon i)
	{
		this(null, i);
	}

	/**
	 * Construct a DB2ToolBarButton.
	 *
	 * @param s the text of the button or null
	 * @param i the icon of the button or null
	 */
	public DB2ToolBarButton(String s, ImageIcon i)
	{
		super();
		setText(s);
		setIcon(i);

		setFocusPainted(false);
		setRequestFocusEnabled(false);
		// Replacing the model here means the rollover fix applies from the start; the rollover
		// setting after it turns on rollover tracking.
		setModel(new ToolBarModel(this));
		setRolloverBorder(true);
		// Must run before calculateMargins, which reads the up state icon's size and would fail
		// while it is null.
		loadIcons();
		calculateMargins();
		// Not opaque, so the UI delegate does not fill over the state icon painted at the start of
		// paintComponent.
		setOpaque(false);
	}

	/**
	 * Set the component margins appropriately so the icons will appear centered on the button.
	 * The icons used for the button states (up, down) are the same size.  But, not all
	 * icons used for this button have the same dimensions.  So, assume that the up state Icon
	 * has the maximum dimensions.  Position the icon that is being used for
	 * this button within these maximum dimensions.
	 *
	 * Potential bug: If the user has called the setIcon(Icon) method with an icon of a non-standard
	 * dimension, the placement will be off.
	 */
	private void calculateMargins()
	{
		int top = 0;
		int left = 0;
		int bottom = 0;
		int right = 0;

		ImageIcon myIcon = (ImageIcon) getIcon();
		int wd, iconWd, ht, iconHt;

		wd = upstate.getIconWidth();
		ht = upstate.getIconHeight();

		if (myIcon != null)
		{
			iconWd = myIcon.getIconWidth();
			iconHt = myIcon.getIconHeight();

			if ((wd - iconWd) > 0)
			{
				// The spare space is split with any odd pixel on the right or bottom: background
				// 24, icon 17 gives left 3, right 4. An icon as large as the background or larger
				// gets no margin.
				left = (wd - iconWd) / 2;
				right = (wd - iconWd) - left;
			}
			if ((ht - iconHt) > 0)
			{
				top = (ht - iconHt) / 2;
				bottom = (ht - iconHt) - top;
			}
		}

		// This empty border replaces any other border, so the margins are all that surrounds the
		// icon.
		setBorder(new EmptyBorder(top, left, bottom, right));
	}

	/**
	 * Load the up and down state icons.
	 */
	private void loadIcons()
	{
		// Icons are loaded once per instance; later calls keep the ones already held.
		if (upstate != null)
		{
			return;
		}

		// Get the images.
		upstate = CommonImageRepository.getCommonIcon(32);
		dnstate = CommonImageRepository.getCommonIcon(33);
	}

	/**
	 * Set the border to be visible only when the mouse is over the button.
	 *
	 * @param b If true, show the border only while the mouse is over the button.
	 */
	public void setRolloverBorder(boolean b)
	{
		rolloverBorder = b;
		setRolloverEnabled(rolloverBorder);
	}

	public boolean isRolloverBorder()
	{
		return rolloverBorder;
	}

	/**
	 * Description copied from class Component
	 * This button cannot take focus.
	 *
	 * @see java.awt.Component#isFocusTraversable
	 */
	public boolean isFocusTraversable()
	{
		return false;
	}

	/**
	 * Description copied from class AbstractButton
	 * Paint the button's border.
	 *
	 * @param g The graphics context to paint with.
	 */
	public void paintComponent(Graphics g)
	{
		ButtonModel model = getModel();

		// The background is drawn always when the rollover border is off, otherwise only while the
		// mouse is over the button.
		boolean paintBorder = !(rolloverBorder && !model.isRollover());
		// Needs armed as well as pressed, so holding the mouse down and dragging off the button
		// shows the up state again.
		boolean pressed = (model.isArmed() && model.isPressed());

		if (paintBorder)
		{
			ImageIcon ico = pressed ? dnstate : upstate;
			ico.paintIcon(this, g, 0, 0);
		}

		// Called after the background icon so the text and icon draw on top of it.
		super.paintComponent(g);
	}

	/**
	 * Description copied from class JComponent
	 * Create a tool tip popup window using the specific font for this button.
	 *
	 * @see javax.swing.JComponent#createToolTip
	 */
	public JToolTip createToolTip()
	{
		final int WD_PAD = 6; 	 // widget padding
		final int HT_EXTRA = 5; // extra height so the descender of the 'y' will fit

		// let the parent create the JToolTip
		JToolTip ttip = super.createToolTip();

		// A throwaway label with the button's font measures the text; the tip gets its preferred
		// size plus 6 wide and 5 high.
		JLabel l = new JLabel(getToolTipText());
		l.setFont(getFont());

		// add extra width to get some margins around the text
		int wd = WD_PAD + l.getPreferredSize().width;

		// add some extra height for the same reasons
		int ht = HT_EXTRA + l.getPreferredSize().height;

		ttip.setPreferredSize(new Dimension(wd, ht));

		return ttip;
	}
}

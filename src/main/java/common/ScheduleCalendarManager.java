package common;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.SystemSpecific;

import java.awt.Container;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JFrame;

import navigator.NavTrace;

/**
 * Manages a calendar popup placed in a container, adding it to the
 * container and showing or hiding it on request.
 */
public class ScheduleCalendarManager
{
	public CalendarPopup calendar;
	private Container calendarContainer;
	private boolean calendarAddedToContainer = false;


	public ScheduleCalendarManager(Container container, int orientation)
	{
		CommonTrace trace = new NavTrace(this, "ScheduleCalendarManager()");

		calendarContainer = container;

		calendar = new CalendarPopup(container, orientation);

    // If the first component is on the top, then we need
    // to worry about adding the calendar in front of other
    // components.
    if (SystemSpecific.firstComponentOnTop())
    {
      // Handle type of container that we received.
      if (container instanceof JDialog)
	      ((JDialog)container).getContentPane().add(calendar);
      else if (container instanceof JFrame)
	      ((JFrame) container).getContentPane().add(calendar);
      else
			  container.add(calendar);

	    // Hide the calendar popup.
	    calendar.hide();

			// Set the boolean to true so that we don't add it multiple times.
			calendarAddedToContainer = true;
		}
		trace.x();
	}

	public void showCalendarAt(int x, int y, Calendar period)
	{
		// Make sure to add the calendar to the container if we didn't do it earlier.
		if (!calendarAddedToContainer)
		{
			// Handle type of container that we received.
			if (calendarContainer instanceof JDialog)
			  ((JDialog)calendarContainer).getContentPane().add(calendar);
			else if (calendarContainer instanceof JFrame)
			  ((JFrame) calendarContainer).getContentPane().add(calendar);
			else
				calendarContainer.add(calendar);

			// Hide the calendar popup.
			calendar.hide();

			calendarAddedToContainer = true;
		}

		calendar.showAt(x, y, period);
	}

	/**
	 * Hide the calendar after the date has been selected.
	 */
	public void hideCalendar()
	{
		// Hide the calendar
		if (calendar != null)
			calendar.setVisible(false);
	}

	public boolean isCalendarVisible()
	{
		return calendar.isVisible();
	}

	public void addActionListener(ActionListener listener)
	{
		calendar.addActionListener(listener);
	}

	public void removeActionListener(ActionListener listener)
	{
		calendar.removeActionListener(listener);
	}

	/**
	 * Clean up the class before it is garbage collected.
	 */
  public void finalize()
  {
		CommonTrace trace = new NavTrace(this, "finalize()");
		calendar = null;
		calendarContainer = null;

		try
		{
			super.finalize();
		}
		catch (Throwable e)
		{
		}

		trace.x();
  }

  /**
   * This method will set the visual parent
   * of the viewable pane.
   *
   * @param ScheduleDate parent
   */
  public void setPopupParent(ScheduleDate parent)
  {
    if (calendar !=null)
    {
    	calendar.setPopupParent(parent);
    }
  }
}

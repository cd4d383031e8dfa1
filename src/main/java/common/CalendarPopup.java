package common;

import com.ibm.db2.tools.common.AppearanceManager;
import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.extend.awt.Calendar;
import com.ibm.extend.util.Date;

import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.util.Locale;
import java.util.TimeZone;

import navigator.NavStringPool;
import navigator.NavTrace;

/*****************************************************************************
**
**  CalendarPopup is a date pick-list utility class.
**
**  It displays a calendar Month-at-a-time.
**
**  Constructor:
**  The Constructor requires a Container.  This is the Parent Container
**  that the popup will be a child of.
**
**  Methods:
**  
**  setTitleStyle
**  Call to display the weekday names
**
**  showAt
**  Sets the date and the position [x,y] of the UL corner of the picklist
**
*****************************************************************************/
public class CalendarPopup extends Calendar {
  private static final int MARGIN = 2;
  private Container container;
  private ScheduleDate popupParent;
  
  Color buttonOnColor = AppearanceManager.onColor;
  Color buttonOffColor = AppearanceManager.offColor;
  protected java.util.Calendar saveCurrentDate;

  // Display of days for the current month depends on the offset
  // Returns the index into the buttonSet array of the first day (labeled '1')
  // buttonSet[offset]==1, buttonSet[offset+1]==2, ...
  protected int offset;


  // startOfWeekOffset, is to shift the Sun-Sat labels to to the
  // correct starting day of week.
  protected int startOfWeekOffset = DB2StringPoolFactory.getCalendar().getFirstDayOfWeek()-1;
  private Button lastButtonOn;
  private int highlightedDay = -1;
  public static final String Current_Month_Has_Changed = "Calendar Month Changed";

  private ActionListener ourActionListener;

  public CalendarPopup(Container container, int style) {
    super(style);
    CommonTrace trace =  new NavTrace(this, "CalendarPopup()");
    super.doLayout();
    // Calling the super method puts this object on the base class's listener chain. Events fired
    // with this as source come back into actionPerformed and are passed on to ourActionListener.
    super.addActionListener(this); // events of the super class come to our actionPerformed
    this.container = container;

    trace.x();
  }

  /**
   * If no button is labeled "1", offset ends as buttonSet.length.
   */
  private void setOffset() {
    CommonTrace trace =  new NavTrace(this, "setOffset");
    offset = 0;
    while (offset<buttonSet.length && buttonSet[offset].getLabel().compareTo("1")!=0) {
      ++offset;
    }
    trace.x(offset);
  }

  public void actionPerformed(ActionEvent ae) {
    CommonTrace trace =  new NavTrace(this, "actionPerformed");

    if (ae.getSource() instanceof Button) {
      // one of the calendar buttons was clicked.
      String label = ((Button)ae.getSource()).getLabel();
      int prevDate = current.getDay();

      // " >> " moves to the next month, " << " to the previous month,
      // any other button is a day of the current month.
      if(label.equals(" >> ")) {
        current.nextMonth();
        // The day is clamped to the new month's length, e.g. Jan 31 followed by ">>" gives Feb 28
        // or 29.
        int newDate = Math.min(prevDate, current.daysInMonth());
        current.setDay(newDate);
        highlightedDay = newDate;
        showButtons();
        processActionEvent(new ActionEvent(this,
            ActionEvent.ACTION_PERFORMED, Current_Month_Has_Changed));
      } else if (label.equals(" << ")) {
        current.previousMonth();
        int newDate = Math.min(prevDate, current.daysInMonth());
        current.setDay(newDate);
        highlightedDay = newDate;
        showButtons();
        processActionEvent(new ActionEvent(this,
            ActionEvent.ACTION_PERFORMED, Current_Month_Has_Changed));
      } else {
        current.setDay(Integer.parseInt(label));
        processActionEvent(new ActionEvent(this,
            ActionEvent.ACTION_PERFORMED, "Calendar Date Changed"));
      } // end if label
    } else if (ae.getSource() == this) {
      if (ourActionListener!=null){
        ActionEvent evt = new ActionEvent(this, ae.getID(), ae.getActionCommand(), ae.getModifiers());
        ourActionListener.actionPerformed(evt);
      }
    }
    trace.x(ae.toString());
  } // end actionPerformed

  /**
   * This override keeps outside listeners in ourActionListener rather than the base chain, so they
   * receive events only after the forwarding in actionPerformed.
   */
  public void addActionListener(ActionListener obj) {
	 // listeners are kept in our own chain and notified from actionPerformed
     ourActionListener = AWTEventMulticaster.add(ourActionListener, obj);
  }

  public void removeActionListener(ActionListener obj){
     ourActionListener = AWTEventMulticaster.remove(ourActionListener, obj);
  }

  public Insets getInsets() {
    return new Insets(4,4,4,4);
  }

  public synchronized void showAt(int x, int y, java.util.Calendar cal) {
    Dimension d = getPreferredSize();

    int locationX = x;
    int locationY = y;

    setTitleStyle();

		// Set Date
	current = new Date(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH)+1, cal.get(java.util.Calendar.DAY_OF_MONTH));
    saveCurrentDate = DB2StringPoolFactory.getCalendar();
    saveCurrentDate.set(java.util.Calendar.YEAR, current.getYear());
//  Calendar.MONTH is zero-based, but Date is 1-based.
    saveCurrentDate.set(java.util.Calendar.MONTH, current.getMonth() - 1);
    saveCurrentDate.set(java.util.Calendar.DAY_OF_MONTH, current.getDay());
    highlightedDay = current.getDay();
    
    showButtons();
    setSize(getPreferredSize());

  	
    // The popup is shifted left by its overflow plus 20 pixels, but not past 0. Example: container
    // width 300, x 250, width 100 gives locationX 180.
    if (container.getBounds().width < (x + d.width)) {
      int deltaX = (x + d.width) - container.getBounds().width;
      locationX = Math.max(x-deltaX-20, 0);
    }

    // If the popup would overflow the bottom, it opens above y instead.
    if (container.getBounds().height < (y + d.height)) {
      locationY = Math.max(y-d.height-20, 0);
    }
    
    setLocation(locationX, locationY);

    doLayout();
    validate();
    setVisible(true);
    buttonSet[(current.getDay()-1) + offset].requestFocus();
  }

  public void doLayout() {
    int width = 0;
    width = Math.max(width, this.getPreferredSize().width);
    super.doLayout();
  }

  public Dimension getMinimumSize() {
    // Size the calendar to fit the current font:
    // width from the widest of "MMM" and the weekday titles, height from the font height.
    Dimension bounds = super.getMinimumSize();
    FontMetrics fontMetrics = getFontMetrics(getFont());
    //Width
    int maxWidth = 0;
    int digitWidth = fontMetrics.stringWidth("MMM");
    maxWidth = Math.max(maxWidth, digitWidth);
    for(int j=0; j<titles.length; j++) {
      digitWidth = fontMetrics.stringWidth(titles[j].getText());
      maxWidth = Math.max(maxWidth, digitWidth);
    }
    // Seven day columns of the widest title, six space-wide gaps and 50 pixels of padding.
    // Example: maxWidth 30, space 4 gives 284.
    bounds.width = (maxWidth * 7) +
        (fontMetrics.stringWidth(" ") * 6) + 50;
    //Height
    int height = fontMetrics.getHeight()+9;
    bounds.height = height*7;
    return bounds;
  }

  /**
   * Preferred size equals the font-based minimum, so setSize in showAt follows the current font.
   */
  public Dimension getPreferredSize(){
    return getMinimumSize();
  }



  public void paint(Graphics g) {
	  super.paint(g);

	  g.setColor(getBackground());
	  Dimension d = getSize();
      // Draw OUTER 3D rectangle
	  g.draw3DRect(0, 0, d.width - 1, d.height - 1, true);
  }

  public void setTitleStyle() {
  //Override titleStyle.
    titleStyle = 1;

    // Show the weekday names starting at the first day of the week
    for(int i=0; i<7; i++)
      titles[i].setText(getWeekdayName(i));

    if (dayColumnTitles.isVisible() == false) {
      dayColumnTitles.setVisible(true);
      doLayout();
    }

  }

  private String getWeekdayName(int x) {
    // We need to display Sun - Sat according to the starting day of week.
    int[] poolStrings = new int[]{
      369, 370, 371, 372, 373, 374, 375
    };
    int startDay = DB2StringPoolFactory.getCalendar().getFirstDayOfWeek()-1;
    // Example: with Monday as first day of week, getFirstDayOfWeek is 2, so column 0 takes
    // poolStrings[1].
    int set = (x + startDay)%7;
    return NavStringPool.get(poolStrings[set]);
  }

  protected void showButtons() {

	// Set the string version of the day of the date.
    todayInText.setText(formatForDisplay(current));
    // What day of week is the 1st?

    // date must start at 1st of the month in order to use dayOfTheWeek(x)
    // always zero-based, but in Date Jan=1, Feb=2...
    // always set the day to 1st of month
    Date thisDate = new Date(current.getYear(), current.getMonth(), 1);

    // Reset all of the buttonSet[].
    int i = 0, e, b;
    // Turn off buttons for days of previous month.
    for(b = 0; b<(thisDate.dayOfTheWeek() +
                  7 - (DB2StringPoolFactory.getCalendar().getFirstDayOfWeek()-1))%7; b++, i++) {
      buttonSet[i].setVisible(false);
      // Buttons before the 1st get an empty label so setOffset cannot stop at a stale "1" left
      // from another month. Buttons after the month end keep old labels but come after this
      // month's "1".
      buttonSet[i].setLabel("");
    }
    // Turn on buttons for days of this month.
    for(e = 0; e<thisDate.daysInMonth(); e++, i++) {
      buttonSet[i].setLabel(String.valueOf(e+1));
      if(buttonSet[i].isVisible() == false) {
        buttonSet[i].setVisible(true);
      }
    }
    // Turn off buttons for days of next month.
    for(int rest = i; rest<buttonSet.length; rest++) {
      buttonSet[rest].setVisible(false);
    }

    setOffset();

     // only request focus when the highlighted day lies within the 6*7 buttons
     int checkBounds = highlightedDay-1+offset;
     if(checkBounds>=0 && checkBounds<42){
        buttonSet[current.getDay()-1 + offset].requestFocus();
      }

  }

  protected  String formatForDisplay(Date date) {

    Locale locale = DB2StringPoolFactory.getLocale();
    DateFormat dateFormat;
    String country = locale.getCountry();
    // Spain and Norway get the SHORT date format; every other country gets LONG.
    if (country.equals("ES") || country.equals("NO")) {
      dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, locale);
    } else {
      dateFormat = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG, locale);
    }

    java.util.Calendar dt = DB2StringPoolFactory.getCalendar();
    dt.set(java.util.Calendar.YEAR, date.getYear());
    dt.set(java.util.Calendar.MONTH, date.getMonth() - 1);
    dt.set(java.util.Calendar.DATE, date.getDay());

    TimeZone tz = TimeZone.getDefault();
    dateFormat.setTimeZone(tz);
    return dateFormat.format(dt.getTime());
  }

  public void setPopupParent(ScheduleDate popupParentIn) {
    popupParent = popupParentIn;
  }

  public void keyPressed(KeyEvent ke) {
    // F4 closes or opens the popup through its parent and returns focus to the parent; without a
    // parent, F4 goes to the base class.
    if(ke.getKeyCode()==KeyEvent.VK_F4 && popupParent!=null) {
      popupParent.togglePopup();
      popupParent.requestFocus();
    } else {
      super.keyPressed(ke);
    }
  }
} // end Class CalendarPopup ------------**------------**------------**------------

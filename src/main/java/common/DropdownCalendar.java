/*
 * Pairs a text field with a button that toggles a CalendarSheet shown as a popup in the nearest
 * JLayeredPane above this panel. The sheet holds the date, and the field only shows it, formatted
 * by the SimpleDateFormat that sdFormatter picks. The field is rewritten whenever the sheet
 * reports a change or commit through actionPerformed, and whenever setDate is called. pop and
 * unPop add the sheet to the layered pane at POPUP_LAYER and remove it again, placing it above or
 * below the panel according to position. InsureSpaceFor is a static helper that enlarges a dialog
 * so the dropped sheet fits inside it.
 */
package common;

import com.ibm.db2.tools.common.AssistField;
import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.db2.tools.common.support.AssistManager;
import com.ibm.db2.tools.common.support.EllipsisIcon;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class DropdownCalendar extends JPanel
                              implements ActionListener {

	public static final Icon icon = new EllipsisIcon();
    /**
     * Selectors for sdFormatter: YYYYMMDD gives a pattern with no separators and YYYY_MM_DD one
     * with hyphens, while DEFAULT, like any other value, gives the locale's LONG date format.
     */
    public static final int YYYYMMDD  = 1;
    public static final int YYYY_MM_DD  = 2;
    public static final int DEFAULT  = 3;

 /**
  * Values for position, read only by pop: TOP places the sheet above the panel, and BOTTOM, the
  * default, places it below.
  */
 public static final int TOP  = 0;
 public static final int BOTTOM   = 1;

    JButton button;
    AssistField field;
    CalendarSheet calendar;
    DateFormat df;
    int dateFormat = DEFAULT;
    SimpleDateFormat formatter;
    JLayeredPane layeredPane;

 int position = BOTTOM;

    /**
     * Remembered so that setEnabled can restore the field's required state after the panel has
     * been disabled.
     */
    protected boolean required=false;

    /**
     * Create the component.
     */
    public DropdownCalendar (int style, int dateFormat) {

        super();
        this.dateFormat = dateFormat;
        setLayout( new BorderLayout());

        button = new JButton(icon);
        button.setActionCommand("showcal");
        button.addActionListener(this);

        // Starts hidden. pop adds it to the layered pane, which has no layout manager, so its size
        // is fixed here from its preferred size.
        calendar = new CalendarSheet(DateFormat.FULL);
        calendar.addActionListener(this);
        calendar.setVisible(false);
        calendar.setBorder(new LineBorder(Color.black,2));
        Dimension d = calendar.getPreferredSize();
        calendar.setSize(d);

        formatter = sdFormatter(dateFormat);
        df = DateFormat.getDateInstance (style);
        df.setTimeZone (TimeZone.getDefault());

        field = new AssistField(false,true,formatter.format(calendar.getDate().getTime()),12);
        // Keys pressed while the button has focus are also delivered to the calendar sheet.
        button.addKeyListener(calendar);
        add(field, BorderLayout.WEST);
        add(button, BorderLayout.CENTER);

  // The button is sized exactly to the ellipsis icon.
  Dimension dim = new Dimension();
  dim.width = icon.getIconWidth();
  dim.height = icon.getIconHeight();

  button.setPreferredSize(dim);
  button.setSize(dim);

   setBorder();

    }

    public void setBorder(){


  setBorder(BorderFactory.createCompoundBorder(AssistManager.getBorder("TextField.border"), BorderFactory.createEmptyBorder(0,0,0,0)));
  repaint();
    }

    public DropdownCalendar (int style) {
        this(style, DEFAULT);
    }

 public void setPosition(int pos){
  position = pos;
 }

    public SimpleDateFormat sdFormatter(int fmt){
        SimpleDateFormat formatter = null;
   switch(fmt){
            case YYYYMMDD:          formatter = new SimpleDateFormat ("yyyyMMdd");
                break;
            case YYYY_MM_DD:        formatter = new SimpleDateFormat ("yyyy-MM-dd");
                break;
            // Reached for DEFAULT and for any value other than YYYYMMDD or YYYY_MM_DD.
            default:  formatter = (SimpleDateFormat)DateFormat.getDateInstance(DateFormat.LONG, DB2StringPoolFactory.getLocale());
       break;
   }
   return formatter;
    }

    /**
     * The field is marked required only while enabled. Disabling clears the mark but keeps the
     * required flag, so a later setEnabled(true) brings the mark back.
     */
    public void setEnabled(boolean b){
        button.setEnabled(b);
        field.setEnabled(b);
        if (b){
            field.setRequired(required);
        }else
            field.setRequired(false);
    }

    public void setRequired(boolean req){
        required=req;
        // When called while disabled, only the flag changes; the mark appears on the next
        // setEnabled(true).
        if (field.isEnabled())
            field.setRequired(required);
        else
            field.setRequired(false);
    }

    /**
     * @return the button component
     */
    public JButton getButton() {
        return this.button;
    }

    /**
     * @return the text field component
     */
    public JTextField getTextField() {
        return this.field;
    }

    public AssistField getAssistField() {
		return this.field;
	}

    /**
     * The string representation of the date.
     */
    public String getText() {
        return field.getText();
    }

    /**
     * Changes only the shown text. getDate still returns the sheet's date, so text typed or set
     * here never reaches getDate.
     */
    public void setText(String dateString) {
        field.setText(dateString);
    }

    /**
     * The date
     */
    public Date getDate() {
        // Read from the calendar sheet, not parsed from the field text.
        return calendar.getDate().getTime();
    }

    public void setDate(Date date) {
        // After the sheet takes the date, the field text is derived from the sheet, so the field
        // shows the sheet's value in this panel's format.
        GregorianCalendar c = new GregorianCalendar(DB2StringPoolFactory.getLocale());
        c.setTime(date);
        calendar.setDate(c);
        field.setText (formatter.format(calendar.getDate().getTime()));
    }

    /**
     * Implementation of action listener interface.
     */
    public void actionPerformed(ActionEvent e) {
            // "showcal" comes from the button and toggles the popup. The other two commands arrive
            // from the calendar sheet, which this panel listens to: a change only refreshes the
            // text, while a commit also closes the popup.
            if (e.getActionCommand () == "showcal") {
                if (calendar.isVisible ())
                    unPop ();
                else
                    pop ();
            }
            else if (e.getActionCommand () == "Date changed") {
                field.setText (formatter.format(calendar.getDate().getTime()));
    		} else if (e.getActionCommand () == "Date committed") {
                field.setText (formatter.format(calendar.getDate().getTime()));
                unPop ();
      	  }
    }

  public void pop() {
    // Looked up once on first use and then cached, so the panel must already sit under a JRootPane
    // or a JLayeredPane.
    if (layeredPane == null)
      layeredPane = getParentLayeredPane ();

    Point point = null;

    // The location is computed only while the sheet is hidden; an open sheet just gets focus
    // again. The point is taken in the parent's coordinates and converted to the layered pane's.
    // For BOTTOM, a panel at y 40 with height 22 puts the sheet at y 62; for TOP, the sheet's
    // bottom edge meets the panel's top edge.
    if (!calendar.isVisible()) {
      Point where = getLocation ();
      Dimension sz = getSize ();
      Container p = getParent ();

      if (position == TOP)
        point = SwingUtilities.convertPoint (p, where.x, where.y - calendar.getHeight(), layeredPane);
      else
        point = SwingUtilities.convertPoint (p, where.x, where.y + sz.height, layeredPane);

      calendar.setLocation (point);
      calendar.setVisible (true);
      layeredPane.add (calendar, JLayeredPane.POPUP_LAYER);
      layeredPane.moveToFront (calendar);
    }
    calendar.requestFocus (); //get focus if it doesn't.
  }


    public void unPop() {
        // Does nothing if the sheet was never popped or is already hidden.
        if (layeredPane == null || !calendar.isVisible ())
            return;
        calendar.setVisible (false);
        layeredPane.remove (calendar);
        // The repaint clears the area that the removed sheet covered.
        layeredPane.repaint ();
    }

    /**
     * Climbs the parents and stops at the first JRootPane, whose layered pane it returns, or at
     * the first JLayeredPane itself. Returns null when neither is found.
     */
    private JLayeredPane getParentLayeredPane () {
        Container checkAgainst = getParent ();
        JLayeredPane lp = null;

        while (checkAgainst != null && lp == null) {
            if (checkAgainst instanceof JRootPane)
                lp = ((JRootPane) checkAgainst).getLayeredPane ();
            else if (checkAgainst instanceof JLayeredPane)
                lp = (JLayeredPane) checkAgainst;

            checkAgainst = checkAgainst.getParent ();
        }
        return lp;
    }
 public Dimension getCalendarDropDownSize(){
  return calendar.getPreferredSize();
 }

 /**
  * Assumes the sheet drops below dc. pos2.y becomes the sheet's bottom in pmain's coordinates plus
  * 10. For example, dc at y 100 with preferred height 20 and a 150-high sheet gives 280, so a
  * pmain 200 high gets an 80-pixel filler; otherwise the filler is 5 high. The filler's width,
  * dc's x plus the sheet's width plus 10, widens the packed dialog so the sheet also fits
  * sideways.
  */
 public static void InsureSpaceFor(DropdownCalendar dc, CommonDialog dlg, JPanel pmain){

  Dimension d = dc.getCalendarDropDownSize();
  Point pos = dc.getLocation();
  Point pos2 = SwingUtilities.convertPoint(dc.getParent(),pos, pmain);
  pos2.y = pos2.y + dc.getPreferredSize().height + d.height + 10;
  Dimension sz = pmain.getSize();
  JComponent hold = new JLabel(" ");
  int marginx = pos2.x + d.width + 10;
  int marginy = 5;
  if (sz.height < pos2.y){
   marginy = pos2.y - sz.height;
  }
  hold.setPreferredSize(new java.awt.Dimension(marginx, marginy));
  JPanel p = new JPanel();
  p.setLayout(new BorderLayout());
  // Each call moves pmain into a new wrapper panel, and that wrapper becomes the dialog's client
  // before pack resizes the dialog.
  p.add("Center", pmain);
  p.add("South", hold);
  dlg.setClient(p);
  dlg.pack();
 }

} // End DropdownCalendar class

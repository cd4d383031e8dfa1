// Stand-in for com.ibm.extend.awt.Calendar of IBM's "extend" class library, which cannot be had.
// Only the members that common.CalendarPopup (its subclass) and common.ScheduleDate use.
package com.ibm.extend.awt;

import com.ibm.extend.util.Date;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * An AWT month calendar: a title line " << " [date] " >> ", a row of weekday
 * titles and a grid of 6 x 7 day buttons (buttonSet). The subclass shows the
 * month of the current date (showButtons) and handles the buttons, which send
 * their action events to it (actionPerformed); the arrow keys move the chosen
 * day, Enter presses its button. Action events go to the listeners added with
 * addActionListener, through processActionEvent.
 */
public abstract class Calendar extends Panel implements ActionListener, KeyListener
{
  /** The 42 day buttons, row by row; the days of the shown month are the visible ones. */
  protected Button[] buttonSet = new Button[42];
  /** The chosen date; its month is the one shown. */
  protected Date current;
  /** The row of weekday titles, shown unless titleStyle is 0. */
  protected Panel dayColumnTitles = new Panel(new GridLayout(1, 7));
  /** 0: no weekday titles; otherwise the weekday titles are shown. */
  protected int titleStyle;
  /** The weekday titles. */
  protected Label[] titles = new Label[7];
  /** The chosen date as text, between " << " and " >> ". */
  protected Label todayInText = new Label("", Label.CENTER);

  private ActionListener actionListener;

  /**
   * @param style the titleStyle: 0 hides the weekday titles
   */
  public Calendar(int style)
  {
    titleStyle = style;
    Panel titleLine = new Panel(new BorderLayout());
    titleLine.add(button(" << "), BorderLayout.WEST);
    titleLine.add(todayInText, BorderLayout.CENTER);
    titleLine.add(button(" >> "), BorderLayout.EAST);

    for (int i = 0; i < 7; i++)
    {
      titles[i] = new Label("", Label.CENTER);
      dayColumnTitles.add(titles[i]);
    }
    dayColumnTitles.setVisible(titleStyle != 0);

    Panel head = new Panel(new BorderLayout());
    head.add(titleLine, BorderLayout.NORTH);
    head.add(dayColumnTitles, BorderLayout.SOUTH);

    Panel days = new Panel(new GridLayout(6, 7));
    for (int i = 0; i < buttonSet.length; i++)
    {
      buttonSet[i] = button("");
      days.add(buttonSet[i]);
    }

    setLayout(new BorderLayout());
    add(head, BorderLayout.NORTH);
    add(days, BorderLayout.CENTER);
  }

  /** A copy of the chosen date. */
  public Date getDate()
  {
    return new Date(current.getYear(), current.getMonth(), current.getDay());
  }

  public void addActionListener(ActionListener listener)
  {
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }

  /** Delivers the event to the action listeners. */
  protected void processActionEvent(ActionEvent event)
  {
    if (actionListener != null)
      actionListener.actionPerformed(event);
  }

  /**
   * Left/Right move the chosen day by one day, Up/Down by one week (into the
   * next or previous month when needed); Enter presses the chosen day's button.
   */
  public void keyPressed(KeyEvent ke)
  {
    int move = 0;
    switch (ke.getKeyCode())
    {
      case KeyEvent.VK_LEFT:  move = -1; break;
      case KeyEvent.VK_RIGHT: move = 1;  break;
      case KeyEvent.VK_UP:    move = -7; break;
      case KeyEvent.VK_DOWN:  move = 7;  break;
      case KeyEvent.VK_ENTER:
        Button chosen = dayButton(current.getDay());
        actionPerformed(new ActionEvent(chosen, ActionEvent.ACTION_PERFORMED, chosen.getLabel()));
        return;
      default:
        return;
    }
    int day = current.getDay() + move;
    if (day < 1)
    {
      current.previousMonth();
      current.setDay(current.daysInMonth() + day);
      showButtons();
    }
    else if (day > current.daysInMonth())
    {
      day -= current.daysInMonth();
      current.nextMonth();
      current.setDay(day);
      showButtons();
    }
    else
      current.setDay(day);
    dayButton(current.getDay()).requestFocus();
  }

  public void keyReleased(KeyEvent ke)
  {
  }

  public void keyTyped(KeyEvent ke)
  {
  }

  /** Shows the month of the current date: its days on the buttons, the date in the title. */
  protected abstract void showButtons();

  private Button button(String label)
  {
    Button button = new Button(label);
    button.addActionListener(this);
    button.addKeyListener(this);
    return button;
  }

  private Button dayButton(int day)
  {
    String label = String.valueOf(day);
    for (int i = 0; i < buttonSet.length; i++)
      if (buttonSet[i].isVisible() && buttonSet[i].getLabel().equals(label))
        return buttonSet[i];
    return null;
  }
}

/*
 * Acts as a caret event for a DottedTextField and also listens for change and mouse events,
 * refiring itself with a fresh dot and mark. While a mouse button is held, change notifications
 * fire nothing; the release fires once with the final caret position.
 */
package common;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.CaretEvent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

class DB2CaretEvent
  extends CaretEvent
  implements ChangeListener, MouseListener
{

  private boolean dragActive = false;
  private int dot;
  private int mark;

  private DottedTextField dtf;

  /**
   * Takes the caret's initial dot and mark, so getDot and getMark have values before the first
   * fire.
   */
  DB2CaretEvent(DottedTextField dtf)
  {
    super (dtf);

    JTextComponent tf = dtf.getTextField();
    Caret      caret  = tf.getCaret();
                dot  = caret.getDot();
                mark = caret.getMark();

    this.dtf = dtf;
  }

  /**
   * Reads dot and mark again just before firing so listeners see the current caret; it does
   * nothing when the text field is null.
   */
  final void fire()
  {
    JTextComponent tf;
    if ((tf = dtf.getTextField()) != null)
    {
      Caret  caret = tf.getCaret();
      dot        = caret.getDot();
      mark = caret.getMark();
      dtf.fireCaretUpdate(this);
    }
  }

  public int getDot()
  {
    return dot;
  }

  public int getMark()
  {
    return mark;
  }

  public final void stateChanged(ChangeEvent e)
  {
    if (dragActive == false)
    {
      fire();
    }
  }

  public final void mousePressed(MouseEvent e)
  {
    dragActive = true;
  }
  public final void mouseReleased(MouseEvent e)
  {
    dragActive = false;
    fire();
  }
  public final void mouseClicked(MouseEvent e)
  {
  }

  public final void mouseEntered(MouseEvent e)
  {
  }
  public final void mouseExited(MouseEvent e)
  {
  }

}

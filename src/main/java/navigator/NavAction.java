package navigator;

import common.ObjectAction;
import common.ObjectActionContext;
import common.ObjectDataInterface;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * An action on navigator objects. It carries the frame, the object it was
 * chosen on and the selected objects, and hands them to
 * actionPerformed(ActionEvent, NavObject, NavObject[], JFrame), which the
 * subclasses override.
 */
public class NavAction extends ObjectAction
{
  protected JFrame frame;
  private boolean frameOfContext;   // frame was taken from the last context, not set
  private NavObject object;
  private NavObject[] objects;

  /**
   * A divider between actions.
   */
  public NavAction()
  {
    super();
  }

  public NavAction(String name)
  {
    super(name);
  }

  public NavAction(String name, int multiMode)
  {
    super(name, multiMode);
  }

  public JFrame getFrame()
  {
    return frame;
  }

  public void setFrame(JFrame frame)
  {
    this.frame = frame;
    // An explicitly set frame is never replaced by actionPerformedInContext.
    frameOfContext = false;
  }

  public Object getObject()
  {
    return object;
  }

  public void setSelectedObject(NavObject object)
  {
    this.object = object;
  }

  public NavObject[] getObjects()
  {
    return objects;
  }

  public void setSelectedObjects(ObjectDataInterface[] selected)
  {
    // A null selection stays null. Any element that is not a NavObject makes the cast in
    // toNavObjects throw.
    objects = toNavObjects(selected);
  }

  /**
   * The mnemonic key code set on the action (Action.MNEMONIC_KEY), 0 if none.
   */
  public int getMnemonic()
  {
    Object mnemonic = getValue(Action.MNEMONIC_KEY);
    // A mnemonic that is missing or is not an Integer reads as 0.
    return (mnemonic instanceof Integer) ? ((Integer) mnemonic).intValue() : 0;
  }

  /**
   * Runs the action on the target and selection of the context; the frame
   * is the one set, else the frame of the context's component.
   */
  public void actionPerformedInContext(ObjectActionContext context)
  {
    NavTrace trace = new NavTrace(this, "actionPerformedInContext");
    // A frame taken from an earlier context is looked up again, so each context runs in its own
    // window. A frame that was set is kept.
    if (frame == null || frameOfContext)
    {
      Component c = context.getComponent();
      // The component is used if it is a window itself, otherwise its window ancestor; a null
      // component gives no window.
      Window w = (c instanceof Window) ? (Window) c
               : (c == null) ? null : SwingUtilities.getWindowAncestor(c);
      // For a window that is not a JFrame, the frame stays as it was, possibly the frame of an
      // earlier context.
      if (w instanceof JFrame)
      {
        frame = (JFrame) w;
        frameOfContext = true;
      }
    }
    ObjectDataInterface target = context.getTarget();
    NavObject[] selection = toNavObjects(context.getSelectedObjects());
    // A target that is not a NavObject is passed on as null.
    actionPerformed(context.getEvent(),
                    (target instanceof NavObject) ? (NavObject) target : null,
                    selection, frame);
    trace.x();
  }

  /**
   * The action on the selected object and the selection (null if none), in
   * the given frame. Subclasses override it.
   */
  public void actionPerformed(ActionEvent e, NavObject selected, NavObject[] selection, JFrame frame)
  {
  }

  private static NavObject[] toNavObjects(ObjectDataInterface[] selected)
  {
    if (selected == null)
    {
      return null;
    }
    NavObject[] navObjects = new NavObject[selected.length];
    for (int i = 0; i < selected.length; i++)
    {
      navObjects[i] = (NavObject) selected[i];
    }
    return navObjects;
  }
}

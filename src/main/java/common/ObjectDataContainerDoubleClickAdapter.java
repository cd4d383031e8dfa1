/*
 * Runs the default action of the object under a double-clicked row of an ObjectDataContainer, and
 * falls back to an optional handler when the object has no default action. The work runs on a
 * newly started thread, not on the Swing event thread. The default action is found by a
 * depth-first search through the object's actions and any cascaded sub-actions.
 */
package common;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class ObjectDataContainerDoubleClickAdapter extends MouseAdapter
{
	/**
	 * This is given as the component of the action context, and it need not be the clicked
	 * container.
	 */
	Component component;
	DoubleClickHandlerInterface handler;

	public ObjectDataContainerDoubleClickAdapter(Component sourceComponent)
	{
		this(sourceComponent, null);
	}

	public ObjectDataContainerDoubleClickAdapter(Component sourceComponent, DoubleClickHandlerInterface handler)
	{
		this.component = sourceComponent;
		this.handler = handler;
	}

	public void mouseReleased (MouseEvent e)
	{
		if (!e.isPopupTrigger())
		{
			if (e.getClickCount() == 2)
			{
				/*
				  If we got the event from a cell retrieve the row and object.
				  Then get the default action and execute it.
				*/

				final MouseEvent me = e;
				Component target = e.getComponent();
				if (target instanceof ObjectDataContainer)
				{
					final ObjectDataContainer container = (ObjectDataContainer)target;
					//
					//	Do the default action on a new thread.
					//
					Thread t = new Thread()
					{
						public void run()
						{
							// The row comes from the click position, not from the table's
							// selection.
							int row = container.rowAtPoint(new Point(me.getX(), me.getY()));
							ObjectDataInterface selected = container.getObjectAt(row);

							if (selected != null)
							{
								ObjectAction[] actions = selected.getActions();
								ObjectAction defaultAction = (actions != null) ? getDefaultAction(actions) : null;

								if (defaultAction != null)
								{
									ObjectDataInterface[] selectedObjects = new ObjectDataInterface[1];
									selectedObjects[0] = selected;
									ObjectActionContext context = new ObjectActionContext(new ActionEvent(selected, ActionEvent.ACTION_PERFORMED, defaultAction.getName()), selected, selectedObjects, component);
									defaultAction.actionPerformedInContext(context);
								}
								else if (handler != null)
								{
									handler.handleDoubleClickOnCommonContainer(selected);
								}
							}
						}
					};
					t.start();
				}
			}
		}
	}

	/**
	 * Returns the first default action in list order, searching a cascade's sub-actions before
	 * moving on. For example, for [A cascading to [B, C default], D default] it returns C. Returns
	 * null when there is none.
	 */
	protected ObjectAction getDefaultAction(ObjectAction[] actions)
	{
		ObjectAction defaultAction = null;
		for (int i = 0; i < actions.length; i++)
		{
			if (actions[i].isDefault())
			{
				defaultAction = actions[i];
				break;
			}
			else if (actions[i].isCascade())
			{
				Vector subActions = actions[i].getCascade();
				ObjectAction[] subActionArray = new ObjectAction[subActions.size()];
				subActions.copyInto(subActionArray);
				defaultAction = getDefaultAction(subActionArray);
				if (defaultAction != null)
				{
					break;
				}
			}
		}
		return defaultAction;
	}
}

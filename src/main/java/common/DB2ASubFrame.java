package common;

import java.awt.MenuItem;
import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.MenuStringPool;
import navigator.NavigatorRegistry;

public abstract class DB2ASubFrame
  extends HotKeyFrame
  implements InfoProcessor
{
  public DB2ASubFrame(Object parent)
  {
    // The parent argument is not used by this constructor.
    super("");
  }
  public DB2ASubFrame()
  {
    super("");
  }
  /** construct a frame with a shared menu
   * @param parent The parent; used as the frame's parent if it is a JFrame.
   * @param menu title of menu
   * @param help The help jumpIndex file for the frame    
   */
  public DB2ASubFrame(Object parent, String menu, String help)
  {
    super( "", menu, help, null, !(parent instanceof JFrame) ? null : (JFrame)parent);
  }

  /** construct a frame with a shared menu
   *	@param title title of frame
   *	@param menu title of menu
   */
  public DB2ASubFrame(String title, String menu)
  {
    super("", title, menu, null);
  }

  /** Clears the status text.
	 */
	public void clearInfo ()
  {
    clearStatusInfo();
  }

	/** Sets the status text.
		* @param source A pointer to the object which is responsible for work.
    * @param info The status text.
		*/
	public void processInfo (Object source, String info)
  {
    // The source argument is ignored; only the text is shown.
    showStatusInfo(info);
  }


	public void dispose()
	{
		super.dispose();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source instanceof MenuItem )
		{
			MenuItem menuItem = (MenuItem) source;
			String cmd = menuItem.getLabel();
			String exit = MenuStringPool.get(24);
			// Matches by label text, so the exit item is found only when its label equals the
			// pooled string.
			if (cmd.equals(exit))
			{
        NavigatorRegistry navigatorRegistry = NavigatorRegistry.getSingleInstance();
        // With no registry only the base handling below runs.
        if( navigatorRegistry != null )
        {
          navigatorRegistry. shutdownDB2Tools(this);
        }
			}
		}
		// Runs for every event, including exit, after any shutdown request.
		super.actionPerformed(e);
	}

}

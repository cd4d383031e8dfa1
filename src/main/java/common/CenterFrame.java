/*
 * A frame that reopens at the location and size saved from its last use. When the frame goes from
 * hidden to shown, setVisible looks up its entry in the shared WindowSettings instance. Settings
 * that fit the screen turn off automatic positioning; otherwise the frame is packed and positioned
 * automatically. setVisible(false), dispose and windowClosing each record the frame's current
 * bounds in that same instance first.
 */
package common;

import com.ibm.db2.tools.common.CommonFrame;
import com.ibm.db2.tools.common.ResultProcessor;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowEvent;

import navigator.WindowSettingData;
import navigator.WindowSettings;

public class      CenterFrame
	extends       CommonFrame
{

	public CenterFrame(
		String title,
		Window parent,
		boolean modal
	)
	{
		// Opens with an empty help file and help tag and no result processor.
		super(
			title,
			"",
			"",
			null,
			parent,
			modal
		);

	}

	public CenterFrame(
		String title,
		String helpFile,
		String helpTag,
		ResultProcessor resultProcessor,
		Window parent,
		boolean modal
	)
	{
		super(title,helpFile,helpTag,resultProcessor,parent,modal);

	}

	@Override
	public void setVisible(boolean visible)
	{
		if ( (visible == true) && ( isVisible() == false ) ) // opening window
		{
			WindowSettingData data =
			    WindowSettings.getSingleInstance().getData(this);

			// Saved data is used only if isValid accepts it for the current screen size.
			if ( (data != null)  && data.isValid(getToolkit().getScreenSize()) )
			{
				this.setAutoposition(false);

				// Bounds are applied only when they differ from the frame's current ones.
				if ( !data.equals(new WindowSettingData(this)) )
				{
					this.setLocation(data.getLocation());
					this.setSize(data.getSize());
				}

			}
			else
			{
				this.setAutoposition(true);
				this.pack();
			}

		}
		else if ( (visible == false) && ( isVisible() == true )) // closing window
		{
			// remember the window position and size
			WindowSettings settings = WindowSettings.getSingleInstance();
			if ( settings != null )
			{
				settings.add(this);
			}

		}

		// The checks above run before this call, so isVisible still reports the old state.
		super.setVisible(visible);

	}


	public void icFrameSetVisible(boolean visible)
	{
		super.commandLineSetVisible(visible);
	}


	@Override
	public void dispose()
	{
		// remember the window position and size
		WindowSettings settings = WindowSettings.getSingleInstance();
		if ( settings != null )
		{
			settings.add(this);
		}

		super.dispose();

	}

	@Override
	public void windowClosing(WindowEvent event)
	{
		// remember the window position and size
		WindowSettings settings = WindowSettings.getSingleInstance();
		if ( settings != null )
		{
			settings.add(this);
		}

		super.windowClosing(event);

	}

}

/*
 * Action that opens a sample contents dialog for the selected navigator object, passing along the
 * help file name given at construction.
 */
package common;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

import navigator.NavAction;
import navigator.NavObject;

/**
 * This action opens the sample contents dialog for the selected object.
 */

public class SampleContents extends NavAction
{
	private String helpFileName = "";

	public SampleContents(String name, String fileName)
	{
		super(name);
		helpFileName = fileName;
	}

	public void actionPerformed( ActionEvent event, NavObject object, NavObject[] objects, JFrame frame )
	{
		// The cast throws ClassCastException if the selected object does not implement
		// CommonSampleContentsInterface.
		new CommonSampleContentsDialog((CommonSampleContentsInterface)object, helpFileName, null, frame);
	}
}

package common;

import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import navigator.NavTrace;

///////////////////////////////////////////////////////////////////////////////
// create a animated button
///////////////////////////////////////////////////////////////////////////////
public class AnimatedGearsButton extends JLabel implements Runnable 
{
	//---------------------------------------------------------------------------
	// Instance Variables
	//---------------------------------------------------------------------------
	private ImageIcon [] gears = new ImageIcon[4]; 
	/**
	 * Always 0..3; advance() wraps it back to 0 after the fourth frame.
	 */
	private int imageIndex; 		// Index to current frame
	/**
	 * Non-null exactly while animating; startTurning, stopTurning and isTurning all key off this
	 * field.
	 */
	Thread t;						// Thread for running animation.
	//---------------------------------------------------------------------------
    private final static int FRAMES_PER_SECOND = 5;	// how fast to cycle thru the images
    /**
     * 1000 / 5 = 200 ms between frames.
     */
    private int timeBetweenFrames = 1000 / FRAMES_PER_SECOND;
	//---------------------------------------------------------------------------
	public AnimatedGearsButton()
	{
		super();

		CommonTrace xT = new NavTrace( this, "GearButton");
		//---------------------------------------------------------------------------
		// Init array with images to animate.
		//---------------------------------------------------------------------------
		gears[0] = CommonImageRepository.getCommonIcon(41);
		gears[1] = CommonImageRepository.getCommonIcon(42);
		gears[2] = CommonImageRepository.getCommonIcon(43);
		gears[3] = CommonImageRepository.getCommonIcon(44);
		//---------------------------------------------------------------------------
		setIcon(gears[0]);
		//---------------------------------------------------------------------------
		xT.x();  // exit trace
	}
	/****************************************************************
	 * PRIVATE METHOD: advance()
	 * Will increment the count and if there are more frames left to play, play the 
	 * next one, otherwise restart. 
	 ****************************************************************/
	private void advance()
	{
		// If there are more frames left to play, advance to the next one and
		// repaint,
		imageIndex++;  // Advance to next image

		// Start over again with the first the if currently on the last.
		if (imageIndex > 3)  
		  imageIndex=0;  

		// Repaint the image.
		setIcon(gears[imageIndex]);
		repaint();
	} // END of advance() method
	/****************************************************************
	 * PUBLIC METHOD:  run()
	 * Will put the thread into spinning animation mode.
	 ****************************************************************/
	public void run() {
		try {
			CommonTrace xT = new NavTrace(this, "run");
			try
			{
				// Ends only by interrupt: an interrupt during sleep throws, and one arriving
				// between sleeps leaves the flag set so the next sleep throws at once.
				while (true) {
					// Sleeps before the first change, so the first new frame shows 200 ms after
					// startTurning.
					Thread.sleep(timeBetweenFrames);
				  	// Advance on the event thread
				  	SwingUtilities.invokeLater(new Runnable() {
				  	  // Frames change on the event thread, not this one, so setIcon and repaint
				  	  // run where Swing expects them.
				  	  public void run() { advance(); }
				  	});
				}
			}
			catch (InterruptedException e)
			{
			   // The exit trace is written only on the interrupt path.
			   xT.x(); // Exit trace
			   return;
			}
		}
		catch (Exception ex)
		{
			// ignore the error
		}
	} // END of run() method
	/****************************************************************
	 * METHOD: startTurning()
	 * Will start the spinning of the thread.
	 ****************************************************************/
	public void startTurning()
	{
		CommonTrace xT = new NavTrace( this, "startTurning");     	
		// Repeated calls while turning start no second thread.
		if (t == null)
		{
		  t = new Thread(this, "AnimatedGearsButton");
		  t.start();
		}
		xT.x();  // exit trace
	} // END of startTurning() method
	/*********************************************************
	 * METHOD: stopTurning()
	 * Will stop the spinning of the thread.
	 *********************************************************/
	public void stopTurning()
	{
		// Now Stop the picture from moving
		CommonTrace xT = new NavTrace( this, "stopTurning");     	
		if (t != null) 
		{
		  // Ends the run loop; a frame change already queued on the event thread may still run
		  // after this.
		  t.interrupt();
		  // Clearing the field lets a later startTurning create a fresh thread.
		  t = null;
		  this.validate();
		}
		xT.x();  // exit trace
	} // END of stopTurning() method
	/*********************************************************
	 * METHOD: isTurning()
	 * @return boolean	Retuns whether or not component is turning. 
	 *********************************************************/
	public boolean isTurning()
	{
		boolean turnResult = false;
		// Turns false as soon as stopTurning runs, even if the old thread has not exited yet.
		if (t != null)
		{
			turnResult = true;
		}
	
		return turnResult;
	} // END of isTurning() method
	/*****************************************************************************
	 * Overridden method: paint(Graphics)
	 *****************************************************************************/
	public void paint(Graphics g)
	{
		// paint goes through update, which calls super.paint; update must not call this.paint or
		// the two would recurse.
		update(g);
	} // END of paint() method
	/********************************************************************************
	 * Overridden method: update(Graphics)
	 *******************************************************************************/
	public void update(Graphics g)
	{
		// A null Graphics is ignored and nothing is painted.
		if (g != null) 
		{
		  super.paint(g);    // Paint image to current graphics object
		}
	} // END of update() method
} // END class AnimatedGearsButton

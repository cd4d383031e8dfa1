package common;

import com.ibm.db2.tools.common.CmStringPool;
import com.ibm.db2.tools.common.CmStringPoolValues;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/*======================================================
 * Arrow custom component
 *
 * This custom component is a know to developers as a spin button.
 * This is also known as an up/down button.
 *
 * To use this control
 *
 *   button = new UpArrow();
 *   button.addActionListener(this);
 *   button.addItemListener(this);
 *   ...
 *   public void actionPerformed(ActionEvent)
 *   {
 *     increment();
 *   }
 *   public void itemStateChanged(ItemEvent)
 *   {
 *     if (itemEvent.getStateChange() == itemEvent.SELECTED) increment();
 *   }
 *
 * This control fires an ActionEvent and an ItemEvent when the mouse is pressed.
 * When using the UpDownField component, process the ActionEvent instead of
 * the ItemEvent. This is because the ItemEvent is also fired when the mouse
 * is released or leaves the component.
 *
 *======================================================*/
public abstract class Arrow extends JComponent implements ItemSelectable, CmStringPoolValues
{
  protected static final int defaultBorderWidth = 2;
  protected static final Color defaultBorderColor = Color.lightGray;
  protected final int ARROW_WIDTH = 2;
  protected final int ARROW_HEIGHT = 1;

  protected final int BOX_WIDTH = 12;
  protected final int BOX_HEIGHT = 10;

  /**
   * Defaults of 2 and 1 hold unless the four-argument constructor supplies other sizes.
   */
  private int arrowWidth = ARROW_WIDTH;
  private int arrowHeight = ARROW_HEIGHT;

  private int boxWidth = BOX_WIDTH;
  private int boxHeight = BOX_HEIGHT;

  protected Image DownArrowImage;
  protected Image UpArrowImage;
  protected Graphics bg;
  protected boolean raised = true;
  private boolean drawRect = true; // whether or not to draw rectangle around arrow

  //===============================================================
  // Constructors
  //===============================================================

  public Arrow()
  {
    // Needed so processMouseEvent receives mouse events even when no MouseListener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public Arrow(int boxWidth, int boxHeight, int arrowWidth, int arrowHeight )
  {
    this.boxWidth = boxWidth;
    this.boxHeight = boxHeight;
    this.arrowWidth = arrowWidth;
    this.arrowHeight = arrowHeight;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public synchronized void setBounds( int x, int y, int width, int height )
  {
    super.setBounds(x,y,width,height);
  }

  public Dimension getMinimumSize()
  {
      // Minimum and preferred size are both the box size, so a layout sees a fixed 12 by 10 by
      // default.
      return new Dimension(getBoxWidth(), getBoxHeight());
  }

  public Dimension getPreferredSize()
  {
    return getMinimumSize();
  }
  
  
  /**
   * Paints straight over the old content without clearing; the painted image covers the box.
   */
  public void update(Graphics g)
  {
    paint(g);
  }


  public void paintDownArrow( Graphics g )
  {
    // The buffer is made once, at box size; bg is shared and draws into whichever image was
    // created last.
    if (DownArrowImage == null)
    {
      DownArrowImage = createImage( getBoxWidth(), getBoxHeight() );
      bg = DownArrowImage.getGraphics();
    }

    if (drawRect)
      // draw a 3d rectangle
        draw3DRect( bg );
    else
    {
      // do not draw a rectangle; just paint the background
      bg.setColor( this.getBackground() );
      // Fills the component size; anything past the box-sized image is dropped.
      bg.fillRect( 0,0, getSize().width, getSize().height );
    }

    bg.setColor( Color.black );

    // With the default 12 by 10 box and 2 by 1 arrow: x = {3,7,5,3}, y = {3,3,5,3}, a triangle
    // pointing down.
    int[] x = getDownArrow_x();
    int[] y = getDownArrow_y();
    bg.drawPolygon( x, y, x.length );
    bg.fillPolygon( x, y, x.length );

    // A null observer is enough because the image is already fully drawn in memory.
    g.drawImage( DownArrowImage, 0, 0, null);


  } /* paintDownArrow() */

  public void paintUpArrow( Graphics g )
  {
    if (UpArrowImage == null)
    {
      UpArrowImage = createImage( getBoxWidth(), getBoxHeight()  );
      bg = UpArrowImage.getGraphics();
    }
    
    if (drawRect)
      // draw a 3d rectangle
        draw3DRect( bg );    
    else
    {
      // do not draw a rectangle; just paint the background
      bg.setColor( this.getBackground() );
      bg.fillRect( 0,0, getSize().width, getSize().height );
    }

    bg.setColor( Color.black );
    int[] x = getUpArrow_x();
    int[] y = getUpArrow_y();
    bg.drawPolygon( x, y, x.length );
    bg.fillPolygon( x, y, x.length );   

    g.drawImage( UpArrowImage, 0, 0, null);
  } /* paintUpArrow() */

  /**
   * Default width 12 gives (12 - 4) / 2 + 1 = 5.
   */
  protected int getMiddleXpoint()
  {
    // calulate the middle of the component
    // subtract 4 to get past the borders
    // add 1 so the x-coordinate will fall on the middle pixel
    return ((getBoxWidth()-4) / 2) + 1;
  }

  /**
   * The apex sits at the middle, and the last point repeats the first to close the polygon; by
   * default x = {5,3,7,5}.
   */
  protected int[] getUpArrow_x()
  {
    int[] x = new int[4];
    int middle = getMiddleXpoint();
    int arrow = getArrowWidth();

    x[0] = middle;
    x[1] = middle - arrow; 
    x[2] = middle + arrow; 
    x[3] = middle;

    return x;
  }

  protected int[] getDownArrow_x()
  {
    int[] x = new int[4];
    int middle = getMiddleXpoint();
    int arrow = getArrowWidth();

    x[0] = middle - arrow;
    x[1] = middle + arrow; 
    x[2] = middle;
    x[3] = middle - arrow;

    return x;
  }

   /**
    * Default height 10 gives (10 - 4) / 2 + 1 = 4.
    */
   protected int getMiddleYpoint()
  {
    // calulate the middle of the component
    // subtract 4 to get past the borders
    // add 1 so the y-coordinate will fall on the middle pixel
    return ((getBoxHeight()-4) / 2) + 1;
  }

  protected int[] getUpArrow_y()
  {
    int[] y = new int[4];

    int middle = getMiddleYpoint();
    int arrow = getArrowHeight();

    y[0] = middle - arrow;
    y[1] = middle + arrow; 
    y[2] = middle + arrow; 
    y[3] = middle - arrow;

    return y;
  }

  protected int[] getDownArrow_y()
  {
    int[] y = new int[4];

    int middle = getMiddleYpoint();
    int arrow = getArrowHeight();

    y[0] = middle - arrow; 
    y[1] = middle - arrow; 
    y[2] = middle + arrow; 
    y[3] = middle - arrow;

    return y;
  }

  public int getBoxWidth() {return boxWidth;}
  public int getBoxHeight() {return boxHeight;}
  public int getArrowWidth() {return arrowWidth;}
  public int getArrowHeight() {return arrowHeight;}

/**
 * Draws two nested bevels, each inset 1 pixel and 2 pixels smaller: 11 by 9 at (0,0), then 9 by 7
 * at (1,1) by default; raised picks the raised or pressed look.
 */
public void draw3DRect( Graphics g )
{
  g.setColor( defaultBorderColor );
  g.fillRect( 0,0, this.getSize().width, this.getSize().height );    

  g.setColor( defaultBorderColor );  
        
  int widthFill = getBoxWidth() - 1;
  int heightFill = getBoxHeight() - 1;

  // draw a two pixel wide 3d border
  for (int i = 0; i<2; i++)
  {  
    g.draw3DRect( i, i, widthFill, heightFill, raised);
    widthFill = widthFill - 2;
    heightFill = heightFill - 2;
  }

  g.drawRect( 0, 0, getBoxWidth()-1, getBoxHeight()-1 );

} /* draw3DRect() */


  /**
   * super.processMouseEvent is not called, so MouseListeners added to this component receive
   * nothing. A press clears raised; a release, or an exit while pressed, sets it again; an exit
   * while raised is ignored.
   */
  public void processMouseEvent( MouseEvent e )
  {
    if ((e.getID() == MouseEvent.MOUSE_PRESSED) ||
        (e.getID() == MouseEvent.MOUSE_RELEASED) ||
        ((e.getID() == MouseEvent.MOUSE_EXITED) && (!raised)  ))    // When the mouse leaves while pressed.
    {
      if (e.getID() == MouseEvent.MOUSE_PRESSED )
      {
        raised = false; 
      }
      else if ((e.getID() == MouseEvent.MOUSE_RELEASED ) ||
               (e.getID() == MouseEvent.MOUSE_EXITED) )
        raised=true;
      
      // repaint to show the pressed or raised state
      repaint();
      
      if (itemListener != null)
      {	
        // The item is the up or down string, chosen by whether this is an UpArrow; SELECTED means
        // pressed.
        ItemEvent ev = new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, 
            ((this instanceof UpArrow)?Arrow.up:Arrow.down), 
            (raised?ItemEvent.DESELECTED:ItemEvent.SELECTED) );
        itemListener.itemStateChanged( ev );
      }
      //-----------------------------------------------------------------
      // Please note actionListener.actionPerformed(new ActionEvent(...))
      // when the mouse is PRESSED.
      //-----------------------------------------------------------------
      if ((e.getID() == MouseEvent.MOUSE_PRESSED) && 
          (actionListener != null))
      {
        // Fired only on press, unlike the item event, which also fires on release and exit.
        ActionEvent ev = new ActionEvent( this, 
          ActionEvent.ACTION_PERFORMED, 
          ((this instanceof UpArrow)?Arrow.up:Arrow.down) );
        actionListener.actionPerformed( ev );
      }

    }
  }


  //===============================================================
  // Methods for firing ActionEvent  and  ItemEvents

  public static final String up =  CmStringPool.get(48);
  public static final String down =  CmStringPool.get(49);

  private ActionListener actionListener;

  // Methods implemented from ItemSelectable interface.
  public void addItemListener(ItemListener Listener)
  {
    // The multicaster lets several listeners share the single field.
    itemListener = AWTEventMulticaster.add(itemListener, Listener);
  }
  public void removeItemListener(ItemListener Listener)
  {
    itemListener = AWTEventMulticaster.remove(itemListener, Listener);
  }
  public Object[] getSelectedObjects()
  {
    return null;
  }

  public void addActionListener(ActionListener listener)
  {
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }
  public void removeActionListener(ActionListener listener)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, listener);
  }

  private ItemListener itemListener;

  /**
  * This method will cause the arrow buttons to be drawn normally, and not within
  * a rectangle
  * @param draw  if true, will draw with a rectangle; if false, will not
  */
  public void setDrawRect( boolean draw )
  {
    // Takes effect on the next paint; no repaint is triggered here.
    this.drawRect = draw;
  }  

  
}

/*
 * Swing listener that, on any action event, calls selectAll on the container it was given, such as
 * when a menu item or button fires it.
 */
package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

public class SelectAllAction implements ActionListener
{
   private JFrame parentFrame = null;
   private CommonContainer container = null;

   public SelectAllAction(JFrame jframe, CommonContainer comp)
   {
      parentFrame = jframe;
      container = comp;
   }

   public void actionPerformed(ActionEvent ae)
   {
      container.selectAll();
   }
}

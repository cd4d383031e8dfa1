package common;

import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * CommonTabbedPane is a subclass of JTabbedPane that sets
 * the background color to match the rest of the panel.
 */
public class CommonTabbedPane extends JTabbedPane {

   private static Color backgroundColor = Color.lightGray;

   static {
       backgroundColor = (new JPanel()).getBackground();
   }

   public CommonTabbedPane() {
      super();
      this.setBackground(backgroundColor);
   }

   public CommonTabbedPane(int tabPlacement) {

      super(tabPlacement);
      this.setBackground(backgroundColor);
   }
}

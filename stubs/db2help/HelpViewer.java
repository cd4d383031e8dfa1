/*
 * Stand-in for the DB2 help viewer (the separate "db2help" program that shows
 * the tools' HTML help). It shows one small window naming the help topic asked
 * for (help file and tag). The tools call showTopic in their own process;
 * "java db2help.HelpViewer FILE [TAG]" starts it as a program.
 */
package db2help;

import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;

public class HelpViewer extends JFrame
{
   private static HelpViewer viewer;

   private JLabel fileLabel = new JLabel();
   private JLabel tagLabel = new JLabel();

   private HelpViewer()
   {
      super(NavStringPool.get(66));
      JPanel panel = new JPanel(new GridLayout(2, 1));
      panel.setBorder(new EmptyBorder(10, 10, 10, 10));
      panel.add(fileLabel);
      panel.add(tagLabel);
      getContentPane().add(panel);
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
   }

   /**
    * Shows the topic (file, tag) in the viewer window, opening it if needed.
    */
   public static void showTopic(final String pFile, final String pTag)
   {
      Runnable show = new Runnable()
      {
         public void run()
         {
            if (viewer == null || !viewer.isDisplayable())
               viewer = new HelpViewer();
            viewer.fileLabel.setText(pFile);
            viewer.tagLabel.setText(pTag);
            viewer.pack();
            viewer.setVisible(true);
            viewer.toFront();
         }
      };
      if (SwingUtilities.isEventDispatchThread())
         show.run();
      else
         SwingUtilities.invokeLater(show);
   }

   public static void main(String[] args)
   {
      showTopic(args.length > 0 ? args[0] : "", args.length > 1 ? args[1] : "");
   }
}

package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.CommonImageRepository;
import com.ibm.db2.tools.common.CommonTrace;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;

/**
 * This class displays the product information dialog.
 */
public class ProductInfoDialog extends CommonDialog
{

   /**
    * Close button of the dialog.
    */
   private JButton closePB;

   /**
    * Label for tools product information.
    */
   private JLabel productImage;

   private String licenseString;
   private String nameString;
   private String versionString;
   private String productNumberString1;
   private String productNumberString2;
   private String copyrightString;
   private String trademarkString;

   /**
    * Id of the product image in the common image repository.
    */
   private static final int graphicID = 46;


   /**
    * Creates the dialog with the default product texts.
    * @param title
    * @param parent
    */
   public ProductInfoDialog( String title, JFrame parent)
   {
       // The dialog has no standard buttons. Its only control is the Close button built in
       // makeSouthPanel.
       super(parent, title, false, "", "", null, NO_BUTTONS);

       CommonTrace trace = CommonTrace.create(this,"ProductInfoDialog()");

	   // All seven texts must be set before init(), because the labels are created from these
	   // fields there.
	   licenseString = NavStringPool.get(1206);
	   nameString = NavStringPool.get(1209);
	   versionString = NavStringPool.get(1207);
	   productNumberString1 = NavStringPool.get(1204);
	   productNumberString2 = NavStringPool.get(1203);
	   copyrightString = NavStringPool.get(1202);
	   trademarkString = NavStringPool.get(1205);

	   init();
	   pack();
	   this.setSize(this.getPreferredSize());
	   setVisible(true);

	   CommonTrace.exit(trace);
   }

   /**
    * This builds the same layout as the default constructor, but with caller-supplied texts in
    * place of the string pool ones. The fields are assigned before init() for the same reason.
    */
   public ProductInfoDialog(String title, JFrame parent,
                            String license,
                            String pname,
                            String pversion,
                            String ppn1,
                            String ppn2,
                            String copy,
                            String trademark)
   {
       super(parent, title, false, "", "", null, NO_BUTTONS);
       CommonTrace trace = CommonTrace.create(this,"ProductInfoDialog()");

       licenseString=license;
       nameString=pname;
       versionString=pversion;
       productNumberString1=ppn1;
       productNumberString2=ppn2;
       copyrightString=copy;
       trademarkString=trademark;
       init();
       pack();
       this.setSize(this.getPreferredSize());
       setVisible(true);

       CommonTrace.exit(trace);
   }

   void init()
   {
	   CommonTrace trace = CommonTrace.create(this,"init()");

	   Container cont = getPanel();
	   makeMainPanel(cont);
	   // closePB is created inside makeMainPanel, so its listener can only be attached after that
	   // call.
	   closePB.addActionListener(this);
	   setClient(cont);

	   CommonTrace.exit(trace);
   }

   /**
    * Create and place the panel components for the module
    * @param c Container that needs to have components added to it.
    * @see JPanel
    */
   private void makeMainPanel(Container c)
   {
	   CommonTrace trace = CommonTrace.create(this,"makeMainPanel()");

	   // North holds the product image, center the texts, and south the Close button.
	   c.setLayout(new BorderLayout(5,5));

	   JPanel northPanel = getPanel();
	   JPanel centerPanel = getPanel();
	   JPanel southPanel = getPanel();

	   c.add("North",northPanel);
	   c.add("Center",centerPanel);
	   c.add("South",southPanel);

	   makeNorthPanel(northPanel);
	   makeCenterPanel(centerPanel);
	   makeSouthPanel(southPanel);

	   CommonTrace.exit(trace);
   }

   /**
    * Make the north panel and its components.
    * @param c Container that needs to have components added to it.
    * @see JPanel
    */
   private Container makeNorthPanel(Container c)
   {
	   CommonTrace trace = CommonTrace.create(this,"makeNorthPanel()");

       ((JPanel) c).setBorder(new EmptyBorder(45, 15, 0, 15));
	   c.setLayout(new CenterFlowLayout());
	   productImage = new JLabel(CommonImageRepository.getCommonIcon(graphicID));
	   c.add("Center", productImage);

	   CommonTrace.exit(trace);
	   return c;
   }

   /**
    * Make the center panel and its components.
    * @param c Container that needs to have components added to it.
    * @see JPanel
    */
   private Container makeCenterPanel(Container c)
   {
	   CommonTrace trace = CommonTrace.create(this,"makeCenterPanel2()");

	   c.setLayout(new CenterFlowLayout());
	   JPanel subPanel = getPanel();
	   c.add("Center",subPanel);

	   makeCenterPanel2(subPanel);

	   CommonTrace.exit(trace);
	   return c;
   }

   private Container makeCenterPanel2(Container c)
   {
       CommonTrace trace = CommonTrace.create(this,"makeCenterPanel2()");

       // The row count is fixed, so GridLayout derives the columns from the component count. The
       // seven labels below leave one row empty; a ninth label would make two columns, since (9 +
       // 8 - 1) / 8 = 2.
       c.setLayout(new GridLayout(8, 1, 0, 0));
       ((JPanel) c).setBorder(new EmptyBorder(10, 15, 0, 15));

       c.add(new JLabel(licenseString, SwingConstants.CENTER));
       c.add(new JLabel(nameString, SwingConstants.CENTER));
       c.add(new JLabel(versionString, SwingConstants.CENTER));
       c.add(new JLabel(productNumberString1, SwingConstants.CENTER));
       c.add(new JLabel(productNumberString2, SwingConstants.CENTER));
       c.add(new JLabel(copyrightString, SwingConstants.CENTER));
       c.add(new JLabel(trademarkString, SwingConstants.CENTER));

       CommonTrace.exit(trace);
       return c;
   }

   /**
    * Make the south panel and its components.
    * @param c Container that needs to have components added to it.
    * @see JPanel
    */
   private Container makeSouthPanel(Container c)
   {
       CommonTrace trace = CommonTrace.create(this,"makeSouthPanel()");

       c.setLayout(new BorderLayout(5, 5));
       ((JPanel) c).setBorder(new EmptyBorder(0, 15, 10, 15));

       closePB = new JButton(NavStringPool.get(1));
       c.add("East", closePB);

       CommonTrace.exit(trace);
       return c;
   }

   public void actionPerformed( ActionEvent ae ) {

      CommonTrace trace = CommonTrace.create(this,"actionPerformed" );

      // Only the Close button is handled here. All other events pass to CommonDialog.
      if ( ae.getSource() == closePB ) {
         this.shutdown();
     } else {
        super.actionPerformed( ae );
     }
         CommonTrace.exit(trace, ae.getSource().toString());
   }

    /**
     * Handle the window's close event here for this dialog
     */
    public void windowClosing (WindowEvent e)
    {
        CommonTrace trace = CommonTrace.create(this, "windowClosing");
        // The base handling runs first, then shutdown disposes this dialog.
        super.windowClosing(e);
        shutdown();
        CommonTrace.exit(trace);
    }

   /**
    * This is reached both from the Close button and from windowClosing.
    */
   public void shutdown() {
	   CommonTrace trace = CommonTrace.create(this,"shutdown");

	   dispose();
	   setVisible(false);

	   CommonTrace.exit(trace);
   }

}

/*
 * Lets the user pick one of four worksheet file-type modifiers for a table export and writes the
 * choice back into the shared table context. Each constructor stores the context and table, then
 * init builds the panels, preselects the radio button that matches the context's current modifier,
 * and shows the dialog. On OK, actionPerformed maps the selected button to a code from " 1 " to "
 * 4 " and stores it in the context. OK and Cancel both close through a synthesized WINDOW_CLOSING
 * event, whose handler detaches the listeners, drops the references and disposes the window.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;
import com.ibm.db2.tools.common.uamanager.HelpManager;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

import navigator.NavStringPool;
import navigator.NavTrace;

public class ExportWSFOptions extends CommonDialog
{


/**
 * These four buttons share one ButtonGroup, and their order matches the codes 1 to 4 used in the
 * modifier string.
 */
JRadioButton lotus123R1CB,lotusSymR1CB,lotus123V2CB,dbcsCharCB;
/**
 * Starts as " 1 ", the same as the default button, and reaches the context only when OK is
 * pressed.
 */
private String  wsfFileTypeMod = " 1 ";
/**
 * Read when the buttons are built and updated on OK; set to null when the window closes.
 */
private DB2UDBTableContext tbContext=null;
/**
 * Used in init, whose mode check decides how help is set up.
 */
private DB2UDBTableUtilityInfoInterface table=null;


public ExportWSFOptions(JFrame frame,
                        DB2UDBTableContext tbCntxt,
                        DB2UDBTableUtilityInfoInterface tbl)
{
  super( frame, NavStringPool.get(470), true,
         "", "", null, OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON );
  NavTrace trace = new NavTrace( this, "Constructor()" );
  tbContext = tbCntxt;
  table           = tbl;
  // Both fields must be assigned before init, because makeCenterPanel2 reads tbContext and init
  // calls table.getMode().
  init()                            ;
  trace.x();
}


/**
 * Same as the frame constructor, but with another dialog as the owner.
 */
public ExportWSFOptions(CommonDialog dlg,
                        DB2UDBTableContext tbCntxt,
                        DB2UDBTableUtilityInfoInterface tbl)
{
  super( dlg, NavStringPool.get(470), true,
         "", "", OK_BUTTON | CANCEL_BUTTON | HELP_BUTTON );
  NavTrace trace = new NavTrace( this, "Constructor()" );
  tbContext = tbCntxt;
  table           = tbl;
  init()                            ;
  trace.x();
}


private void init()
{
  NavTrace trace = new NavTrace( this, "init()" );
  JPanel mainPanel   = getPanel();
  mainPanel.setLayout( new BorderLayout( 5, 5) );
  mainPanel.setBorder( new EmptyBorder( 8, 8, 8, 8 ) );  // insets 8 pixel border
  JLabel label = new JLabel(NavStringPool.get(473));
  mainPanel.add( "North", label );
  // makeCenterPanel fills a fresh panel from getPanel and returns that same panel.
  mainPanel.add( "Center", makeCenterPanel(getPanel()) );

  JPanel containerPanel = getPanel();
  // The 1x1 grid makes the wrapped main panel fill the whole client area.
  containerPanel.setLayout( new GridLayout(1,1) );
  containerPanel.add( mainPanel );

  addButtonsActionListener( this );
  // In any mode other than VW, help topic ttaex103 is set here and the UA manager listener is
  // removed. The Help button shows that topic in every mode.
  if (table.getMode() != DB2UDBTableUtilityInfoInterface.VW) {
    setHelp( "ttaex103", "" );
    removeUAManagerListener();
  }
  setClient( containerPanel         );
  pack();
  // Shown last, after pack has sized the dialog to its filled layout.
  setVisible( true );
  trace.x();
}



  /**
   * The buttons go in the North slot of a BorderLayout, so the grid keeps its preferred height
   * instead of stretching.
   */
  private JPanel  makeCenterPanel( JPanel panel )
  {
     JPanel contentPanel = getPanel();
     makeCenterPanel2 ( contentPanel ) ;
     panel.setLayout( new BorderLayout( 5, 5) );
     panel.setBorder( new EmptyBorder( 8, 8, 8, 8 ) );  // insets 8 pixel border
     panel.add( "North", contentPanel ) ;
     return panel;
  }

private void makeCenterPanel2( JPanel panel ) {

    panel.setLayout( new GridLayout(4,1,5,5) ) ;
    ButtonGroup group = new ButtonGroup();
    lotus123R1CB    = new JRadioButton(NavStringPool.get(472), false);
    lotus123R1CB.setMnemonic( NavStringPool.getMnemonicCode(472) );
    lotusSymR1CB    = new JRadioButton(NavStringPool.get(468), false);
    lotusSymR1CB.setMnemonic( NavStringPool.getMnemonicCode(468) );
    lotus123V2CB    = new JRadioButton(NavStringPool.get(471), false);
    lotus123V2CB.setMnemonic( NavStringPool.getMnemonicCode(471) );
    dbcsCharCB      = new JRadioButton(NavStringPool.get(469), false);
    dbcsCharCB.setMnemonic( NavStringPool.getMnemonicCode(469) );
    group.add(lotus123R1CB );
    group.add(lotusSymR1CB );
    group.add(lotus123V2CB );
    group.add(dbcsCharCB   );
    panel.add(lotus123R1CB );
    panel.add(lotusSymR1CB );
    panel.add(lotus123V2CB );
    panel.add(dbcsCharCB   );
    // The digits are tried in the order 1 to 4, and the first one found wins. For example, " 3 "
    // selects lotus123V2CB. Text with no such digit falls back to the first button.
    // exportTBFileTypeModParm must not be null here.
    if(tbContext.exportTBFileTypeModParm.indexOf("1") != -1)
      lotus123R1CB.setSelected(true);
    else if(tbContext.exportTBFileTypeModParm.indexOf("2") != -1)
      lotusSymR1CB.setSelected(true);
    else if(tbContext.exportTBFileTypeModParm.indexOf("3") != -1)
      lotus123V2CB.setSelected(true);
    else if(tbContext.exportTBFileTypeModParm.indexOf("4") != -1)
      dbcsCharCB.setSelected(true);
    else /* Set default */
      lotus123R1CB.setSelected(true);

    }

  public void actionPerformed( ActionEvent evt )
  {
    NavTrace trace = new NavTrace( this, "actionPerformed" );

    if (evt.getActionCommand() == "OK")
    {
       // Get the mode from the radio buttons...
       if (lotus123R1CB.isSelected())
         wsfFileTypeMod = " 1 ";
       else if(lotusSymR1CB.isSelected())
         wsfFileTypeMod = " 2 ";
       else if(lotus123V2CB.isSelected())
         wsfFileTypeMod = " 3 ";
       else if(dbcsCharCB.isSelected())
         wsfFileTypeMod = " 4 ";
       // Only OK writes back, so Cancel leaves the context's modifier unchanged.
       tbContext.exportTBFileTypeModParm = wsfFileTypeMod;
       shutDown();
    }
    else if (evt.getActionCommand() == "Cancel")
    {
       shutDown();
    }
    else if (evt.getActionCommand() == "Help")
    {
        HelpManager.showHelp( "ttaex103", "");
    }
    else
    {
      // Commands other than OK, Cancel and Help are handed to CommonDialog.
      super.actionPerformed( evt );
    }

    trace.x( evt.getSource().toString() );
  }


  /**
   * Closing through WINDOW_CLOSING sends OK and Cancel through the same windowClosing cleanup as
   * closing the window frame.
   */
  private void shutDown()
  {
    dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ));
  }

  public void windowClosing( WindowEvent winEvent )
  {
    NavTrace trace = new NavTrace( this, "windowClosing" );
    super.windowClosing( winEvent );
    // The button listener is removed before the references are cleared and the window is disposed.
    removeButtonsActionListener( this );

    // remove references to make GC's life easier...
    tbContext               = null;
    table                   = null;
    setVisible( false      );
    dispose   (            );
    trace.x();
  }


  /**
   * enable/disable the OK button
   */
  private void setButtons(boolean isEnabled)
  {
    // Enables or disables the dialog's OK button.
    getButton(OK_BUTTON).setEnabled(isEnabled);
  }

  /**
   * Clears the same references as windowClosing, then calls the superclass finalizer and swallows
   * any Throwable it throws.
   */
  protected void finalize()
  {
    // remove references to make GC's life easier...
    tbContext               = null;
    table                   = null;
    try
    {
      super.finalize();
    }
    catch (Throwable throwable)
    {
    }
  }

}

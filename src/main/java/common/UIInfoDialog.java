/*
 * Shows information in a dialog with Close and Help buttons, built on CommonDialog. Each
 * constructor makes its client in one of three ways: it uses a given component, puts one string in
 * a scrolling text area, or puts a list of strings there one per line, optionally wrapped to a
 * pixel width. It then makes Close the default button, sends button actions to the dialog's own
 * handler, and packs the dialog to its preferred size.
 */
package common;

import com.ibm.db2.tools.common.CommonDialog;

import java.awt.Component;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UIInfoDialog extends CommonDialog
{

public UIInfoDialog(JFrame pParentFrame, Component pClient, String pTitle, boolean pModal, int pHelpPanelID)
{
   super(pParentFrame, pTitle, pModal, CLOSE_BUTTON | HELP_BUTTON);
   setClient(pClient);

   // The button is looked up by its action command string.
   setDefaultButton(getButton("Close"));

   addButtonsActionListener(this);
   // pack sizes the dialog to its client and button bar, so it has to come after setClient.
   pack();

}

public UIInfoDialog(JFrame pParentFrame, String pStatus, String pTitle, boolean pModal, int pHelpPanelID)
{
   super(pParentFrame, pTitle, pModal, CLOSE_BUTTON | HELP_BUTTON);
   JTextArea text = new JTextArea();
   JScrollPane scroller = new JScrollPane(text);

   text.append(pStatus);
   setClient(scroller);

   setDefaultButton(getButton("Close"));

   addButtonsActionListener(this);
   pack();

}

public UIInfoDialog(JFrame pParentFrame, Vector pText, String pTitle, boolean pModal, int pHelpPanelID)
{
   super(pParentFrame, pTitle, pModal, CLOSE_BUTTON | HELP_BUTTON);
   JTextArea text = new JTextArea();
   JScrollPane scroller = new JScrollPane(text);

   // Each element must be a String, or the cast fails. Every line is followed by a newline, so the
   // text ends in an empty line; an empty Vector leaves the area empty.
   int numLines = pText.size();
   for (int i=0; i<numLines; i++)
   {
       text.append((String)pText.elementAt(i));
       text.append("\n");
   }
   setClient(scroller);

   setDefaultButton(getButton("Close"));

   addButtonsActionListener(this);
   pack();
}

/**
 * Builds the same list view as the Vector constructor above, but owned by another CommonDialog
 * instead of a frame.
 */
public UIInfoDialog(CommonDialog pParentFrame, Vector pText, String pTitle, boolean pModal, int pHelpPanelID)
{
   super(pParentFrame, pTitle, pModal, CLOSE_BUTTON | HELP_BUTTON);
   JTextArea text = new JTextArea();
   JScrollPane scroller = new JScrollPane(text);

   int numLines = pText.size();
   for (int i=0; i<numLines; i++)
   {
       text.append((String)pText.elementAt(i));
       text.append("\n");
   }
   setClient(scroller);

   setDefaultButton(getButton("Close"));

   addButtonsActionListener(this);
   pack();
}

public UIInfoDialog(JFrame pParentFrame, Vector pText, int maxPixels, String pTitle, boolean pModal, int pHelpPanelID)
{
   super(pParentFrame, pTitle, pModal, CLOSE_BUTTON | HELP_BUTTON);

   JTextArea text = new JTextArea();
   JScrollPane scroller = new JScrollPane(text);

   // Uses the metrics of the text area's own font, so the wrapping measures the text as it will be
   // drawn. Each source line can come back as several pieces, and each piece is appended as its
   // own line.
   FontMetrics pfm  = text.getFontMetrics(text.getFont());
   
   int numLines = pText.size();
   for (int i=0; i<numLines; i++)
   {
      // wrap each line to fit into maxPixels
      Vector linesIn = MeasuredLines.parseIntoStrings((String) pText.elementAt(i), maxPixels, pfm);
      int numLinesIn = linesIn.size();
      for (int j=0; j<numLinesIn; j++)
      {
          text.append((String)linesIn.elementAt(j));
          text.append("\n");
      }
   }
   setClient(scroller);

   setDefaultButton(getButton("Close"));

   addButtonsActionListener(this);
   pack();

}

}

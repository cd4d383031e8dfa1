package common;

import com.ibm.db2.tools.common.CommonTrace;
import com.ibm.jgraph.CompositeObject;
import com.ibm.jgraph.ConvertTextToGraph;
import com.ibm.jgraph.GraphCanvas;
import com.ibm.jgraph.GraphicObject;
import com.ibm.jgraph.IconNodeObject;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JFrame;

import navigator.NavTrace;
import navigator.TSFonts;
import navigator.ToolsSettingsObject;

/**
 * Class NewPrintDialog is the driver of the new Print Dialog.
 *
 */

public class NewPrintDialog {

    /**
     * sendToPrinter declares its own local frame for the print job; this field is only set by the
     * constructor.
     */
    private JFrame frame;
    private GraphCanvas graphCanvas;
    private Font currentFont;
    private String fontName = "";
    private String fontSize = "1";
    private double savedZoomX;
    private double savedZoomY;
    private int marginX = 20;                      //Some blank space around and will be void
    private int marginY = 20;
    private TSFonts myTSFonts;
    private int currentID;
    private String printTitle;

    /**
     * The id chooses which group of tool settings is read. Any other value falls through to the
     * schema settings.
     */
    public static final int PROCESS = 1; public static final int PROCESS_TEXT = 2; public static final int SCHEMA = 3;

    /**
     * Constructor for Class NewPrintDialog
     *
     * @param g  - the graph canvas.
     * @param f  -  the Frame
     * @param id -  the current id of the ComplexViewDriver
     *              so that we know which dialog box to call
     * @param s  -  the print title
     */

    public NewPrintDialog(GraphCanvas g, JFrame f, int id, String s) {

        CommonTrace c = new NavTrace(this, "NewPrintDialog()");
        graphCanvas = g;
        frame = f;
        currentID = id;
        printTitle = s;
        // Printing runs inside the constructor, so creating the object prints at once.
        sendToPrinter();
        c.x();
    }

    /**
     * Method public void sendToPrinter()
     *
     * Drives the printing.
     */

    public void sendToPrinter() {

        CommonTrace c = new NavTrace(this, "sendToPrinter()");

        HotKeyFrame frame = new HotKeyFrame("test");

        // Null when the user cancels the print dialog. Both print paths then skip, but the canvas
        // state below is still restored.
        PrintJob printJob = frame.getToolkit().getPrintJob(frame, printTitle, null);

        // The selection is cleared for printing and put back from go afterwards.
        GraphicObject[] go = graphCanvas.getSelectedObjects();
        for (int i = 0; i < go.length; i++) {
            graphCanvas.unselectObject(go[i]);
        }
        // Model sizes are saved before printing and reapplied to icon nodes afterwards. Other
        // entries stay null, and the restore loop needs the object count and order unchanged.
        Dimension[] d = new Dimension[graphCanvas.getObjectCount()];
        for (int i = 0; i < graphCanvas.getObjectCount(); i++) {
            if (graphCanvas.elementAt(i) instanceof CompositeObject
                    || graphCanvas.elementAt(i) instanceof IconNodeObject)
                d[i] = ((GraphicObject) graphCanvas.elementAt(i)).getModelSize();
        }
        // Stays on only while the print path runs.
        graphCanvas.setPrintTime(true);
        graphCanvas.saveWindowPosition();
        myTSFonts = new TSFonts(new HotKeyFrame(" "), ToolsSettingsObject.getSingleInstance());

        if (currentID == PROCESS)
            getProcessInfo();
        else if (currentID == PROCESS_TEXT)
            getProcessTextInfo();
        else
            getSchemaInfo();

        if (graphCanvas.getTextPrint())
            textPrint(printJob);
        else
            graphPrint(printJob);

        graphCanvas.setPrintTime(false);
        graphCanvas.selectObjects(go);

        for (int i = 0; i < graphCanvas.getObjectCount(); i++) {
            if (graphCanvas.elementAt(i) instanceof IconNodeObject) {
                ((IconNodeObject) graphCanvas.elementAt(i)).setModelWidth(d[i].width);
                ((IconNodeObject) graphCanvas.elementAt(i)).setModelHeight(d[i].height);
            }
        }
        frame.dispose();
        c.x();
    }

    /**
     * Method private void textPrint(PrintJob pj)
     *
     * @param pj - the print job, used to set up margins for our drawing
     *             and to price out the job, send to printer, etc.
     */

    private void textPrint(PrintJob pj) {

        CommonTrace c = new NavTrace(this, "textPrint()");

        if (pj != null) {

            Dimension r = pj.getPageDimension();

            //Set the height of a page for text
            graphCanvas.setPageHeight((int) (r.height * .95));

            //Converting the text into a graph object
            GraphCanvas savedCanvas = graphCanvas;
            // The canvas is swapped for a text-built one at 85% of page width, for example 612
            // wide gives 520. It is restored below so the rest of sendToPrinter works on the
            // original canvas.
            graphCanvas = new ConvertTextToGraph(graphCanvas.getSavedText(),
                                    (int) (r.width * .85), graphCanvas).getTextGraphCanvas();

            if (!graphCanvas.isBiggerThanAPageForText()) {
                Graphics g = pj.getGraphics();
                graphCanvas.print(g);
                g.dispose();
                pj.end();
            }
            else printMultipleTextPages(pj);
            graphCanvas = savedCanvas;
        }
        c.x();
    }

    /**
     * Method private void printMultipleTextPages(PrintJob pj)
     *
     * @param pj - print job
     */

    private void printMultipleTextPages(PrintJob pj) {

        CommonTrace c = new NavTrace(this, "printMultipleTextPages()");

        Rectangle recToPrint = graphCanvas.getGraphModelBounds();

        int totalTextHeight = graphCanvas.getTextGraphHeight();
        int saveY  = recToPrint.y;
        // Each page advances the print window by 96% of page height. For 2000 of text and a page
        // height of 792 (step 760), it prints three pages: 2000, 1240, 480 remaining.
        int pageHeight = (int)(pj.getPageDimension().height * .96);

        while(totalTextHeight > 0) {
            Graphics g = pj.getGraphics();
            graphCanvas.setPrintGraphRect(recToPrint);
            graphCanvas.print(g);
            g.dispose();
            recToPrint.y = saveY + pageHeight;
            saveY = recToPrint.y;      //Reset
            totalTextHeight = totalTextHeight - (pageHeight);
        }
        pj.end();
        c.x();
    }

    /**
     * Method private void graphPrint(PrintJob pj)
     *
     * @param pj - the print job, used to set up margins for our drawing
     *             and to price out the job, send to printer, etc.
     */

    private void graphPrint(PrintJob pj) {

        CommonTrace c = new NavTrace(this, "graphPrint()");

        if (pj != null) {

            Rectangle graphRect = new Rectangle();
            Font saveFont = graphCanvas.getModelFont();
            Dimension r = pj.getPageDimension();

            //Set the width and height of our page
            graphCanvas.setPageHeight((int) (r.height * .95));
            graphCanvas.setPageWidth((int) (r.width * .90));
            savedZoomX = graphCanvas.getZoomFactorX();
            savedZoomY = graphCanvas.getZoomFactorY();
            fontName = graphCanvas.getSelectedFontName();
            fontSize = graphCanvas.getSelectedFontSize();
            // The chosen family is applied at the canvas's current size. The selected size only
            // drives the zoom below.
            graphCanvas.setFont(new Font(fontName, Font.PLAIN, saveFont.getSize()));

            // The font size setting must parse as an integer, or a NumberFormatException is
            // thrown.
            double scaleFactor = getTheFontZoom(new Integer(fontSize).intValue());
            graphCanvas.setScaleFactor(scaleFactor);

            if (!graphCanvas.isBiggerThanAPage()) {
                Graphics g = pj.getGraphics();
                graphRect = graphCanvas.getModifiedGraphModelBounds();
                graphCanvas.setPrintGraphRect(graphRect);
                graphCanvas.print(g);
                g.dispose();
                pj.end();
            }
            else {
                if (graphCanvas.getScaleToFit()) {
                    Graphics g = pj.getGraphics();
                    // Scale to fit replaces the font-based zoom so the whole graph goes on one
                    // page.
                    scaleFactor = graphCanvas.getScaleToFitFactor();
                    graphCanvas.setScaleFactor(scaleFactor);
                    graphRect = graphCanvas.getModifiedGraphModelBounds();
                    graphCanvas.setPrintGraphRect(graphRect);
                    graphCanvas.print(g);
                    g.dispose();
                    pj.end();
                }
                else printMultipleGraphPages(pj);
            }

            // Undoes the print scaling and font so the on-screen canvas is unchanged after
            // printing.
            graphCanvas.setScaleFactor(savedZoomX);
            graphCanvas.restorePrintGraphRect();
            graphCanvas.setFont(saveFont);
        }
        c.x();
    }

    /**
     * Method private void printMultipleGraphPages(PrintJob pj)
     *
     * This method handles graphs that are too big to
     * fit on one page.  It will print multiple pages
     * horizontally and vertically.
     *
     * @param pj - the printjob
     */

    private void printMultipleGraphPages(PrintJob pj) {

        CommonTrace c = new NavTrace(this, "printMultipleGraphPages()");

        Rectangle rect = graphCanvas.getModifiedGraphModelBounds();

        int graphWidth = rect.width;
        int graphHeight = rect.height;
        // saveYY tracks the top of the current row of tiles, and saveXX holds the full width used
        // to reset each row.
        int saveX = rect.x; int saveY = rect.y; int saveYY = rect.y; int saveXX = rect.width;

        Dimension r = pj.getPageDimension();
        int pageHeight = (int) (r.height * .96);
        int pageWidth = (int) (r.width * .96);

        int x = 0; int y = 0;
        // Tiles print row by row, left to right. Page size is divided by the change factor to step
        // in model units. For width 1500 and a page width of 587 (96% of 612), each row has three
        // columns: 1500, 913, 326 remaining.
        while (graphHeight > 0) {
            x = 0;  //Reset the col count for every row
            while (graphWidth > 0) {
                Graphics g = pj.getGraphics();
                graphCanvas.setPrintGraphRect(rect);
                graphCanvas.print(g);
                g.dispose();
                double w = (double)pageWidth / graphCanvas.getWidthChangeFactor();
                rect.x = (int)(w * (x + 1) + saveX);
                graphWidth = graphWidth - pageWidth;
                rect.y = saveYY;
                x++;
            }

            double h = (double)pageHeight /  graphCanvas.getHeightChangeFactor();
            rect.y = (int)(h * (y + 1) + saveY);
            saveYY = rect.y;
            rect.x = saveX;
            y++;
            graphHeight = graphHeight - pageHeight;
            graphWidth = saveXX;
        }

        pj.end();
        graphCanvas.setScaleFactor(savedZoomX);
        graphCanvas.restorePrintGraphRect();
        c.x();
    }
    /**
     * Method private double getTheFontZoom(int)
     * Maps a font size to a zoom factor: .5 for a size of 6 or less,
     * plus .05 for each point above 6.
     *
     * @param size - the int version of our font size
     */

    private double getTheFontZoom(int size) {
        CommonTrace c = new NavTrace(this, "getTheFontZoom()");

        double fontZoomFactor = .5;
        int baseSize = 6;

        // No steps run for sizes of 6 or less. Size 12 gives .5 + 6 × .05 = .8.
        for (int i = 0; i < size - baseSize; i++){
            fontZoomFactor = fontZoomFactor + .05;
        }
        c.x();
        return fontZoomFactor;
    }

    /**
     * Method private getProcessInfo()
     *
     * Repeat busines for the process graph Info.
     */
    private void getProcessInfo() {

        CommonTrace c = new NavTrace(this, "getProcessInfo()");
        boolean scaleToFit = false;
        // Only the exact string "TRUE" turns scale to fit on, and the same holds for the other two
        // settings groups.
        if ((ToolsSettingsObject.getToolSetting(40)).equals("TRUE"))
            scaleToFit = true;
        graphCanvas.setSelectedFontName(ToolsSettingsObject.getToolSetting(38));
        graphCanvas.setSelectedFontSize(ToolsSettingsObject.getToolSetting(39));
        graphCanvas.setScaleToFit(scaleToFit);
        c.x();
    }

    /**
     * Method private getProcessTextInfo()
     *
     * Repeat business for the process text Info.
     */
    private void getProcessTextInfo() {

        CommonTrace c = new NavTrace(this, "getProcessTextInfo()");
        boolean scaleToFit = false;
        if ((ToolsSettingsObject.getToolSetting(43)).equals("TRUE"))
            scaleToFit = true;
        graphCanvas.setSelectedFontName(ToolsSettingsObject.getToolSetting(41));
        graphCanvas.setSelectedFontSize(ToolsSettingsObject.getToolSetting(42));
        graphCanvas.setScaleToFit(scaleToFit);
        c.x();
    }

    /**
     * Method private getSchemaInfo()
     *
     * Repeat business for the schema graph Info.
     *
     */
    private void getSchemaInfo() {

        CommonTrace c = new NavTrace(this, "getSchemaInfo()");
        boolean scaleToFit = false;
        if ((ToolsSettingsObject.getToolSetting(46)).equals("TRUE"))
            scaleToFit = true;
        graphCanvas.setSelectedFontName(ToolsSettingsObject.getToolSetting(44));
        graphCanvas.setSelectedFontSize(ToolsSettingsObject.getToolSetting(45));
        graphCanvas.setScaleToFit(scaleToFit);
        c.x();
    }
}

/*
 * Checks NewPrintDialog by registering an in-memory print service and answering the print dialog
 * with Print, so each printed page is rendered into an image. The graph helper builds a canvas
 * with one composite box holding a row of icon nodes. inkWidth measures the horizontal extent of
 * the non-white pixels on a page. print returns the pages produced for a given dialog id. Tool
 * settings are read from a temporary properties file named by a system property, so each test
 * starts without a saved settings file.
 */
package common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.jgraph.CompositeObject;
import com.ibm.jgraph.GraphCanvas;
import com.ibm.jgraph.IconNodeObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.ServiceUIFactory;
import javax.print.attribute.Attribute;
import javax.print.attribute.AttributeSet;
import javax.print.attribute.HashPrintJobAttributeSet;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.PrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterName;
import javax.print.event.PrintJobAttributeListener;
import javax.print.event.PrintJobListener;
import javax.print.event.PrintServiceAttributeListener;
import javax.swing.JDialog;
import javax.swing.JFrame;

import java.io.File;

import navigator.ToolsSettingsObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** NewPrintDialog prints a graph canvas as a graph or as text, scaled or tiled, with the Print Setup settings. */
public class NewPrintDialogTest
{
  /** A printer that prints each page into an image (pages). */
  static class ImagePrinter implements PrintService
  {
    /**
     * Pages printed by the latest job, in order; the list is cleared before each print.
     */
    final List<BufferedImage> pages = new ArrayList<BufferedImage>();

    void print(Doc doc, PrintRequestAttributeSet attributes)
    {
      try
      {
        Pageable pageable = (Pageable)doc.getPrintData();
        // Pages are requested until the printable reports that no such page exists, without using
        // the pageable's page count.
        for (int i = 0; ; i++)
        {
          PageFormat format = pageable.getPageFormat(i);
          // Each image has the page format's full size at one pixel per point and is painted white
          // first, so inkWidth sees only what the printable draws.
          BufferedImage page = new BufferedImage((int)format.getWidth(), (int)format.getHeight(), BufferedImage.TYPE_INT_RGB);
          Graphics2D g = page.createGraphics();
          g.setColor(Color.white);
          g.fillRect(0, 0, page.getWidth(), page.getHeight());
          g.setColor(Color.black);
          if (pageable.getPrintable(i).print(g, format, i) != Printable.PAGE_EXISTS) break;
          pages.add(page);
        }
      }
      catch (Exception e)
      {
        // Printing errors are rethrown unchecked so that they fail the test.
        throw new RuntimeException(e);
      }
    }

    public String getName() { return "Image printer"; }
    public DocPrintJob createPrintJob()
    {
      return new DocPrintJob()
      {
        public void print(Doc doc, PrintRequestAttributeSet attributes) { ImagePrinter.this.print(doc, attributes); }
        public PrintService getPrintService() { return ImagePrinter.this; }
        public PrintJobAttributeSet getAttributes() { return new HashPrintJobAttributeSet(); }
        public void addPrintJobListener(PrintJobListener l) { }
        public void removePrintJobListener(PrintJobListener l) { }
        public void addPrintJobAttributeListener(PrintJobAttributeListener l, PrintJobAttributeSet a) { }
        public void removePrintJobAttributeListener(PrintJobAttributeListener l) { }
      };
    }
    public void addPrintServiceAttributeListener(PrintServiceAttributeListener l) { }
    public void removePrintServiceAttributeListener(PrintServiceAttributeListener l) { }
    /**
     * The printer name is the only attribute reported.
     */
    public PrintServiceAttributeSet getAttributes() { return new HashPrintServiceAttributeSet(new PrinterName(getName(), null)); }
    public <T extends PrintServiceAttribute> T getAttribute(Class<T> category)
    {
      return category == PrinterName.class ? category.cast(new PrinterName(getName(), null)) : null;
    }
    public DocFlavor[] getSupportedDocFlavors()
    {
      // Only service-formatted pageable and printable flavours are offered; print above casts the
      // print data to Pageable.
      return new DocFlavor[] { DocFlavor.SERVICE_FORMATTED.PAGEABLE, DocFlavor.SERVICE_FORMATTED.PRINTABLE };
    }
    public boolean isDocFlavorSupported(DocFlavor flavor)
    {
      return flavor.equals(DocFlavor.SERVICE_FORMATTED.PAGEABLE) || flavor.equals(DocFlavor.SERVICE_FORMATTED.PRINTABLE);
    }
    public Class<?>[] getSupportedAttributeCategories() { return new Class<?>[0]; }
    public boolean isAttributeCategorySupported(Class<? extends Attribute> category) { return false; }
    public Object getDefaultAttributeValue(Class<? extends Attribute> category) { return null; }
    public Object getSupportedAttributeValues(Class<? extends Attribute> c, DocFlavor f, AttributeSet a) { return null; }
    public boolean isAttributeValueSupported(Attribute attribute, DocFlavor f, AttributeSet a) { return false; }
    public AttributeSet getUnsupportedAttributes(DocFlavor f, AttributeSet a) { return null; }
    public ServiceUIFactory getServiceUIFactory() { return null; }
  }

  private static final ImagePrinter printer = new ImagePrinter();
  private File settings;

  @Before
  public void setUp() throws Exception
  {
    PrintServiceLookup.registerService(printer);
    printer.pages.clear();
    // Creating and then deleting the temporary file reserves a unique path with no file at it, so
    // settings start absent.
    settings = File.createTempFile("toolsettings", ".properties");
    settings.delete();
    System.setProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY, settings.getPath());
  }

  @After
  public void tearDown()
  {
    settings.delete();
    System.clearProperty(ToolsSettingsObject.SETTINGS_FILE_PROPERTY);
  }

  private static GraphCanvas graph(int nodes)
  {
    GraphCanvas canvas = new GraphCanvas();
    // The composite spans all nodes, with width nodes * 150 + 20; for two nodes that is 320, the
    // width the size tests scale.
    canvas.addObject(new CompositeObject("PROCESS", 0, 0, nodes * 150 + 20, 120));
    for (int i = 0; i < nodes; i++)
      canvas.addObject(new IconNodeObject("STEP" + i, 10 + i * 150, 30, 120, 60));
    return canvas;
  }

  /** The width of the inked part of a page. */
  private static int inkWidth(BufferedImage page)
  {
    // left starts past the last column and right at -1, so an all-white page gives -1 - width + 1,
    // which is -width.
    int left = page.getWidth(), right = -1;
    for (int x = 0; x < page.getWidth(); x++)
      for (int y = 0; y < page.getHeight(); y++)
        if ((page.getRGB(x, y) & 0xffffff) != 0xffffff) { left = Math.min(left, x); right = Math.max(right, x); }
    return right - left + 1;
  }

  /** Prints through the print dialog (answered with Print) and returns the printed pages. */
  private static List<BufferedImage> print(GraphCanvas canvas, int id)
  {
    printer.pages.clear();
    // The next JDialog shown is answered with Print; the handler is registered before the dialog
    // is created.
    DialogDriver.whenShown(JDialog.class, d -> DialogDriver.click(d, "Print"));
    // The pages are copied as soon as the constructor returns, so printing must be finished by
    // then.
    new NewPrintDialog(canvas, new JFrame(), id, "Test");
    return new ArrayList<BufferedImage>(printer.pages);
  }

  @Test
  public void printsAGraphInTheChosenSize()
  {
    List<BufferedImage> small = print(graph(2), NewPrintDialog.PROCESS);
    ToolsSettingsObject.getSingleInstance().setToolSetting(39, "20");
    List<BufferedImage> big = print(graph(2), NewPrintDialog.PROCESS);

    assertEquals(1, small.size());
    assertEquals(1, big.size());
    // Two nodes give a 320-wide composite; at 0.7 that is 224 dots, with a tolerance of 3.
    assertEquals(320 * 0.7, inkWidth(small.get(0)), 3);   // size 10: zoom .7
    // 320 * 1.2 is 384 dots.
    assertEquals(320 * 1.2, inkWidth(big.get(0)), 3);     // size 20: zoom 1.2
  }

  @Test
  public void aGraphBiggerThanAPageIsScaledToFitOrTiled()
  {
    // Twelve nodes make the composite 12 * 150 + 20 = 1820 wide, which is wider than a standard
    // page in points.
    List<BufferedImage> scaled = print(graph(12), NewPrintDialog.SCHEMA);
    ToolsSettingsObject.getSingleInstance().setToolSetting(46, "FALSE");
    List<BufferedImage> tiled = print(graph(12), NewPrintDialog.SCHEMA);

    assertEquals(1, scaled.size());
    assertTrue(inkWidth(scaled.get(0)) < scaled.get(0).getWidth());
    // The 1820-wide graph must tile onto at least three pages, each carrying some ink.
    assertTrue(tiled.size() >= 3);
    for (BufferedImage page : tiled)
      assertTrue(inkWidth(page) > 0);
  }

  @Test
  public void printsTheGraphAsTextOverAsManyPagesAsItNeeds()
  {
    StringBuffer text = new StringBuffer();
    // 150 lines of text, enough to need more than one page.
    for (int i = 0; i < 150; i++)
      text.append("Step ").append(i).append(" runs after step ").append(i - 1).append('\n');
    GraphCanvas canvas = graph(2);
    canvas.setTextPrint(true);
    canvas.setSavedText("Step 0 runs first");
    List<BufferedImage> onePage = print(canvas, NewPrintDialog.PROCESS_TEXT);
    canvas.setSavedText(text.toString());
    List<BufferedImage> pages = print(canvas, NewPrintDialog.PROCESS_TEXT);

    assertEquals(1, onePage.size());
    assertTrue(inkWidth(onePage.get(0)) < 320 * 0.7);   // the text, not the graph
    assertTrue(pages.size() >= 2);
    for (BufferedImage page : pages)
      assertTrue(inkWidth(page) > 0);
    BufferedImage screen = new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB);
    // The canvas is sized to match the image, so the paint covers all of it, including the corner
    // checked below.
    canvas.setSize(400, 200);
    canvas.paint(screen.getGraphics());
    assertEquals(0xffffff, screen.getRGB(399, 199) & 0xffffff);   // out of print mode: drawn on white
  }
}

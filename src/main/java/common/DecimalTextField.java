/*
 * Right-aligned text field for decimal numbers. Its model is a DecimalDocument, and the Up and
 * Down keys are bound to UpAction and DownAction. Display text is formatted with a locale
 * NumberFormat that defaults to two fraction digits. setValue writes digits without grouping
 * straight into the document. getValue reads the text back as a double.
 */
package common;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

import java.awt.event.KeyEvent;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.KeyStroke;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Keymap;

public class DecimalTextField extends FixedTextField
{
    /**
     * setDecimalPlaces keeps this format's fraction digits in step with the document. A format
     * passed to setNumberFormat is only adjusted by a later setDecimalPlaces call.
     */
    private NumberFormat nf = NumberFormat.getInstance(DB2StringPoolFactory.getLocale());
    public void setNumberFormat(NumberFormat format)
    {
        nf = format;
    }

    public void finalize()
    {
        nf = null;
        try
        {
            super.finalize();
        }
        catch (Throwable t)
        {
        };
    }

    public DecimalTextField()
    {
        super();
        init();
    }

    public DecimalTextField(int columns)
    {
        super(columns);
        init();
    }

    public DecimalTextField(int columns, int chardex)
    {
        super(columns, chardex);
        init();
    }

    public DecimalTextField(boolean changeMode)
    {
        super(changeMode);
        init();
    }

    public DecimalTextField(boolean changeMode, int columns)
    {
        super(changeMode, columns);
        init();
    }

    public DecimalTextField(boolean changeMode, int columns, int chardex)
    {
        super(changeMode, columns, chardex);
        init();
    }

    /**
     * Called during superclass construction, before init(). This is why init and setDecimalPlaces
     * can cast getDocument() to DecimalDocument.
     */
    protected Document createDefaultModel()
    {
        return new DecimalDocument(this);
    }

    /**
     * Runs after the model exists, so setDecimalPlaces reaches both this format and the document.
     */
    private void init()
    {
        setupKeys();
        setDecimalPlaces(2);
        super.setHorizontalAlignment(RIGHT);
    }

    private void setupKeys()
    {
        Keymap k = getKeymap();

        KeyStroke upStroke = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);
        KeyStroke downStroke = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);

        k.addActionForKeyStroke(upStroke, new UpAction());
        k.addActionForKeyStroke(downStroke, new DownAction());

        setKeymap(k);
    }

    /**
     * Casts the document, so this relies on the model still being the DecimalDocument from
     * createDefaultModel.
     */
    public void setRange(double start, double end)
    {
        ((DecimalDocument)getDocument()).setRange(start, end);
    }

    public void setText(double value)
    {

        super.setText(nf.format(value));
    }

    /**
     * An empty string clears the field. Other text is parsed and reformatted, so "1234.5" shows as
     * "1,234.5" in a US locale. NumberFormat.parse reads a leading number, so "12abc" becomes 12.
     * Unparseable text beeps and leaves the field unchanged.
     */
    public void setText(String str)
    {

        if ("".equals(str))
        {
            super.setText("");
            return;
        }

        try
        {
            super.setText(nf.format((nf.parse(str)).doubleValue()));
        }
        catch (ParseException e)
        {
            alertUser();
        }
    }

    /**
     * Formats with a fresh locale format that uses the same fraction digits, then drops grouping
     * characters. It replaces the document content, and the insert is still validated by
     * DecimalDocument. For example, 1234.567 with 2 digits gives "1,234.57" and then "1234.57".
     */
    public void setValue(double value)
    {
        NumberFormat AllNums = NumberFormat.getInstance(DB2StringPoolFactory.getLocale());
        AllNums.setMaximumFractionDigits(nf.getMaximumFractionDigits());
        DecimalFormatSymbols decSymbols = new DecimalFormatSymbols(DB2StringPoolFactory.getLocale());
        char groupChar = decSymbols.getGroupingSeparator();
        String tempStr = AllNums.format(value);
        char tempChars[] = tempStr.toCharArray();
        StringBuffer sb = new StringBuffer(tempChars.length);
        for (int i = 0; i < tempStr.length(); i++)
        {
            if (tempChars[i] != groupChar)
            {
                sb.append(tempChars[i]);
            }
        }
        try
        {
            Document doc = getDocument();
            doc.remove(0, doc.getLength());
            doc.insertString(0, sb.toString(), null);
        }
        catch (BadLocationException e)
        {
            getToolkit().beep();
        }
    }

    void alertUser()
    {
        getToolkit().beep();
    }

    /**
     * Tries Double parsing first for plain '.' text, then the locale format for grouped text. If
     * both fail, including on an empty field, it returns -1.0.
     */
    public double getValue()
    {
        double value = -1.0;

        String str = getText();

        try
        {
            value = (new Double(str)).doubleValue();
        }
        catch (NumberFormatException nfE)
        {
            try
            {
                value = (nf.parse(str)).doubleValue();
            }
            catch (ParseException e)
            {}
        }

        return value;
    }

    /**
     * Sets the display format and the document's digit limit together.
     */
    public void setDecimalPlaces(int numDecimalPlaces)
    {
        nf.setMaximumFractionDigits(numDecimalPlaces);
        ((DecimalDocument)getDocument()).setDecimalPlaces(numDecimalPlaces);
    }
}

/*
 * Text model for DecimalTextField that accepts an insertion only if the resulting text is a valid
 * decimal. For each insertion it builds the text the field would hold and checks the grouping
 * separators. It converts the locale's decimal separator to '.' and parses the result as a Double.
 * Insertions with too many fraction or integer digits, or with a value above the upper bound, are
 * rejected with a beep. increment and decrement replace the whole text with the value stepped by
 * 0.1 and clamped to the range. The new text goes back through insertString and is checked again.
 */
package common;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

import java.awt.Toolkit;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DecimalDocument extends PlainDocument
{
    /**
     * Separators and formatting follow the locale from DB2StringPoolFactory, not the JVM default.
     */
    private DecimalFormatSymbols decSymbols = new DecimalFormatSymbols(DB2StringPoolFactory.getLocale());
    private DecimalFormat nf = (DecimalFormat)java.text.NumberFormat.getInstance(DB2StringPoolFactory.getLocale());
    private char decimalSeparator, groupSeparator;
    /**
     * Step size for the arrow-key increment and decrement.
     */
    private double posDoubleIncrement = 0.1;
    private double negDoubleIncrement = -0.1;
    /**
     * Range bounds. increment clamps to both bounds, but insertString checks only end; setRange
     * changes them.
     */
    private double start = Double.MIN_VALUE;
    private double end = Double.MAX_VALUE;
    /**
     * The owning field, read for its text, selection and maximum length.
     */
    DecimalTextField parent;

    public DecimalDocument(DecimalTextField toBeParent)
    {
        super();
        parent = toBeParent;
        decimalSeparator = decSymbols.getDecimalSeparator();
        groupSeparator = decSymbols.getGroupingSeparator();
        // Two fraction digits by default; setDecimalPlaces overrides this.
        nf.setMaximumFractionDigits(2);
    }

    private boolean acceptChar(char charToCheck)
    {
        if (Character.isDigit(charToCheck) || charToCheck == groupSeparator
                                              || charToCheck == decimalSeparator)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Counts characters other than the grouping separator, so "1,234" counts 4 when the separator
     * is ','; used in the maximum-length check.
     */
    protected int countChars(String str)
    {
        char compareTo[] = str.toCharArray();
        int count = 0;

        for (int i = 0; i < compareTo.length; i++)
        {
            if (compareTo[i] != groupSeparator)
            {
               count++;
            }
        }

        return count;
    }

    /**
     * Removes grouping separators. Every pair of neighbouring separators must be exactly grouping
     * size + 1 apart. With size 3, "1,234,567" has separators at 1 and 5 (5-1=4), which passes.
     * "1,23,456" has them at 1 and 4 (distance 3), which throws. The first separator's position is
     * not checked.
     */
    protected String stripUnwantedChars(String str) throws NumberFormatException
    {
        StringBuffer tempVal = new StringBuffer();
        int lastGroupIndex = -1;
        for (int i = 0; i < str.length(); ++i)
        {
            if (str.charAt(i) != groupSeparator)
            {
                tempVal.append(str.charAt(i));
            }
            else
            {
                if ((lastGroupIndex != -1)
                        && ((i - lastGroupIndex) != (nf.getGroupingSize() + 1)))
                {
                    throw new NumberFormatException("Bad Grouping");
                }
                lastGroupIndex = i;
            }
        }
        return tempVal.toString();
    }

    public void insertString(int offset, String str, AttributeSet a)
                    throws BadLocationException
    {
        String tempVal, newVal;

        if (str == null || str.equals(""))
            return;

        // Accepted when the field has no maximum length (below 0) and str is not "d" or "f", which
        // Double parsing would take as a type suffix. Also accepted when the current length plus
        // the non-separator characters of str fits the maximum.
        if ((!(parent.getMaxLength() > -1) && !str.equalsIgnoreCase("d") && !str.equalsIgnoreCase("f"))
                || parent.getText().length() + countChars(str) <= parent.getMaxLength())
        {
            try
            {
                tempVal = parent.getSelectedText();

                // An insertion inside the text with a selection replaces the selection's length
                // from offset. Without a selection it is a plain insertion, and at or past the end
                // it appends.
                if (offset < parent.getText().length())
                {
                    if ((tempVal != null) && !(tempVal.equals("")))
                    {
                        newVal = parent.getText().substring(0, offset)
                                 + str + parent.getText().substring(offset
                                                    + tempVal.length());
                    }
                    else
                    {
                        newVal = parent.getText().substring(0, offset) + str + parent.getText().substring(offset);
                    }
                }
                else
                {
                    newVal = parent.getText() + str;
                }

                DecimalFormatSymbols englishDeci =
                        new DecimalFormatSymbols(new java.util.Locale("en", "US"));
                // Grouping is removed and the locale decimal separator becomes '.', so new Double
                // can parse it. For example, "1.234,5" with '.' grouping and ',' decimal becomes
                // "1234.5".
                newVal = stripUnwantedChars(newVal);
                newVal = newVal.replace(decimalSeparator,
                                        englishDeci.getDecimalSeparator());
                int decimalDex = newVal.lastIndexOf(englishDeci.getDecimalSeparator());

                if (decimalDex != -1)
                {
                    // Fraction digits equal length-1-decimalDex. For example, "12.345" has
                    // decimalDex 2 and 3 fraction digits, which exceeds the default 2 and is
                    // rejected.
                    if (((newVal.length() - 1) - decimalDex
                            > nf.getMaximumFractionDigits())
                            || (decimalDex > nf.getMaximumIntegerDigits()))
                    {
                        Toolkit.getDefaultToolkit().beep();
                        return;
                    }
                }
                // Any text new Double cannot parse, such as letters, also lands in the
                // NumberFormatException branch below.
                if (new Double(newVal).doubleValue() > end)
                {
                    Toolkit.getDefaultToolkit().beep();
                    return;
                }
            }
            catch (NumberFormatException e)
            {
                Toolkit.getDefaultToolkit().beep();
                return;
            }
            // Only after every check passes is the caller's original str inserted, not the rebuilt
            // newVal.
            super.insertString(offset, str, a);
        }
        else
        {
            Toolkit.getDefaultToolkit().beep();
        }
    }

    public boolean increment()
    {
        return increment(true);
    }

    public boolean decrement()
    {
        return increment(false);
    }

    /**
     * Parses the current text with the locale format, so grouped text such as "1,234.5" works,
     * then adds plus or minus 0.1. For example, 1.95 going up gives 2.05, formatted with the
     * current fraction digits. Results outside start..end are replaced by the bound. An
     * unparseable text beeps and returns false.
     */
    private boolean increment(boolean up)
    {
        double tempVal = 0;
        try
        {
            tempVal = (nf.parse(parent.getText())).doubleValue();
        }
        catch (java.text.ParseException e)
        {
            alertUser();
            return false;
        }
        double change;

        if (up)
        {
            change = posDoubleIncrement;
        }

        else
        {
            change = negDoubleIncrement;
        }

        if (tempVal + change < start)
        {
            try
            {
                // Clearing first lets insertString validate the new text against an empty field.
                remove(0, getLength());
                insertString(0, nf.format(start), null);
            }
            catch (BadLocationException e)
            {
                alertUser();
                return false;
            }

            return true;
        }
        else if (tempVal + change > end)
        {
            try
            {
                remove(0, getLength());
                insertString(0, nf.format(end), null);
            }
            catch (BadLocationException e)
            {
                alertUser();
                return false;
            }

            return true;
        }
        else
        {
            try
            {
                remove(0, getLength());
                insertString(0, nf.format(tempVal + change),
                                   null);
            }
            catch (BadLocationException e)
            {
                alertUser();
                return false;
            }

            return true;
        }
    }

    private void alertUser()
    {
        parent.alertUser();
    }

    public void setRange(double start, double end)
    {
        this.start = start;
        this.end = end;
    }

    /**
     * Limits both the digits accepted on insertion and the digits produced by increment.
     */
    public void setDecimalPlaces(int places)
    {
        nf.setMaximumFractionDigits(places);
    }
}

/*
 * Renders a table cell from a JLabel value. The label's background is copied, and its text is
 * shown right-aligned as a number in the DB2StringPoolFactory locale with one or two fraction
 * digits, or as --- unchanged. Selection colours override the copied background.
 */
package common;

import com.ibm.db2.tools.common.DB2StringPoolFactory;

import java.awt.Component;
import java.text.NumberFormat;

import javax.swing.JLabel;
import javax.swing.JTable;

public class JLabelColorNumericRenderer extends ValueRequiredRenderer
{

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        if (value != null)
        {
            NumberFormat nf = NumberFormat.getInstance(DB2StringPoolFactory.getLocale());
            nf.setMaximumFractionDigits(2);
            nf.setMinimumFractionDigits(1);
        
            if (value instanceof JLabel)
            {
                this.setBackground(((JLabel)value).getBackground());
                // The text is parsed by Double, so it must be numeric with a dot as decimal point,
                // or a NumberFormatException is thrown. In an English locale, 5 shows as 5.0 and
                // 3.14159 as 3.14.
                if(((JLabel)value).getText().equals("---"))
                  this.setText("---");
                else
                  this.setText(nf.format(new Double(((JLabel)value).getText())));
                
                this.setHorizontalAlignment(RIGHT);
            }
        }


        if( isSelected )
        {
            setBackground( table.getSelectionBackground() );
            setForeground( table.getSelectionForeground() );
        }
        else
        {
            setForeground( table.getForeground() );
        }

        return this;
    }
}

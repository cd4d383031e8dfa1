/*
 * Renders table cells in focus, selection or caller-set colors, and gives cells that an optional
 * listener reports as needing a value an assist error border. Colors passed to setForeground and
 * setBackground are stored as the unselected colors. Rendering itself calls the superclass
 * setters, so those stored choices survive selected and focused rows. Without a listener, no cell
 * gets the error border.
 */
package common;

import com.ibm.db2.tools.common.support.AssistManager;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

public class ValueRequiredRenderer extends DefaultTableCellRenderer {

  private static final String copyright = "Licensed Materials -- Property of Acme\n" +
    "(c) Copyright Acme Widget Company, " +
    "1998.\nAll "+
    "Rights Reserved.\n" +
    "US Government Users Restricted Rights -\n" +
    "Use, duplication or disclosure restricted by\n" +
    "GSA ADP Schedule Contract with Acme Co.";

  protected ValueRequiredListener valueRequiredListener;
  private Color unselectedForeground;
  private Color unselectedBackground;

  public ValueRequiredRenderer() {
    super();
  }

  public void setValueRequiredListener( ValueRequiredListener valueRequiredListener ) {
    this.valueRequiredListener = valueRequiredListener;
  }

  /**
   * Records the caller's color as the unselected foreground; rendering goes through super so this
   * stored value is not overwritten.
   */
  public void setForeground( Color foreground ) {
    super.setForeground( foreground );
    unselectedForeground = foreground;
  }

  public void setBackground( Color background ) {
    super.setBackground( background );
    unselectedBackground = background;
  }

  public Component getTableCellRendererComponent( JTable table, Object value,
    boolean isSelected, boolean hasFocus, int row, int column ) {

    // Focus on an editable cell takes precedence over selection colors.
    if ( hasFocus && table.isCellEditable( row, column ) ) {
      super.setForeground( UIManager.getColor( "Table.focusCellForeground" ) );
      super.setBackground( UIManager.getColor( "Table.focusCellBackground" ) );
    } else if ( isSelected ) {
      super.setForeground( table.getSelectionForeground() );
      super.setBackground( table.getSelectionBackground() );
    } else {
      // A null stored color falls back to the table's own color.
      super.setForeground( unselectedForeground != null ?
        unselectedForeground : table.getForeground() );
      super.setBackground( unselectedBackground != null ?
        unselectedBackground : table.getBackground() );
    }
    setFont( table.getFont() );

    setValue( value );

    boolean valueRequired = false;
    if ( valueRequiredListener != null ) {
      valueRequired = valueRequiredListener.isValueRequired( table, value,
        row, column );
    }
    // A required value gets the error border with or without focus; focus only changes the border
    // of cells not flagged.
    if ( hasFocus ) {
      if ( valueRequired ) {
        setBorder( AssistManager.getBorder( "Assist.nested.error.border" ) );
      } else {
        setBorder( UIManager.getBorder( "Table.focusCellHighlightBorder" ) );
      }
    } else if ( valueRequired ) {
      setBorder( AssistManager.getBorder( "Assist.nested.error.border" ) );
    } else {
      setBorder( noFocusBorder );
    }

    // One shared component serves every cell, so each call resets colors, font and border.
    return this;

  } // end method getTableCellRendererComponent
}

/*
 * Swing table model contract that also returns a row's object and replaces all row data.
 */
package common;

import java.util.Vector;

import javax.swing.table.TableModel;

public interface ObjectDataContainerModelInterface extends TableModel
{
   public ObjectDataInterface getObjectAt(int rowNumber);

   public void replaceData(Vector newData);
}

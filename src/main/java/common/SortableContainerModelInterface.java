/*
 * Declares sorting by column index and direction, and mapping a row between its virtual and true
 * index.
 */
package common;

public interface SortableContainerModelInterface
{
  public abstract void sortByColumn(int columnIdx, int sortDirection);

  public abstract int getVirtualRowIndex(int row);

  public abstract int getTrueRowIndex(int virtualRow);
}

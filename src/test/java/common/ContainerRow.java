package common;

/** Test support: a container row with fixed cell values and actions. */
public class ContainerRow implements ObjectDataInterface
{
  /**
   * Held as passed, not copied, so setData writes through to the caller's array.
   */
  final Object[] cells;
  ObjectAction[] actions;

  public ContainerRow(Object... cells)
  {
    this.cells = cells;
  }

  public void getData(Object[] info, Object scope)
  {
    // Copies only as many cells as both arrays hold: extra cells are dropped, and extra slots in
    // info keep their old values.
    System.arraycopy(cells, 0, info, 0, Math.min(cells.length, info.length));
  }

  public void setData(Object value, int col)
  {
    cells[col] = value;
  }

  public ContainerColumn[] getColumns(Object scope)
  {
    return null;
  }

  public ObjectAction[] getActions()
  {
    return actions;
  }

  public String getFullName()
  {
    // The first cell names the row; a row built with no cells throws here.
    return String.valueOf(cells[0]);
  }

  public String toString()
  {
    return getFullName();
  }

  /** A CommonContainer showing rows of (name, number) under the given profile. */
  static CommonContainer container(String profile, ContainerRow... rows)
  {
    GenericObjectVector v = new GenericObjectVector(profile);
    for (ContainerRow r : rows)
      v.addElement(r);
    CommonContainer c = new CommonContainer(null, true, true, "");
    c.updateContainer(v, new ContainerColumn[] {
      new ContainerColumn("Name", String.class), new ContainerColumn("Size", Integer.class) }, profile);
    return c;
  }

  /** The first cells of the rows shown, in the order shown. */
  static String shown(CommonContainer c)
  {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < c.table.getRowCount(); i++)
      b.append(i == 0 ? "" : ",").append(c.table.getObjectAt(i));
    return b.toString();
  }
}

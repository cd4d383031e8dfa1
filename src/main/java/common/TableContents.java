/*
 * Wraps sample-table rows that come from either a live ResultSet or a Vector of String arrays, and
 * converts them into a GenericObjectVector of SampleContentsDataObject entries. The row source is
 * chosen at conversion time: the ResultSet wins if both are set. Either way, columnNames must be
 * set first, because its length sizes each data object.
 */
package common;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents the contents of a sample table.
 * 
 * All ResultSet values are trimmed.
 */
public class TableContents {

  private ResultSet rs;
  private ContainerColumn[] columnNames;
  private Vector rowsVector;

  public TableContents(ResultSet rs,
    ContainerColumn[] columnNames) {
    this.rs = rs;
    this.columnNames = columnNames;
  }

  public TableContents(Vector rowsVector,
    ContainerColumn[] columnNames) {
    this.rowsVector = rowsVector;
    this.columnNames = columnNames;
  }

  public TableContents() {
    this.rs = null;
    this.columnNames = null;
    this.rowsVector = null;
  }

  public ContainerColumn[] getColumnNames() {
    return columnNames;
  }

  public void setColumnNames(ContainerColumn[] columnNames) {
    this.columnNames = columnNames;
  }

  public ResultSet getResultSet() {
    return rs;
  }

  public void setResultSet(ResultSet rs) {
    this.rs = rs;
  }

  public Vector getRowsVector() {
    return rowsVector;
  }

  public void setRowsVector(Vector rowsVector) {
    this.rowsVector = rowsVector;
  }

  /**
   * Reads every remaining ResultSet row by advancing its cursor, so a second call on the same
   * exhausted ResultSet returns an empty vector. With no source set, the result is also empty.
   */
  public GenericObjectVector getVectorOfDataObjects()
    throws SQLException {
    GenericObjectVector vectorOfDataObjects = new GenericObjectVector(
      "SampleContentsDataObject");
    try {
      if (rs != null) {
        while (rs.next()) {
          SampleContentsDataObject sampleContentsDataObject = new SampleContentsDataObject(
            columnNames.length);
          // ResultSet columns are 1-based, hence i + 1. Exactly columnNames.length values are read
          // per row.
          for (int i = 0; i < columnNames.length; i++) {
            sampleContentsDataObject
              .addDataToObject(getRSString(rs, i + 1));
          }
          vectorOfDataObjects
            .addElement(sampleContentsDataObject);
        }
        return vectorOfDataObjects;
      }
      else if (rowsVector != null) {
        Enumeration e = rowsVector.elements();
        while (e.hasMoreElements()) {
          SampleContentsDataObject sampleContentsDataObject = new SampleContentsDataObject(
            columnNames.length);
          String[] columns = (String[]) e.nextElement();
          // Vector rows add every entry of the String array whatever its length, untrimmed, unlike
          // the ResultSet path.
          for (int i = 0; i < columns.length; i++) {
            sampleContentsDataObject
              .addDataToObject(columns[i]);
          }
          vectorOfDataObjects
            .addElement(sampleContentsDataObject);
        }
        return vectorOfDataObjects;
      }
      else {
        return vectorOfDataObjects;
      }
    }
    catch (SQLException e) {
      // The rethrown exception keeps only the message text of the original.
      throw new SQLException(e.getMessage());
    }
  }

  /**
   * Never throws and never returns null: a read error or SQL NULL becomes "", and other values are
   * trimmed, e.g. "  abc " gives "abc".
   */
  protected String getRSString(ResultSet rs, int columnNumber) {
    String value;
    try {
      value = rs.getString(columnNumber);
    }
    catch (SQLException e) {
      value = "";
    }
    if (value == null) value = "";
    value = value.trim();
    return value;
  }
}

/*
 * Declares a callback that answers whether a value at a given row and column of a table must be
 * supplied. It also declares a text constant that every implementer inherits.
 */
package common;

import javax.swing.JTable;

public interface ValueRequiredListener
{
   public String copyright =
      "Licensed Materials -- Property of IBM\n" +
      "(c) Copyright International Business Machines Corporation, 1998.\n" +
      "All Rights Reserved.\n" +
      "US Government Users Restricted Rights -\n" +
      "Use, duplication or disclosure restricted by\n" +
      "GSA ADP Schedule Contract with IBM Corp.";

   public boolean isValueRequired(JTable table, Object value, int row, int column);

}

/*
 * Wraps a value in a ComparableObjectI picked by its runtime type, so collation keys, numbers and
 * dates can be sorted through one interface.
 */
package common;

import java.text.CollationKey;
import java.util.Date;

/**
 * CompararbleObjectFactory returns an object that can be sorted.
 *
 */
public class ComparableObjectFactory
{

   
   /**
    * Only the six listed types get a wrapper; any other type, including null, matches no branch
    * and yields null, which callers must handle.
    */
   public static ComparableObjectI create(Object obj)
   {
      ComparableObjectI comparableObj = null;

         if (obj instanceof CollationKey)
         {
            comparableObj = new ComparableCollationKey((CollationKey)obj);
         }
         else if (obj instanceof Integer)
         {
            comparableObj = new ComparableInteger((Integer)obj);
         }
         else if (obj instanceof Double)
         {
            comparableObj = new ComparableDouble((Double)obj);
         }
         else if (obj instanceof Long)
         {
            comparableObj = new ComparableLong((Long)obj);
         }
         else if (obj instanceof Float)
         {
            comparableObj = new ComparableFloat((Float)obj);
         }
         else if (obj instanceof Date)
         {
            comparableObj = new ComparableDate((Date)obj);
         }

      return comparableObj;
   }
}

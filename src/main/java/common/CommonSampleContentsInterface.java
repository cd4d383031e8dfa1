package common;

/**
 *
 * Interface which defines the methods used by Sample Contents Dialog
 *
 *    -getFullName() used for the label above the table
 *
 *    -getTableContents returns rows of data for display
 *
 *    -getName() which is used for Dialog title
 *
 */

public interface CommonSampleContentsInterface {

   /**
    * getTableContents return the contents of a database table.
    *
    * @param tableContents
    * @return CommonContext
    */

   public CommonContext getTableContents(TableContents tableContents);


   /**
    * name() for this Sample Contents.
    *
    * @return String = name
    */

   public String getName();


   /**
    * fullName extends name to be full path.
    * 
    *
    * @return String = fullName
    */

   public String getFullName();


}

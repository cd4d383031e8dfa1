package common;

import java.util.Vector;

/**
 * This class holds the status and error information passed an error handler.
 *
 * @see common.Context
 */
public interface CommonContext {

    /** Get element from vector .
     * @param idx [in] specifies index */
    String getSQL(int idx);
    void setSQL(Vector v);

    /** Get length of vector .
     */
    int getSQLlen();

    /** Get the vector of error messages.
     */
    Vector getErrorMsg();

    /** Get the vector of warning messages.
    */
    Vector getWarningMsg();

    /** Get the vector of message text.
    */
    Vector getMessageText();

/**
 * Test to see if the status code is an error.
 *
 * @return boolean true if the status code was an error.
 */
   boolean hasError();

/**
 * Test to see if the status code is a warning.
 *
 * @return boolean true if the status code was a warning.
 */
   boolean hasWarning();

/**
 * Test to see if the error or warning messag has any messages.
 *
 * @return boolean true if either the error or warning status code
 * has messages.
 */
   boolean hasAnyMessage();

/**
 * Set the JAVA exception that was found during processing.
 *
 * @param exp The JAVA exception.
 */
   void setException(Exception exp);

/**
 * Retrieves the JAVA exception.
 *
 * @return Exception The JAVA exception found during processing.
 */
   Exception getException();

/**
 * The pointer to the connection pool manager.
 */
CommonConnectionPoolManager MGetConnectionPoolManager(String dbName);
}

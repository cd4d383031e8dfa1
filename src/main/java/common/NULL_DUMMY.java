package common;

import java.io.Serializable;

/**
 * Class NULL_DUMMY
 *
 *      Placeholder object standing in for null values in a Hashtable.
 *      It provides the toString() used when dumping its contents.
 *
 */

class NULL_DUMMY implements Serializable {

    /** Added for Serialization */
    public static final long serialVersionUID = 199912150101L;

    /**
     * Method public String toString()
     * Gives the String
     */
    public String toString() {
        return "NULL DUMMY for Hashtable";
    }
}

/*
 * Receives info text with its source object, and clears it.
 */
package common;

public interface InfoProcessor {
    void clearInfo();
    void processInfo(Object source, String info);
} ;

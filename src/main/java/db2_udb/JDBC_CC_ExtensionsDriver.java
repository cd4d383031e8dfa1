package db2_udb;

/**
 * The JDBC driver extensions of the Control Center that send messages of
 * their own; it names the requester of such a message (MessageDialog).
 */
public class JDBC_CC_ExtensionsDriver
{
}

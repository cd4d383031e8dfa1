package db2_udb;

import java.util.Vector;

import sched.MessageHardened;

/**
 * The messages shown to the user in this session, in the order they were
 * written (the history the tools keep of their messages).
 */
public class MessageRepository
{
   private static Vector messages = new Vector();

   public static synchronized void writeMessage(MessageHardened pMessage)
   {
      messages.addElement(pMessage);
   }
}

package sched;

import java.util.Date;

/**
 * A message as it is kept in the message history: id, time, text and the
 * number of its icon (15 error, 16 warning, 17 notice).
 */
public class MessageHardened
{
   private Object owner;
   private String messageId;
   private Date time;
   private String text;
   private int iconIndex;

   /**
    * @param pOwner the object the message is about (may be null)
    * @param pMessageId message id
    * @param pTime when the message was shown
    * @param pText message text
    * @param pIconIndex number of the message icon
    */
   public MessageHardened(Object pOwner, String pMessageId, Date pTime, String pText, int pIconIndex)
   {
      owner = pOwner;
      messageId = pMessageId;
      time = pTime;
      text = pText;
      iconIndex = pIconIndex;
   }
}

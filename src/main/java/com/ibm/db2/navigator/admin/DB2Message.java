package com.ibm.db2.navigator.admin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A message exchanged with the DB2 Administration Server: the number of a request
 * followed by its fields (ints and strings), which the sender adds in order and
 * the receiver reads back in the same order.
 * <p>
 * On the wire a message is the request number, the number of fields and then each
 * field: a tag ('I' int, 'S' string) and its value (a string as its length and its
 * UTF-8 bytes).
 * </p>
 */
public class DB2Message
{
  private int requestID;
  private Vector fields = new Vector();
  private int next;

  /**
   * Makes an empty message for the given request.
   */
  public DB2Message(int requestID)
  {
    this.requestID = requestID;
  }

  /**
   * Returns the number of the request the message belongs to.
   */
  public int getRequestID()
  {
    return requestID;
  }

  /**
   * Adds a string field.
   */
  public void addParam(String param)
  {
    fields.addElement(param);
  }

  /**
   * Adds an int field.
   */
  public void addParam(int param)
  {
    fields.addElement(Integer.valueOf(param));
  }

  /**
   * Reads the next field, which must be an int.
   */
  public int nextInt()
  {
    return ((Integer)fields.elementAt(next++)).intValue();
  }

  /**
   * Reads the next field, which must be a string.
   */
  public String nextAsciiStr()
  {
    return (String)fields.elementAt(next++);
  }

  /**
   * Writes the message to a stream.
   */
  public void write(OutputStream stream) throws IOException
  {
    DataOutputStream out = new DataOutputStream(stream);
    out.writeInt(requestID);
    out.writeInt(fields.size());
    for (int i = 0; i < fields.size(); i++)
    {
      Object field = fields.elementAt(i);
      if (field instanceof Integer)
      {
        out.writeByte('I');
        out.writeInt(((Integer)field).intValue());
      }
      else
      {
        byte[] bytes = ((String)field).getBytes(StandardCharsets.UTF_8);
        out.writeByte('S');
        out.writeInt(bytes.length);
        out.write(bytes);
      }
    }
    out.flush();
  }

  /**
   * Reads a message written by write(OutputStream) from a stream.
   *
   * @exception IOException if the stream ends early
   */
  public static DB2Message read(InputStream stream) throws IOException
  {
    DataInputStream in = new DataInputStream(stream);
    DB2Message message = new DB2Message(in.readInt());
    int count = in.readInt();
    for (int i = 0; i < count; i++)
    {
      if (in.readByte() == 'I')
      {
        message.addParam(in.readInt());
      }
      else
      {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        message.addParam(new String(bytes, StandardCharsets.UTF_8));
      }
    }
    return message;
  }
}

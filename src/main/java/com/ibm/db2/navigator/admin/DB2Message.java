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
 * field: a tag ('I' int, 'S' string, 'N' null string) and its value (a string as its
 * length and its UTF-8 bytes).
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
   * Adds a string field (null is kept as null).
   */
  public void addParam(String param)
  {
    fields.addElement(param == null ? (Object)NULL_STRING : param);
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
   *
   * @exception IllegalStateException if there is no next field or it is not an int
   */
  public int nextInt()
  {
    Object field = nextField();
    if (!(field instanceof Integer))
      throw new IllegalStateException("field " + next + " of request " + requestID + " is not an int");
    return ((Integer)field).intValue();
  }

  /**
   * Reads the next field, which must be a string (or null).
   *
   * @exception IllegalStateException if there is no next field or it is not a string
   */
  public String nextAsciiStr()
  {
    Object field = nextField();
    if (field == NULL_STRING)
      return null;
    if (!(field instanceof String))
      throw new IllegalStateException("field " + next + " of request " + requestID + " is not a string");
    return (String)field;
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
      else if (field == NULL_STRING)
      {
        out.writeByte('N');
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
   * @exception IOException if the stream ends early or holds no message
   */
  public static DB2Message read(InputStream stream) throws IOException
  {
    DataInputStream in = new DataInputStream(stream);
    DB2Message message = new DB2Message(in.readInt());
    int count = in.readInt();
    for (int i = 0; i < count; i++)
    {
      int tag = in.readByte();
      if (tag == 'I')
      {
        message.addParam(in.readInt());
      }
      else if (tag == 'N')
      {
        message.addParam((String)null);
      }
      else if (tag == 'S')
      {
        byte[] bytes = new byte[in.readInt()];
        in.readFully(bytes);
        message.addParam(new String(bytes, StandardCharsets.UTF_8));
      }
      else
      {
        throw new IOException("bad field tag " + tag + " in request " + message.requestID);
      }
    }
    return message;
  }

  private Object nextField()
  {
    if (next >= fields.size())
      throw new IllegalStateException("request " + requestID + " has no field " + (next + 1));
    return fields.elementAt(next++);
  }

  private static final Object NULL_STRING = new Object();
}

package common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import navigator.NavTrace;

/**
 * Turns objects into bytes and back with Java serialization, for keeping them in a profile.
 */
public class CMObjectSerialization
{
  /**
   * Returns the serialized form of the object, or no bytes if it cannot be serialized
   * (a part of it is not serializable).
   */
  public static byte[] serialize(Serializable object)
  {
    NavTrace trace = new NavTrace("CMObjectSerialization", "serialize");
    byte[] bytes = new byte[0];
    try
    {
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(buffer);
      out.writeObject(object);
      out.close();
      bytes = buffer.toByteArray();
    }
    catch (IOException e)
    {
      trace.write("cannot serialize " + object + ": " + e);
    }
    trace.x();
    return bytes;
  }

  /**
   * Returns the object the bytes hold, or null if they hold none (or one of a class that is
   * unknown here).
   */
  public static Object unSerialize(byte[] serializedObject)
  {
    NavTrace trace = new NavTrace("CMObjectSerialization", "unSerialize");
    Object object = null;
    try
    {
      ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serializedObject));
      object = in.readObject();
      in.close();
    }
    catch (IOException | ClassNotFoundException e)
    {
      trace.write("cannot unserialize: " + e);
    }
    trace.x();
    return object;
  }
}

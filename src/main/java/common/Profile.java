/*
 * Reads and writes named string values in the db2misc or db2alert profile through backend
 * requests, and stores whole Serializable objects by turning them into letter strings. getData and
 * putData put the key and value into shared fields and drive request 453 or 454.
 * buildRequestMessage sends those fields, and unloadReplyMessage puts the return code and any read
 * value back into them. The data methods are synchronized because these fields carry each call's
 * state between the request and reply steps.
 */
package common;

import com.ibm.db2.navigator.admin.DB2Message;
import com.ibm.db2.tools.common.CommonTrace;

import db2_udb.BackendServiceObject;
import db2_udb.Host;

import java.io.Serializable;

import navigator.NavTrace;

public class Profile extends BackendServiceObject
{
    // instance fields
    private Host     host;
    private String   name;
    private String   key;
    private String   data;  // profile value; objects are stored letter-encoded
    /**
     * Return code from the last unloaded reply, returned by putData and lastReturnCode; for a
     * read, zero means a value was taken from the reply.
     */
    private int      internalRc;

    // public static constants
    public static final String PROFILE_MISC  = "db2misc";
    public static final String PROFILE_ALERT = "db2alert";
    public static final String PK_ADTOOLS    = "bkadtools";
    public static final String PK_BASE       = "bkbase";
    public static final String PK_INFO       = "bkinfo";
    public static final String PK_REPL       = "bkrepl";

    public static final int JDBC_CC_AEP_ERROR_READING_PROFILE        = -1;
    public static final int JDBC_CC_AEP_ERROR_WRITING_PROFILE        = -2;
    public static final int JDBC_CC_AEP_NO_DATA_FOUND                = -3;
    public static final int JDBC_CC_AEP_DATA_NOT_SAVED               = -4;


    //*******************************************************************************
    // Constructor
    //*******************************************************************************

    private Profile(Host host, String name)
    {
        super(host);

        NavTrace trace = new NavTrace(this,"Profile");

        this.host = host;
        this.name = name;

        trace.x();
    }

    public Profile(Host host, boolean alert)
    {
        // The alert flag's value is not read: true or false both select the alert profile, while
        // the one-argument constructor selects the misc profile.
        this(host, PROFILE_ALERT);
    }

    public Profile(Host host)
    {
        this(host, PROFILE_MISC);
    }

    //*******************************************************************************
    // public methods
    //*******************************************************************************

    public synchronized String getData(String key)
    {
        NavTrace trace = new NavTrace(this,"getData");
        // Clearing data before the request means that, when the reply carries a non-zero return
        // code, the method returns null rather than a value left from an earlier call.
        this.key = key;
        data = null;
        // 453: read profile request
        driveRemoteRequest(453, false);
        trace.x();
        return data;
    }


    public synchronized int putData(String key, String data)
    {
        NavTrace trace = new NavTrace(this,"putData");
        this.key  = key;
        this.data = data;
        // 454: write profile request
        driveRemoteRequest(454, false);
        trace.x(internalRc);
        return internalRc;
    }


    public DB2Message buildRequestMessage(int requestID, DB2Message request, ThreadContext tc)
    {
        NavTrace trace = new NavTrace(this,"buildRequestMessage()");
        // Both requests send name, tool user ID and key in that order; a write adds the value
        // last, and any other request ID leaves the message unchanged.
        if( requestID == 453)
        {
            request.addParam(name);
            request.addParam(host.getToolUserid());
            request.addParam(key);
        }
        else if( requestID == 454)
        {
            request.addParam(name);
            request.addParam(host.getToolUserid());
            request.addParam(key);
            request.addParam(data);
        }
        trace.x();
        return request;
    }


    public void unloadReplyMessage(int requestID, DB2Message reply, ThreadContext tc)
    {
        NavTrace trace = new NavTrace(this,"unloadRelpyMessage()");
        if(requestID == 453)
        {
            internalRc = reply.nextInt();
            // The value is read from the reply only on return code zero; otherwise data stays null
            // as getData left it.
            if(internalRc == 0)
            {
                data = reply.nextAsciiStr();
            }
        }
        else if(requestID == 454)
        {
            internalRc = reply.nextInt();
        }
        freeServiceConnection();
        trace.x();
    }


    public int lastReturnCode()
    {
        CommonTrace trace = new NavTrace(this,"lastReturnCode");
        trace.x(internalRc);
        return internalRc;
    }


    //*******************************************************************************
    // object storage methods
    //*******************************************************************************

    public synchronized int putObject(String key, Serializable objectToPut)
    {
        NavTrace trace = new NavTrace(this,"putObject");

        int rc = 0;
        // The object is serialized, encoded into twice as many letter bytes, and stored as an
        // ordinary string value; the return code is putData's.
        byte[] objectArray = serialize(objectToPut);
        String encodeStr = new String(encode(objectArray));
        rc = putData(key, encodeStr);
        trace.x(rc);
        return rc;
    }

    public synchronized Object getObject(String key)
    {
        NavTrace trace = new NavTrace(this,"getObject");
        Object returnObject = null;

        String encodeStr = getData(key);
        // A missing or empty value returns null without attempting to decode it.
        if(encodeStr == null || encodeStr.equals(""))
        {
            returnObject = null;
        }
        else
        {
            byte[] bytes = decode(encodeStr.getBytes());
            returnObject = unSerialize(bytes);
        }
        trace.x(String.valueOf(returnObject));
        return(returnObject);
    }

    private byte[] serialize(Serializable object)
    {
        return CMObjectSerialization.serialize(object);
    }

    private Object unSerialize(byte[] serializedObject)
    {
        return CMObjectSerialization.unSerialize(serializedObject);
    }

    private byte[] encode(byte[] in)
    {
      NavTrace trace = new NavTrace(this,"encode");

      // Each input byte becomes two output bytes, its quotient and remainder by 16, each offset
      // from 'A': for 74, 74/16 = 4 and 74%16 = 10 give 'E' and 'K'.
      byte[] out = new byte[in.length * 2];

      for (int i = 0; i < in.length; i++)
      {
        // Java division truncates toward zero, so a negative byte gives negative digits and
        // characters below 'A': -1 becomes 'A' and '@'. The round trip still holds because
        // 16*(b/16) + b%16 equals b for every byte.
        byte b1 = (byte) (in[i] / 16);
        byte b2 = (byte) (in[i] % 16);
        out[i*2]   = (byte) (b1 + 'A');
        out[i*2+1] = (byte) (b2 + 'A');
      }
      trace.x();
      return out;
    }

    private byte[] decode(byte[] in)
    {
      NavTrace trace = new NavTrace(this,"decode");

      // Reverses encode two bytes at a time, dropping an odd trailing byte: 'E','K' gives 16*4 +
      // 10 = 74, and 'A','@' gives 0 + -1 = -1.
      byte[] out = new byte[in.length/2];

      for (int i = 0; i < (in.length / 2); i++)
      {
        out[i] = (byte) (16*(in[i*2] - 'A') + (in[i*2+1] - 'A'));
      }
      trace.x();
      return out;
    }

}

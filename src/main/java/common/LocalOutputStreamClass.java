package common;

import java.io.OutputStream;
import java.util.Vector;

/**
 * Local OutputStream.  This extended OutputStream parses out the lines
 * of information and adds them to the Vector as individual element strings.
 * Writes of 10 bytes or fewer are ignored.
 */
    
class LocalOutputStreamClass extends OutputStream {
    Vector dumpLines;
    public LocalOutputStreamClass(Vector supDumpLines) {
        super();
        dumpLines = supDumpLines;
    }
    
    public void write(int b) { }
    public void write(byte[] b, int off, int len) {
        if (len > 10) {
            String outData = new String(b, off, len);
            if (outData != null) {
                // Strip out the carriage return / line feeds.
                outData = outData.replace('\n', ' ').replace('\r', ' ').trim();
            }
            dumpLines.addElement(outData);
        }
    }
}

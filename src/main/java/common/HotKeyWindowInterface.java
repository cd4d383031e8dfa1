/*
 * Declares what a hot-key window exposes to callers: its result processor, hot-key registry,
 * panel, frame and title, plus showing, disposal and Enter-key handling.
 */
package common;

import com.ibm.db2.tools.common.ResultProcessor;

import javax.swing.JFrame;
import javax.swing.JPanel;

public interface HotKeyWindowInterface {

    public ResultProcessor getResultProcessor();

    public HotKeyRegistry getHotKeyRegistry();

    public JPanel getPanel();
    public JFrame getFrame();

    public void setVisible(boolean b);

    public java.lang.String getTitle();

    public void dispose();
    
    /**
     * @return true --> successful, false --> problem
     */
    public boolean processEnterKey();

}

/*
 * Filters typed keys so only hex digits and control characters pass; any other typed character is
 * discarded with a beep.
 */
package common;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class HexKeyListener implements KeyListener
{
	public void keyTyped(KeyEvent e)
	{
    char key = e.getKeyChar();

		// only allow numbers 0-9 a,b,c,d,e,f A,B,C,D,E,F and ISO Control
		if (!(	((key>='0') && (key<='9')) ||
					((key>='a') && (key<='f')) ||
					((key>='A') && (key<='F')) ||
					Character.isISOControl(key)))
		{
			// Consuming the event keeps the rejected character out of the component.
			e.consume();
			Toolkit.getDefaultToolkit().beep();
		}
	}

	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
}

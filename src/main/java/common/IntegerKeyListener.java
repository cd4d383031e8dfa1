/*
 * Lets only ASCII digits be typed, consuming and beeping on any other printable character.
 */
package common;

import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class IntegerKeyListener implements KeyListener
{

  public void keyTyped(KeyEvent e)
  {
    char c = e.getKeyChar();

    // Control characters such as backspace pass, so editing still works.
    if ( !( (c >= '0' && c <= '9') ||
      Character.isISOControl(c)) ) {
      e.consume();
      Toolkit.getDefaultToolkit().beep();
    }
  }

  public void keyPressed(KeyEvent e) {}

  public void keyReleased(KeyEvent e) {}
}

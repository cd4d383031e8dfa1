package common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Test support: waits for a window to show and drives it as a user would,
 * so that modal dialogs shown by the code under test can be answered.
 */
public class DialogDriver
{
  /** Waits up to 10 s for a showing window of the given type and returns it, else null. */
  public static <T extends Window> T waitFor(Class<T> type)
  {
    // Deadline of 10 s. A timeout or an interrupt gives null.
    long end = System.currentTimeMillis() + 10000;
    try
    {
      while (System.currentTimeMillis() < end)
      {
        // Takes the first showing match in Window.getWindows() order.
        for (Window w : Window.getWindows())
          if (type.isInstance(w) && w.isShowing())
          {
            // let a modal dialog's show() enter its event loop: closed before that, it never returns
            Thread.sleep(200);
            return type.cast(w);
          }
        Thread.sleep(50);
      }
    }
    catch (InterruptedException e) { }
    return null;
  }

  /** In the background, waits for a window of the given type and hands it to the action on the event thread. */
  public static <T extends Window> Thread whenShown(final Class<T> type, final Consumer<T> action)
  {
    Thread t = new Thread(() -> {
      final T w = waitFor(type);
      // The action runs on the event thread; if no window shows within 10 s, nothing happens.
      if (w != null) SwingUtilities.invokeLater(() -> action.accept(w));
    });
    // Daemon, so a thread still waiting never keeps the JVM alive.
    t.setDaemon(true);
    t.start();
    return t;
  }

  /** The first button in the container whose text or action command is the given one, else null. */
  public static AbstractButton button(Container c, String textOrCommand)
  {
    for (Component child : c.getComponents())
    {
      if (child instanceof AbstractButton)
      {
        AbstractButton b = (AbstractButton)child;
        // Text or action command; depth-first, so a match earlier in component order wins over a
        // nested one.
        if (textOrCommand.equals(b.getText()) || textOrCommand.equals(b.getActionCommand())) return b;
      }
      if (child instanceof Container)
      {
        AbstractButton b = button((Container)child, textOrCommand);
        if (b != null) return b;
      }
    }
    return null;
  }

  /** Clicks the button of the window with the given text or command. */
  public static void click(Window w, String textOrCommand)
  {
    AbstractButton b = button(w, textOrCommand);
    // Fails at once rather than leaving a modal dialog open.
    if (b == null) throw new AssertionError("no button " + textOrCommand + " in " + w);
    b.doClick();
  }

  /** All visible text of labels and text components in the container, one per line. */
  public static String text(Container c)
  {
    StringBuilder sb = new StringBuilder();
    for (Component child : c.getComponents())
    {
      if (child instanceof javax.swing.JLabel) sb.append(((javax.swing.JLabel)child).getText()).append('\n');
      else if (child instanceof javax.swing.text.JTextComponent) sb.append(((javax.swing.text.JTextComponent)child).getText()).append('\n');
      // Labels and text components are Containers too, so their children are walked as well.
      if (child instanceof Container) sb.append(text((Container)child));
    }
    return sb.toString();
  }
}

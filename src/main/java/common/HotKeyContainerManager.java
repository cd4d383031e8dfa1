/*
 * Routes key presses from a whole container tree to a hot key registry. Each component passed to
 * addKeyListenerToComponent gets this manager as key listener, and so do its descendants, and
 * containers also report children added later through componentAdded. On a key press the manager
 * finds the window that owns the registry, asks it to check and run the key combination, and
 * consumes the event when a binding handled it. terminate ends the key managers of registered
 * HotKeyFrame and HotKeyPanel components and drops all references.
 */
package common;

import com.ibm.db2.tools.common.AppearanceManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Enumeration;
import java.util.Vector;

public class HotKeyContainerManager implements KeyListener,
                                               ContainerListener,
                                               TerminationInterface {

   private Container parentContainer;

   private HotKeyWindowInterface hotKeyWindow;


/**
 *@param  parent  the container whose components are managed
 */
  public HotKeyContainerManager( Container parent) {
    parentContainer = parent;
  }


  public void keyPressed(KeyEvent e) {

    // The window is looked up on the first key press and cached; if none is found it stays null
    // and the search runs again on the next press.
    if (hotKeyWindow == null) {
      if (parentContainer instanceof HotKeyWindowInterface)
        hotKeyWindow = (HotKeyWindowInterface) parentContainer;
      else if (parentContainer != null) {
        // Starts at the parent, since the container itself was just checked, and takes the nearest
        // ancestor that implements the interface.
        Component c = parentContainer.getParent();
        while (c != null) {
          if (c instanceof HotKeyWindowInterface) {
            hotKeyWindow = (HotKeyWindowInterface) c;
            break;
          }
          c = c.getParent();
        }
      }
    }


    if (hotKeyWindow != null) {

      if (hotKeyWindow.getHotKeyRegistry().checkAndExecute((Component) e.getSource(),
                                                           e.getModifiers(),
                                                           e.getKeyCode(),
                                                           null,
                                                           hotKeyWindow.getResultProcessor()) 
                                                           == HotKeyRegistry.RETURN_TRUE)
        e.consume();

    }
  }


  public void keyReleased(KeyEvent e) { }
  public void keyTyped(KeyEvent e) { }


  /**
   * Starts with room for 20 components and grows by 5; terminate sets it to null and
   * addKeyListenerToComponent creates it again.
   */
  private Vector registeredComponents = new Vector(20, 5);


  public void addKeyListenerToComponent(Component comp) {
    if (registeredComponents == null)
      registeredComponents = new Vector(20, 5);

    // Prevents adding the listener twice when a component is registered again, for example through
    // componentAdded.
    if (! registeredComponents.contains(comp)) {
      comp.addKeyListener(this);

      registeredComponents.addElement(comp);

      AppearanceManager.setFont(comp);
      AppearanceManager.setBackgroundColor(comp);

      // The children of a HotKeyPanel are not visited; a panel has its own keyManager, which
      // deregisterComponents terminates.
      if ((! (comp instanceof HotKeyPanel)) && (comp instanceof Container)) {
        Component[] comps = ((Container) comp).getComponents();
        for (int i=0; i<comps.length; i++) {
          addKeyListenerToComponent(comps[i]);
        }

        ((Container) comp).addContainerListener(this);

      }
    }
  }

  public String toString() {
    String desc = "For child container " + parentContainer.toString() + ":\n";
    Enumeration components = registeredComponents.elements();
    while (components.hasMoreElements()) {
      desc += components.nextElement() + "\n";
    }
    return desc;
  }


  public void terminate() {
    if (registeredComponents != null) {
      deregisterComponents();
      registeredComponents.removeAllElements();
    }
    registeredComponents = null;
    parentContainer = null;
    hotKeyWindow = null;
  }

  private void deregisterComponents() {
    // A manager that is this one is skipped, so terminate does not call itself again while the
    // loop is running.
    for (int i=0; i < registeredComponents.size(); i++) {
      if (registeredComponents.elementAt(i) instanceof HotKeyFrame &&
          ((HotKeyFrame) registeredComponents.elementAt(i)).keyManager != null &&
          ((HotKeyFrame) registeredComponents.elementAt(i)).keyManager != this) {
        ((HotKeyFrame) registeredComponents.elementAt(i)).keyManager.terminate();
        ((HotKeyFrame) registeredComponents.elementAt(i)).keyManager = null;
      }
      if (registeredComponents.elementAt(i) instanceof HotKeyPanel &&
          ((HotKeyPanel) registeredComponents.elementAt(i)).keyManager != null &&
          ((HotKeyPanel) registeredComponents.elementAt(i)).keyManager != this) {
        ((HotKeyPanel) registeredComponents.elementAt(i)).keyManager.terminate();
        ((HotKeyPanel) registeredComponents.elementAt(i)).keyManager = null;
      }
    }
  }


  public void componentAdded(ContainerEvent e) {
    addKeyListenerToComponent(e.getChild());
  }


  /**
   * Removed children keep this listener and stay in registeredComponents until terminate.
   */
  public void componentRemoved(ContainerEvent e) {
  }
}

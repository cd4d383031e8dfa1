package common;

import javax.swing.JPanel;

/**
 * A panel with its own key manager: the keys of the components placed in it
 * are routed through the HotKeyRegistry of its window, and Enter is offered
 * to the panel (processEnterKey) before the window.
 */
public class HotKeyPanel extends JPanel
{
   /** listens to the keys of the components of this panel */
   protected HotKeyContainerManager keyManager;

   public HotKeyPanel()
   {
      super();
      keyManager = new HotKeyContainerManager(this);
      keyManager.addKeyListenerToComponent(this);
      addContainerListener(keyManager);
   }

   /**
    * Enter in the panel: false leaves it to the window (its default button);
    * a panel that acts on Enter itself overrides this and returns true.
    */
   public boolean processEnterKey()
   {
      return false;
   }
}

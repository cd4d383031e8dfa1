package com.ibm.db2.tools.common;

/**
 * Facts about the windowing system the tools run on.
 */
public class SystemSpecific
{
   /**
    * Whether the component added first to a container is painted on top of the
    * later ones. Swing paints the children of a container in reverse order, so
    * the first child is on top.
    */
   public static boolean firstComponentOnTop()
   {
      return true;
   }
}

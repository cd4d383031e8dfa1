/*
 * Multi-line label whose wrap width is either a fixed number (400 by default) or the width of a
 * given container. In container mode, that width is read again on each preferred-size request. The
 * preferred size is never smaller than the label's own preferred size, and the minimum size equals
 * it.
 */
package common;

import com.ibm.db2.tools.common.DB2StringPoolFactory;
import com.ibm.db2.tools.common.MultiLineLabel;

import java.awt.Container;
import java.awt.Dimension;

public class SizingMultiLineLabel extends MultiLineLabel {

  private static final int DEFAULT_WIDTH   = 400;
  private static final boolean  FIXED_SIZE       = false;
  private static final boolean  CONTAINER_SIZE   = true;

  private Container myContainer;
  private boolean      mode;
  private int         maxWidth     = DEFAULT_WIDTH;


  public SizingMultiLineLabel(String newString, Container newContainer) {
    super(newString,DB2StringPoolFactory.getLocale());
    mode         = CONTAINER_SIZE;
    myContainer    = newContainer;
    maxWidth     = myContainer.getSize().width;
    // Clamped to at least 200 because a container that has not been laid out yet reports a width
    // of 0.
    super.setForcedWidth(Math.max(maxWidth,200));
  }

  public SizingMultiLineLabel(String newString, int newMaxWidth) {
    super(newString,DB2StringPoolFactory.getLocale());
    mode         = FIXED_SIZE;
    maxWidth     = newMaxWidth;
    super.setForcedWidth(maxWidth);
  }

  public SizingMultiLineLabel(String newString) {
    this(newString, DEFAULT_WIDTH);
  }

  public Dimension getPreferredSize() {
    // Only in container mode, so a fixed width set by the other constructors stays unchanged.
    if (mode == CONTAINER_SIZE) {
      maxWidth = myContainer.getSize().width;
    }
    Dimension originalSize = super.getPreferredSize();
    return new Dimension(Math.max(maxWidth,         originalSize.width), 
                         Math.max(getPreferredHeight(maxWidth), originalSize.height));
  }
  

  public Dimension getMinimumSize() {
    // Keeps layouts from shrinking the label below the width and height it needs to wrap its text.
    return getPreferredSize();
  }
}

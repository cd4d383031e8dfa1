package navigator;

import java.util.Vector;

/**
 * Implemented by the navigator objects that can show the objects related to them
 * (Show Related).
 *
 * @see navigator.ShowRelated
 * @see navigator.ShowRelatedDialog
 */
public interface ShowRelatedInterface
{
    /**
     * Returns the objects related to this object.
     */
    public Vector getRelatedObjects();
}

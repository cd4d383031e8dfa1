package common;

/**
 *  Remove Interface
 *
 */

public interface RemoveInterface
{
    /* removes the object implementing this interface
     *
     * @return the context of the result of this remove operation
     */
    public abstract CommonContext remove();
}

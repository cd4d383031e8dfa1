package common;

/**
 * The objects derived from this interface can retry any failed
 * action even if it has completed
 *
 */

public interface Retryable
{
    /**
     * Implementation of this method should retry the action the caused
     * the exception in the <code>context</code>. Implementation should
     * return false if user doesn't wants to retry the action.
     * True may be returned even if retrying fails.
     */

    public boolean retry(CommonContext context);
}

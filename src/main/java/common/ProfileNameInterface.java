package common;

/**
 *  All operations that implement this interface must return their
 *  Profile Name Key unique to the host on which the operation should be
 *  performed.
 *
 */

public interface ProfileNameInterface
{
   public abstract String getProfileKey();
}

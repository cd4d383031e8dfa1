package common;

/**
 * This class is an exception that will contain a context.
 * This allows us to throw an exception that can return additional information.
 * SQLException and other exceptions can be wrapped with this.
 * Allows retry information to return to caller, also returns messages as needed.
 */
public class ContextException extends RuntimeException
{

  Context context;

  public ContextException(Context context)
  {
    this.context = context;
  }

  public Context getContext()
  {
    return this.context;
  }

}

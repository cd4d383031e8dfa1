package common;

public interface DeleteInterface
{
  // Main Methods
  public Context delete();
}

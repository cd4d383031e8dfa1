package common;

/**
 * This interface is required to be implemented by any class in which the
 * implementing class can trigger a termination.
 */
public interface TerminationInterface {
  public void terminate();
}

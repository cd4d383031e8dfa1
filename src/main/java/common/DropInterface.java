/*
 * Contract for a drop step that takes a Retryable and returns a CommonContext.
 */
package common;

public interface DropInterface
{
  public CommonContext drop(Retryable retryable);
}

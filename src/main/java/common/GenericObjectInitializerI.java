package common;

/**
 * Initializes a generic object from the given parameters.
 */
public interface GenericObjectInitializerI {
  public void construct(Object p_initParams);
}

package common;

/**
 * Supplies a refreshed GenericObjectVector.
 */
public interface GenericOVRefresher {
  GenericObjectVector getRefreshedVector();
}

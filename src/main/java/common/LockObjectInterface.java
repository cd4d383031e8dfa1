package common;

import java.util.Vector;

public interface LockObjectInterface {

	String getFullName();
	/**
	 * Returns a raw Vector, so the compiler cannot check element types.
	 */
	Vector getParentsForObject();

}

package navigator;

/**
 * Marker of the classes that take their texts from NavStringPool.
 */
public interface NavStringPoolValues
{
}

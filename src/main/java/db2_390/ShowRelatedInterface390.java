package db2_390;

import navigator.ShowRelatedInterface;

/**
 * Implemented by the DB2 for OS/390 objects that can show the objects related to them.
 */
public interface ShowRelatedInterface390 extends ShowRelatedInterface
{
}

package db2_udb;

import common.HotKeyFrame;

/**
 * The frame in which the user logs on to a host. Like a dialog, it is closed with the
 * Escape key (see HotKeyRegistry).
 */
public class LogonHostFrame extends HotKeyFrame
{
  public LogonHostFrame(String title)
  {
    super(title);
  }
}

package sched;

import common.MessageDialog;

import db2_udb.DB2System;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import navigator.NavStringPool;
import navigator.NavTrace;

/**
 * A command script of a system: prefillScript saves the script text in a file that the
 * user chooses.
 */
public class ScCommandScript
{
  private DB2System system;
  private JFrame parentFrame;
  private JDialog parentDialog;
  private String script;

  /**
   * Makes a command script for the given system.
   */
  public ScCommandScript(DB2System system)
  {
    this.system = system;
  }

  public void setParentFrame(JFrame parentFrame)
  {
    this.parentFrame = parentFrame;
  }

  public void setParentDialog(JDialog parentDialog)
  {
    this.parentDialog = parentDialog;
  }

  /**
   * Sets the instance the script is for: the saved file does not record it.
   */
  public void setInstance(String instance)
  {
  }

  /**
   * Sets the kind of script (2: DB2 commands): the saved file is the same for every kind.
   */
  public void setType(int type)
  {
  }

  public void setScript(String script)
  {
    this.script = script;
  }

  /**
   * Lets the user choose a file and saves the script text in it.
   */
  public void prefillScript()
  {
    NavTrace trace = new NavTrace(this, "prefillScript()");
    JFileChooser chooser = new JFileChooser();
    String title = NavStringPool.get(9900);
    // The system's name is added to the title only when a system was given.
    if (system != null)
      title += " - " + system.getName();
    chooser.setDialogTitle(title);
    // The chooser is placed over parentDialog, while an error message goes over parentFrame.
    int answer = chooser.showSaveDialog(parentDialog);
    // Cancelling or closing the chooser writes nothing.
    if (answer == JFileChooser.APPROVE_OPTION)
    {
      File file = chooser.getSelectedFile();
      // An existing file is overwritten. The writer is closed even when writing fails.
      try (Writer out = new FileWriter(file))
      {
        out.write(script);
        // The saved file always ends with a line separator after the script.
        out.write(System.lineSeparator());
      }
      catch (IOException e)
      {
        trace.write("cannot write " + file + ": " + e);
        // The exception text is the only message the user sees.
        String[] msgs = { e.toString() };
        new MessageDialog(parentFrame, msgs, MessageDialog.MSG_OK, null, true);
      }
    }
    trace.x();
  }
}

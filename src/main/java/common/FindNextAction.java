package common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * This action finds the next occurrence of the search string.
 */
public class FindNextAction implements ActionListener {

  private JFrame parentFrame; ///< The parent frame
  private FindInterface findOwner; ///< The owner of the find action

/**
 * Constructor for a find next action.
 *
 * @param parentFrame the parent frame
 * @param findOwner The owner of the find action
 */
  public FindNextAction(JFrame parentFrame, FindInterface findOwner) {
    this.parentFrame = parentFrame;
    this.findOwner = findOwner;
  }

/**
 * Handles the action event.
 *
 * @param event ActionEvent
 */
  public void actionPerformed(ActionEvent event) {
    findOwner.findNextString();
  }

/* end-of-file */
}

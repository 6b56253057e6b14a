package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that forwards action events to the action handler
 */
public class ObstructionClickListener implements ActionListener
{
  /**
   * Handler for the action
   */
  public final ActionHandler actionHandler;
  
  /**
   * Constructor
   *
   * @param ah the action handler
   */
  public ObstructionClickListener(ActionHandler ah)
  {
    actionHandler = ah;
  }

  /*
   * Handler for the action
   *
   * @param ae the action event trigerring this call
   */
  @Override
  public void actionPerformed(ActionEvent ae)
  {
    // The event itself is ignored. Every action event, whatever its source or command, triggers
    // the same handler call.
    actionHandler.performAction();
  }

}

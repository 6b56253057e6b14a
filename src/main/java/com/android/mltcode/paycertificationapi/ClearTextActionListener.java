package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that hides the panel and clears its text
 */
public class ClearTextActionListener implements ActionListener
{
  public final TextInputPanel panel;
  
  public ClearTextActionListener(TextInputPanel p)
  {
    panel = p;
  }
  public void actionPerformed(ActionEvent e)
  {
    // Hides the panel first, then empties its text field so it shows blank when shown again.
    panel.hide();
    TextInputPanel.getTextField(panel).setText("");
  }
}

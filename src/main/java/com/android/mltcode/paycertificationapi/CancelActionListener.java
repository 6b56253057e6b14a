/*
 * Handles a cancel action by marking the presenter as not running, stopping the controller's
 * current task and then refreshing the view.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CancelActionListener implements ActionListener {
    public final Presenter owner;

    public CancelActionListener(Presenter presenter) {
        owner = presenter;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.setRunning(false);
        owner.controller.getTask().stop();
        owner.updateView();
    }
}

/*
 * Forwards every AWT action event to the presenter's handleAction and ignores the event object
 * itself.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionDelegate implements ActionListener {
    /**
     * Public and final, so callers can read the presenter but cannot replace it.
     */
    public final Presenter presenter;

    public ActionDelegate(Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        presenter.handleAction();
    }
}

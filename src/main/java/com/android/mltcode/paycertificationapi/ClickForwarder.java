/*
 * Action listener that ignores the event's contents and forwards every action to
 * owner.handleAction on the calling thread.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ClickForwarder implements ActionListener {
    public final ActionHandler owner;

    public ClickForwarder(ActionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.handleAction();
    }
}

/*
 * Adapts AWT action events to an ActionHandler: each actionPerformed call ignores the event object
 * and invokes target.onAction().
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionForwarder implements ActionListener {

    public final ActionHandler target;

    public ActionForwarder(ActionHandler target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        target.onAction();
    }
}

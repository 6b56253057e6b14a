/*
 * Adapts an AWT action event to a stored handler, so that each button action simply calls execute
 * on the handler given at construction.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ButtonActionListener implements ActionListener {
    public final ActionHandler target;

    public ButtonActionListener(ActionHandler handler) {
        this.target = handler;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.target.execute();
    }
}

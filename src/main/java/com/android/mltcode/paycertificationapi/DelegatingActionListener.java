/*
 * Forwards each Swing ActionEvent, unchanged, to the ActionHandler fixed at construction, so
 * handling logic can live outside a listener class.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class DelegatingActionListener implements ActionListener {
    public final ActionHandler target;

    public DelegatingActionListener(ActionHandler target) {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        target.handleAction(e);
    }
}

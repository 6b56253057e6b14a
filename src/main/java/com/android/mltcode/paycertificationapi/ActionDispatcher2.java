/*
 * Binds one ControlPanel to one TreeNodeItem, so that each AWT action event fired by the component
 * this listener is attached to becomes a handleAction call on that panel with that same item; the
 * event object itself is ignored.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionDispatcher2 implements ActionListener {
        public final ControlPanel target2;
        public final TreeNodeItem action2;

        public ActionDispatcher2 (ControlPanel target, TreeNodeItem action) {
                this.target2 = target;
                this.action2 = action;
            }

        @Override
        public void actionPerformed(ActionEvent e2) {
            this.target2.handleAction(this.action2);
            }
    }

package com.android.mltcode.paycertificationapi;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Every method ignores its event, so a subclass overrides just the callbacks it uses.
 */
public class TreeModelAdapter implements TreeModelListener {
    public void I0Io(TreeModelEvent event) {
    }

    public void II0xO0(TreeModelEvent event) {
    }

    public void oIX0oI(TreeModelEvent event) {
    }

    public void oxoX(TreeModelEvent event) {
    }
}

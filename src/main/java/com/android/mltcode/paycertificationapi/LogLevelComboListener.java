package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

import org.apache.log4j.lf5.LogLevel;

public class LogLevelComboListener implements ActionListener {

    /**
     * The presenter associated with this Listener.
     */
    public final Presenter owner;

    /**
     * Creates a <code>LogLevelComboListener</code>.
     *
     * @param presenter the <code>Presenter</code> which created this
     *                  Listener
     */
    public LogLevelComboListener(Presenter presenter) {
        owner = presenter;
    }

    /**
     * Invoked when a <code>LogLevel</code> has been selected in the
     * combobox.
     */
    public void actionPerformed(ActionEvent event) {
        // Only valid when registered on a JComboBox; any other event source throws
        // ClassCastException.
        JComboBox combo = (JComboBox) event.getSource();
        // Every combo item must be a LogLevel. With no selection, null is passed to the owner as
        // is.
        LogLevel level = (LogLevel) combo.getSelectedItem();
        owner.setLogLevel(level);
    }
}

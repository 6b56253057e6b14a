/*
 * Forwards every AWT action event to the owning ControlPanel's performCommand, passing the
 * TreeNodeItem fixed at construction, so one listener instance is bound to one command.
 */
package com.android.mltcode.paycertificationapi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ActionDispatcher implements ActionListener
{
    public final ControlPanel owner;
    public final TreeNodeItem command;

    public ActionDispatcher(ControlPanel owner, TreeNodeItem command)
    {
        this.owner = owner;
        this.command = command;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // The event's source and command string are ignored; only the stored item decides which
        // command the panel runs.
        this.owner.performCommand(this.command);
    }
}

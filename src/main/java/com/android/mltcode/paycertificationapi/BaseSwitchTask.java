/*
 * Packet task built from a header, with a mutable enabled flag that starts true and a shared
 * static logger.
 */
package com.android.mltcode.paycertificationapi;

public class BaseSwitchTask extends PacketTask {
    public static Logger2 LOG = Logger2.getLogger(BaseSwitchTask.class);

    public boolean enabled = true;

    public BaseSwitchTask(final PacketHeader header) {
        super(header);
    }

    public boolean getEnabled() {
        return enabled;
    }
}

/*
 * Command packet sent under the shared packet ID, with a fixed six-byte payload.
 */
package com.android.mltcode.paycertificationapi;

public class PayCertificationCommand extends AbstractPacket {
    public PayCertificationCommand() {
        super(ColorDefaults.PACKET_ID);
    }

    @Override
    public byte[] getPayload() {
        // All six bytes stay zero except index 2, which is set below.
        byte[] desc = new byte[6];
        desc[2] = 0x37;
        return desc;
    }
}

/*
 * Response that decodes a device version from the header payload, joining bytes 0 and 1 into the
 * major number and bytes 2 and 3 into the minor through ByteUtils2.pack16.
 */
package com.android.mltcode.paycertificationapi;

public class DeviceVersion extends PacketResponse {
    public static Logger2 LOG = Logger2.getLogger(DeviceVersion.class);
    public int majorVersion;
    public int minorVersion;

    public DeviceVersion(PacketHeader packetHeader) {
        super(packetHeader);
        // The payload needs at least four bytes; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        byte[] data = packetHeader.getData();
        this.majorVersion = ByteUtils2.pack16(data[0], data[1]);
        this.minorVersion = ByteUtils2.pack16(data[2], data[3]);
    }

    public final int getMinorVersion() {
        return this.minorVersion;
    }

    public final int getMajorVersion() {
        return this.majorVersion;
    }
}

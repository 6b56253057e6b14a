/*
 * Represents a FLAC header record carried in a paged byte segment, with two version bytes, a
 * metadata length and a FlacStreamInfo that points back to it as its parent. One constructor
 * parses an existing segment and the others build a new header. write serializes the fields into
 * the record's data and lets BaseRecord produce the segment, and isFlacHeader tells whether a
 * segment should be parsed this way.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FlacFile extends BaseRecord {
    public int majorVersion = 1;
    public int minorVersion = 0;
    public int metadataLength = 0;
    public FlacStreamInfo streamInfo;

    /**
     * Defaults give version 1.0, metadata length 0 and a new stream info.
     */
    public FlacFile() {
        this(new FlacStreamInfo());
    }

    public FlacFile(FlacStreamInfo streamInfo) {
        this.streamInfo = streamInfo;
        // Links the stream info back to this record so it can reach its parent.
        streamInfo.setParent(this);
    }

    public FlacFile(PagedByteSegment header) {
        super(header);
        // Field initializers run after super(header), so these reads replace the defaults; the
        // data must be long enough for every offset read here.
        byte[] pageData = getData();
        this.majorVersion = LittleEndianUtils.toUnsignedInt(pageData[5]);
        this.minorVersion = LittleEndianUtils.toUnsignedInt(pageData[6]);
        this.metadataLength = LittleEndianUtils.readInt(pageData, 7);
        this.streamInfo = new FlacStreamInfo(pageData, 17, this);
    }

    public static boolean isFlacHeader(PagedByteSegment header) {
        // Needs both the stream-start flag and the magic bytes, so magic bytes found mid-stream do
        // not count.
        if (header.isStreamStart() && hasFlacMagic(header)) {
            return true;
        }
        return false;
    }

    // Checks for 0x7F followed by "FLAC".
    public static boolean hasFlacMagic(PagedByteSegment header) {
        byte[] pageData = header.getBytes();
        return pageData[0] == 127 && pageData[1] == 70 && pageData[2] == 76 && pageData[3] == 65 && pageData[4] == 67;
    }

    public int getMajorVersion() {
        return this.majorVersion;
    }

    public void setMajorVersion(int majorVersion) {
        // write emits each version as a single byte through ByteArrayOutputStream.write, which
        // keeps only the low 8 bits, so values above 255 are refused here.
        if (majorVersion > 255) {
            throw new IllegalArgumentException("Version numbers must be in the range 0-255");
        }
        this.majorVersion = majorVersion;
    }

    public int getMinorVersion() {
        return this.minorVersion;
    }

    public void setMinorVersion(int minorVersion) {
        if (minorVersion > 255) {
            throw new IllegalArgumentException("Version numbers must be in the range 0-255");
        }
        this.minorVersion = minorVersion;
    }

    public int getMetadataLength() {
        return this.metadataLength;
    }

    public void setMetadataLength(int metadataLength) {
        this.metadataLength = metadataLength;
    }

    public FlacStreamInfo getStreamInfo() {
        return this.streamInfo;
    }

    @Override
    public PagedByteSegment write() {
        ByteArrayOutputStream headerContents = new ByteArrayOutputStream();
        try {
            // Writes in this order: 0x7F, "FLAC", major, minor, the metadata length through
            // LittleEndianUtils.writeInt, "fLaC", then the stream info bytes.
            headerContents.write(127);
            headerContents.write("FLAC".getBytes("ASCII"));
            headerContents.write(this.majorVersion);
            headerContents.write(this.minorVersion);
            LittleEndianUtils.writeInt(headerContents, this.metadataLength);
            headerContents.write("fLaC".getBytes("ASCII"));
            headerContents.write(this.streamInfo.getData());
            // Data is replaced before super.write so that the segment it builds holds the new
            // header.
            setData(headerContents.toByteArray());
            return super.write();
        } catch (IOException ex) {
            // getBytes can throw an IOException subclass for an unknown encoding name, and it is
            // rethrown unchecked because write declares no checked exceptions.
            throw new RuntimeException(ex);
        }
    }
}

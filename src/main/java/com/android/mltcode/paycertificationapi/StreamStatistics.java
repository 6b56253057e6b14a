/*
 * Collects size and timing statistics for one audio stream. process adds the info, tags and setup
 * headers from the container, then pulls packets from the source until it returns null. Along the
 * way it sums byte counts and tracks the highest granule position, and it then derives the
 * duration. The getters and derived rates read these fields, so call process first. Before that,
 * durationSeconds is 0 and both bitrates divide by zero.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class StreamStatistics {

    public final StreamProvider source;
    public final OpusStreamSource container;
    public int packetCount = 0;

    /**
     * Starts at -1 so a first packet with granule 0 or more replaces it. Duration is computed only
     * when the value ends above 0.
     */
    public long maxTimestamp = -1;

    public double durationSeconds = 0;

    public long overheadBytes = 0;

    public long headerBytes = 0;

    public long payloadBytes = 0;

    public StreamStatistics(OpusStreamSource container, StreamProvider source) throws IOException {
        this.source = source;
        this.container = container;
    }

    public void addPacket(AudioPacket packet) {
        packetCount ++;
        payloadBytes += packet.getData().length;
        overheadBytes += packet.getOverheadSize();
        if (packet.getGranulePosition() > maxTimestamp) {
            maxTimestamp = packet.getGranulePosition();
        }
    }

    public void addHeader(StreamHeader header) {
        // A null header, such as absent tags or setup, adds nothing.
        if (header != null) {
            overheadBytes += header.getOverheadSize();
            headerBytes += header.getData().length;
        }
    }

    /**
     * Scans the stream and collects statistics
     *
     * @throws IOException if reading the stream fails
     */
    public void process() throws IOException {
        StreamInfo tags = container.getInfo();
        addHeader(tags);

        // add comment packet
        addHeader(container.getTags());

        // add setup packet
        addHeader(container.getSetup());

        // A null packet ends the stream. Each non-null packet adds its data length to payload and
        // its overhead size to overhead.
        while (true) {
            AudioPacket packet = source.openStream();
            if (packet == null) {
                break;
            }
            addPacket(packet);
        }

        // With no packets, or only granules of 0 or below, the duration stays 0.
        if (maxTimestamp > 0) {
            // Example: a maxTimestamp of 96000 with offset 0 and OpusTags gives 96000 / 48000 =
            // 2.0 seconds. Any other tags type divides by the info's getRate value instead.
            long elapsed = maxTimestamp - tags.getGranuleOffset();
            double nominal_bitrate = tags.getRate();
            durationSeconds = (double) elapsed /
                    (container.getTags() instanceof OpusTags ? 48000 : nominal_bitrate);
        }
    }

    public int getPacketCount() {
        return packetCount;
    }

    public long getHeaderBytes() {
        return headerBytes;
    }

    public long getPayloadBytes() {
        return payloadBytes;
    }

    public long getOverheadBytes() {
        return overheadBytes;
    }

    public double getDurationSeconds() {
        return durationSeconds;
    }

    public double getBitrate() {
        // Example: 20000 payload, 500 header and 1500 overhead bytes over 2.0 s gives 8 × 22000 /
        // 2 = 88000 bits per second.
        return 8.0 * (payloadBytes + headerBytes + overheadBytes) / durationSeconds;
    }

    public double getPayloadBitrate() {
        return 8.0 * payloadBytes / durationSeconds;
    }

    public float getOverheadPercent() {
        // Example: 1500 of 22000 total bytes gives about 6.82 percent. With all counts at zero the
        // float division yields NaN.
        return 100.0f * overheadBytes / (payloadBytes + headerBytes + overheadBytes);
    }

    public String formatDuration() {
        // Example: 3725.5 s gives hours 1 and minutes 62 − 60 = 2. Seconds are 3725.5 − 3720 =
        // 5.5, formatted as "01:02:05.50".
        long hours = TimeUnit.SECONDS.toHours((long) durationSeconds);
        long minutes = TimeUnit.SECONDS.toMinutes((long) durationSeconds) - 60 * hours;
        double seconds = durationSeconds - 60 * (60 * hours + minutes);

        return String.format("%02d:%02d:%05.2f", hours, minutes, seconds);
    }

    /**
     * @return the highest packet timestamp seen
     */
    public long getMaxTimestamp() {
        return maxTimestamp;
    }
}

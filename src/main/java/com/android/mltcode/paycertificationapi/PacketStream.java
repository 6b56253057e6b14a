/*
 * Splits Packets into PacketBuffer chunks for one channel and hands the chunks to a FitEncoder
 * sink in batches. Each new buffer takes the next sequence number and may carry the stream
 * timestamp. Packets go into the list through bufferPacket or writePacket, and flush passes the
 * whole list to the sink. The first packet ever buffered is marked first. close marks the end of
 * the stream, flushes, and then makes any further buffering or flushing throw
 * IllegalStateException.
 */
package com.android.mltcode.paycertificationapi;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class PacketStream implements Closeable {
    public int sequence;
    public int channel;
    public boolean closed;
    public FitEncoder sink;
    public ArrayList<PacketBuffer> packets;
    public long timestamp = 0L;
    public boolean headerWritten;

    public PacketStream(FitEncoder sink, int channel) {
        this.closed = false;
        this.headerWritten = false;
        this.packets = new ArrayList<>();
        this.sink = sink;
        this.channel = channel;
        this.sequence = 0;
    }

    /**
     * With end true, everything buffered so far is sent to the sink and the list is emptied.
     */
    public void writePacket(Packet packet, boolean end) throws IOException {
        this.bufferPacket(packet);
        if (end) {
            this.flush();
        }

    }

    /**
     * Sums the sizes of the buffers not yet flushed, so this is 0 right after a flush.
     */
    public int getBufferedSize() {
        int ret = 0;

        PacketBuffer packet;
        for(Iterator<PacketBuffer> iterator = this.packets.iterator(); iterator.hasNext(); ret += packet.getSize()) {
            packet = iterator.next();
        }

        return ret;
    }

    public void bufferPacketAt(Packet packet, long time) {
        if (this.closed) {
            throw new IllegalStateException("Can't buffer packets on a closed stream!");
        } else {
            // headerWritten is never reset, so flushes in between do not cause a second markFirst.
            if (!this.headerWritten) {
                packet.markFirst();
                this.headerWritten = true;
            }

            PacketBuffer buffer = null;
            int length = packet.getData().length;
            // Appending starts in the newest existing buffer, so small packets can share one
            // buffer.
            buffer = this.getBuffer(false);

            // An empty packet still passes through the loop once.
            int count = 0;
            // append returns the offset reached; if it returns 100 for a 250-byte packet, a forced
            // new buffer marked continued takes over from offset 100.
            for(boolean emptyPass = length == 0; count < length || emptyPass; emptyPass = false) {
                count = buffer.append(packet, count);
                if (count < length) {
                    buffer = this.getBuffer(true);
                    buffer.markContinued();
                }

                buffer.setTimestamp(time);
            }

            this.timestamp = time;
            // The packet records the buffer that holds its final bytes.
            packet.setLastBuffer(buffer);
        }
    }

    public int getChannel() {
        return this.channel;
    }

    /**
     * A new buffer is created only when force is set or the list is empty, and it is pre-stamped
     * only when the timestamp is positive.
     */
    public final PacketBuffer getBuffer(boolean force) {
        if (this.packets.size() != 0 && !force) {
            return this.packets.get(this.packets.size() - 1);
        } else {
            PacketBuffer buffer = new PacketBuffer(this.channel, this.sequence++);
            if (this.timestamp > 0L) {
                buffer.setTimestamp(this.timestamp);
            }

            this.packets.add(buffer);
            return buffer;
        }
    }

    public int getLastTimestamp() {
        return this.packets.isEmpty() ? PacketBuffer.getInitialPosition() : this.packets.get(this.packets.size() - 1).getPosition();
    }

    @Override
    public void close() throws IOException {
        // With nothing pending, an empty packet marked last is buffered, so the sink still gets a
        // terminating buffer.
        if (this.packets.size() > 0) {
            PacketBuffer buffer = this.packets.get(this.packets.size() - 1);
            buffer.markLast();
        } else {
            Packet packet = new Packet(new byte[0]);
            packet.markLast();
            this.bufferPacket(packet);
        }

        // Flushing must come before setting closed, because flush throws once closed is true.
        this.flush();
        this.closed = true;
    }

    public void flush() throws IOException {
        if (this.closed) {
            throw new IllegalStateException("Can't flush packets on a closed stream!");
        } else {
            PacketBuffer[] packet = new PacketBuffer[this.packets.size()];
            packet = this.packets.toArray(packet);
            // If write throws, the list is not cleared and the buffers stay pending.
            this.sink.write(packet);
            this.packets.clear();
        }
    }

    public void bufferPacket(Packet packet) {
        this.bufferPacketAt(packet, this.timestamp);
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Restamps the pending buffers as well as any buffers made later.
     */
    public void setTimestamp(long time) {
        this.timestamp = time;
        Iterator<PacketBuffer> iterator = this.packets.iterator();

        while(iterator.hasNext()) {
            PacketBuffer packet = iterator.next();
            packet.setTimestamp(time);
        }

    }
}

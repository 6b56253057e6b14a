package com.android.mltcode.paycertificationapi;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.gagravarr.ogg.OggStreamIdentifier;

/**
 * Reads Opus tracks from, or writes them to, an Ogg container.
 */

public class OpusAudioStream implements StreamProvider, OpusStreamSource, Closeable {

    public OggPacketReader packetReader;

    public OpusTags tags;

    public OpusHeaderBox info;

    // Audio packets queued for writing
    public List<OpusPacket> audioPackets;

    public OggFile oggFile;
    public OggPacketWriter writer;
    /**
     * -1 means no Opus stream was found yet; reading constructors throw if it stays -1.
     */
    public int streamId = -1;

    /**
     * Creates a new OpusAudioStream from the given File
     *
     * @param inputFile the input File with the Opus audio data
     */
    public OpusAudioStream(File inputFile) throws IOException, FileNotFoundException {
        this(new OggFile(new FileInputStream(inputFile)));
    }

    /**
     * Creates a new OpusAudioStream from the given OggFile
     *
     */
    public OpusAudioStream(OggFile oggFile) throws IOException {
        this(oggFile.getPacketReader());
        this.oggFile = oggFile;
    }

    /**
     * Creates a new OpusAudioStream using the given PacketReader
     *
     */
    public OpusAudioStream(OggPacketReader reader) throws IOException {
        this.packetReader = reader;

        OggPacket headers = null;

        // Scans forward to the first beginning-of-stream packet longer than 10 bytes that is
        // recognized; earlier packets are consumed and not revisited.
        while ((headers = reader.getNextPacket()) != null) {
            if (headers.isBeginOfStream() && headers.getData().length > 10 && FormatProbe.isStreamSupported(headers)) {
                streamId = headers.getSid();
                break;
            }
        }

        if (streamId == -1) {
            throw new IllegalArgumentException("Supplied File is not Opus");
        }

        // The matching packet is parsed as header info and the next packet of the same stream as
        // tags.
        info = (OpusHeaderBox) FormatProbe.createParser(headers);
        headers = reader.getNextPacketForStream(streamId);

        tags = (OpusTags) FormatProbe.createParser(headers);
    }

    public OpusAudioStream(OutputStream outputStream) {
        this(outputStream, new OpusTags(), new OpusHeaderBox());
    }

    public OpusAudioStream(OutputStream outputStream, OpusTags tags, OpusHeaderBox info) {
        this(outputStream, -1, tags, info);
    }

    public OpusAudioStream(OutputStream outputStream, int streamId, OpusTags tags, OpusHeaderBox info) {
        this.oggFile = new OggFile(outputStream);
        // Only positive ids are used as given; zero or negative lets the writer pick the stream
        // id.
        if (streamId > 0) {
            this.writer = oggFile.createWriter(streamId);
            this.streamId = streamId;
        } else {
            this.writer = oggFile.createWriter();
            this.streamId = writer.getSid();
        }
        // Only writing instances create this list, so addAudioPacket applies to them alone.
        this.audioPackets = new ArrayList<OpusPacket>();
        this.tags = tags;
        this.info = info;
    }

    /**
     * Provides the underlying {@link OggFile} that this object is
     * reading from or writing to.
     */
    public OggFile getOggFile() {
        return oggFile;
    }

    @Override
    public OpusPacket openStream() throws IOException {
        // Skips non-audio packets of this stream; returns null once the stream has no more
        // packets.
        while (true) {
            OggPacket rawAudio = packetReader.getNextPacketForStream(streamId);
            if (rawAudio == null) {
                break;
            }

            BoxWritable box = FormatProbe.createParser(rawAudio);
            if (box instanceof OpusPacket) {
                return (OpusPacket) box;
            }

            // Ignore non-audio packets part way through
            System.err.println("Skipping non audio packet " + box + " mid audio stream");
        }
        return null;
    }

    @Override
    public OpusHeaderBox getInfo() {
        return info;
    }

    @Override
    public OpusStreamHeaders getHeaders() {
        return null;
    }

    @Override
    public OpusTags getTags() {
        return tags;
    }

    @Override
    public void close() throws IOException {
        // Reading mode: nulling the reader makes a repeated close skip closing the file again. An
        // instance built on a bare packet reader has no file to close.
        if (packetReader != null) {
            packetReader = null;
            if (oggFile != null) oggFile.close();
            oggFile = null;
        }

        if (writer != null) {
            // Header info is written first, then tags, then the queued audio packets.
            writer.writePacket(info.write(), true);
            writer.writePacket(tags.write(), false);

            long lastGranule = 0;
            for (OpusPacket packet : audioPackets) {
                // A new non-negative granule flushes first, so buffered packets keep the previous
                // granule position; negative granules share the current one.
                if (packet.getGranulePosition() >= 0
                        && lastGranule != packet.getGranulePosition()) {
                    writer.flush();
                    lastGranule = packet.getGranulePosition();
                    writer.setGranulePosition(lastGranule);
                }
                writer.writePacket(packet.write());

                // Also flushes once more than 16384 bytes are buffered, bounding page size.
                if (writer.getBufferedSize() > 16384) {
                    writer.flush();
                }
            }

            writer.close();

            writer = null;
            oggFile.close();
            oggFile = null;
        }
    }

    @Override
    public int getSid() {
        return streamId;
    }

    @Override
    public OggStreamIdentifier.OggStreamType getType() {
        return OggStreamIdentifier.XO;
    }

    /**
     * Seeks the stream to the given position
     */
    @Override
    public void setLength(long millisecond) throws IOException {
        // Works only on reading instances; packetReader is null when writing.
        packetReader.seek(streamId, millisecond);
    }

    public void addAudioPacket(OpusPacket packet) {
        this.audioPackets.add(packet);
    }
}

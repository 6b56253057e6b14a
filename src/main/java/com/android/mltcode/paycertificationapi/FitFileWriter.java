/*
 * Writes an encoded stream to a file. The constructor opens the file, builds an encoder over it,
 * and takes the encoder's packet stream as the sink. writeHeader sends an identification packet
 * with the channel count and sample rate, then a creator packet. writeData sends data packets
 * stamped with a running total, and close shuts the encoder. Packets reach the sink in call order,
 * so the header must be written before any data.
 */
package com.android.mltcode.paycertificationapi;

import java.io.FileOutputStream;
import java.io.IOException;

public class FitFileWriter {
    public FileOutputStream outputStream;
    public FitEncoder encoder;
    public PacketStream encodeSink;
    /**
     * Running total of sample counts, not bytes; each non-empty writeData call adds its packet's
     * sample count.
     */
    public long bytesWritten = 0;

    public FitFileWriter(String filePath) throws IOException {
        // Failures leave the constructor as an IOException, so no writer with null fields is returned.
        try {
            this.outputStream = new FileOutputStream(filePath);
            this.encoder = new FitEncoder(outputStream);
            this.encodeSink = encoder.getPacketStream();
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }

    }

    public void writeHeader(int numChannels, int sampleRate) {
        try {
            FileIdMessage fileId = new FileIdMessage();
            fileId.setNumChannels(numChannels);
            fileId.setSampleRate(sampleRate);

            VorbisComment fileCreator = new FileCreatorMessage();
            encodeSink.writePacket(fileId.write(), true);
            encodeSink.writePacket(fileCreator.write(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeData(byte[] data) throws IOException {
        try {
            DataMessage dataMessage = new DataMessage(data);
            // An empty payload is skipped, so no packet is written and the total stays the same.
            if (dataMessage.getData().length > 0) {
                // Example: with bytesWritten at 1000 and a 480-sample packet, both the packet and
                // the sink get timestamp 1480. The total is stored only after the write succeeds.
                long total = bytesWritten + dataMessage.getSampleCount();
                dataMessage.setTimestamp(total);
                encodeSink.setTimestamp(total);
                encodeSink.writePacket(dataMessage.write(), true);
                bytesWritten = total;
            }
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            throw new IOException(e);
        }
    }

    public void close() {
        try {
            if (encoder != null) {
                encoder.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

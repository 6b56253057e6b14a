package com.android.mltcode.paycertificationapi;

import java.io.FileOutputStream;
import java.io.IOException;

public class FitFileWriter {
    public FileOutputStream outputStream;
    public FitEncoder encoder;
    public PacketStream encodeSink;
    /**
     * Holds the running total of getSampleCount values, not a byte count.
     */
    public long bytesWritten = 0;

    public FitFileWriter(String filePath) throws IOException {
        // Failures are only printed, so the fields can stay null even though no IOException ever
        // leaves the constructor.
        try {
            this.outputStream = new FileOutputStream(filePath);
            this.encoder = new FitEncoder(outputStream);
            this.encodeSink = encoder.getPacketStream();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void writeHeader(int numChannels, int sampleRate) {
        try {
            FileIdMessage fileId = new FileIdMessage();
            fileId.setNumChannels(numChannels);
            fileId.setSampleRate(sampleRate);

            VorbisComment fileCreator = new FileCreatorMessage();
            // The identification packet is written before the creator packet.
            encodeSink.writePacket(fileId.write(), true);
            encodeSink.writePacket(fileCreator.write(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void writeData(byte[] data) {
        try {
            DataMessage dataMessage = new DataMessage(data);
            // Empty data is skipped, so the running total is left unchanged.
            if (dataMessage.getData().length > 0) {
                bytesWritten += dataMessage.getSampleCount();
                // The timestamp is the running sample total. For example, packets of 1024 and 512
                // samples get 1024 and 1536.
                dataMessage.setTimestamp(bytesWritten);
                encodeSink.setTimestamp(bytesWritten);
                encodeSink.writePacket(dataMessage.write(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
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

/*
 * Opens an audio source by reading its first four bytes and picking a reader: "OggS" data is
 * wrapped in an OggFile and read by an OggAudioReader, "fLaC" data goes to a FlacAudioReader, and
 * anything else raises IllegalArgumentException. Subclasses supply page reading, seeking and
 * closing, while getInfo and getHeader return the shared info and header fields as they stand.
 */
package com.android.mltcode.paycertificationapi;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public abstract class AudioReader implements Closeable {
    public RecordPacket info;
    public UncompressedPoint header;
    public List<AudioPacket> pictures;

    public static AudioReader openFile(File file) throws IOException, FileNotFoundException {
        // BufferedInputStream supports mark and reset, which openStream needs so it can look at
        // the four format bytes and then rewind.
        InputStream stream = new BufferedInputStream(new FileInputStream(file), 8);
        try {
            return (openStream(stream));
        } catch (IOException | RuntimeException e) {
            // On any failure the file stream is closed here, because no reader object exists yet
            // to own and close it.
            stream.close();
            throw e;
        }
    }

    public static AudioReader openOgg(OggFile file) throws IOException {
        return new OggAudioReader(file);
    }

    public static AudioReader openStream(InputStream stream) throws IOException, FileNotFoundException {
        OggFile file;
        // The mark is set before reading and reset afterwards, so the chosen reader sees the
        // stream from its first byte, format tag included.
        stream.mark(4);
        final byte[] format = new byte[4];
        ByteUtil.readFully(stream, format);
        stream.reset();

        if (format[0] == 'O' && format[1] == 'g' && format[2] == 'g' && format[3] == 'S') {
            file = new OggFile(stream);
            return (openOgg(file));
        } else if (format[0] == 'f' && format[1] == 'L' && format[2] == 'a' && format[3] == 'C') {
            return new FlacAudioReader(stream);
        } else
            throw new IllegalArgumentException("File type not recognised");
    }

    public abstract AudioPage readPage() throws IOException;

    public UncompressedPoint getHeader() {
        return this.header;
    }

    /**
     * Close, release resources
     */
    @Override
    public abstract void close() throws IOException;

    public RecordPacket getInfo() {
        return this.info;
    }

    /**
     * Seek to the given position
     */
    public abstract void seek(long position) throws IOException;
}

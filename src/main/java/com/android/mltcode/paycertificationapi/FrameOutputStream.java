/*
 * Buffers written bytes in memory. On flush, it sends them to the connection's output stream as a
 * single SocketFrame.
 */
package com.android.mltcode.paycertificationapi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FrameOutputStream extends ByteArrayOutputStream {

    public final SocketConnection connection;

    public FrameOutputStream(SocketConnection connection) {
        super();
        this.connection = connection;
    }

    // Sends the buffered bytes as one final frame with type 2, then clears the buffer.
    @Override
    public void flush() throws IOException {
        ByteBuffer buffer;
        // ByteArrayOutputStream's write methods synchronize on this same object. Copying and
        // resetting under the lock therefore keeps concurrent writes from being lost or sent
        // twice.
        synchronized (this) {
            buffer = ByteBuffer.wrap(toByteArray());
            reset();
        }
        // An empty buffer still sends a frame with an empty payload.
        byte[] bytes = new SocketFrame((byte) 2, true, buffer.array()).toBytes();
        SocketConnection.getOutputStream(connection).write(bytes);
        SocketConnection.getOutputStream(connection).flush();
    }
}

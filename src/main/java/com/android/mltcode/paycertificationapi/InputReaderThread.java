/*
 * Runs a background thread that reads characters from a Reader into pooled CharBuffer chunks and
 * passes them to a consumer through a bounded queue. The constructor starts that thread; run fills
 * chunks and queues them, then queues the end marker, with any IOException queued ahead of it. The
 * consumer calls takeChunk, which hands the previous chunk back to the pool before taking the
 * next, so a returned buffer is valid only until the following call. Once the end marker or an
 * error has been taken, takeChunk keeps returning the end marker. run calls stopReader on exit,
 * closing the reader.
 */
package com.android.mltcode.paycertificationapi;

import java.io.IOException;
import java.io.Reader;
import java.util.concurrent.ArrayBlockingQueue;

public class InputReaderThread implements Runnable {

    public final ArrayBlockingQueue<Object> chunkQueue;
    public final Reader reader;
    public final Thread readerThread;
    public boolean reading;
    public PoolItem<CharBuffer> currentChunk;
    public boolean finished = false;
    // Queued after the last chunk to tell the consumer that input has ended.
    public final CharBuffer endMarker = new CharBuffer(-1);
    public final ObjectPool<CharBuffer> chunkPool;

    public InputReaderThread(Reader in, final int bufferSize, int bufferPoolSize) {
        // Capacity equals the pool size, so put blocks while that many chunks wait unconsumed.
        chunkQueue = new ArrayBlockingQueue<Object>(bufferPoolSize);
        reader = in;

        chunkPool = new ObjectPool<CharBuffer>(bufferPoolSize) {
            @Override
            public CharBuffer create() {
                return new CharBuffer(bufferSize);
            }
        };

        finished = false;
        reading = true;
        // The thread starts here, so reading begins as soon as the constructor runs, with no
        // separate start call.
        readerThread = new Thread(this, "unVocity-parsers input reading thread");
        readerThread.start();
    }

    public void stopReader(){
        reading = false;
        try {
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("Error closing input", e);
        } finally {
            try {
                readerThread.interrupt();
            } catch (Throwable t) {
                throw new IllegalStateException("Error stopping input reader thread", t);
            }
        }
    }

    /**
     * Synchronized so that currentChunk is recycled and replaced by one consumer at a time.
     */
    public synchronized CharBuffer takeChunk() {
        try {
            if (finished) {
                return endMarker;
            }
            if (currentChunk != null) {
                chunkPool.recycle(currentChunk);
            }

            Object next = chunkQueue.take();
            if (next instanceof IOException) {
                finished = true;
                // finished is set first, so later calls return endMarker instead of blocking on
                // the drained queue.
                throw new IllegalStateException("Error processing input", (IOException) next);
            }
            if (next == endMarker) {
                finished = true;
                return endMarker;
            }
            currentChunk = (PoolItem<CharBuffer>) next;
            return currentChunk.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            finished = true;
            return endMarker;
        }
    }

    @Override
    public void run() {
        Thread.currentThread().setName("Character reading thread");
        try {
            try {
                int charsRead;
                do {
                    PoolItem<CharBuffer> nextItem = chunkPool.acquire();

                    // A fill result of -1 is treated as end of input; that unused item goes back
                    // to the pool instead of the queue.
                    charsRead = nextItem.get().fill(reader);
                    if (charsRead != -1) {
                        chunkQueue.put(nextItem);
                    } else {
                        chunkPool.recycle(nextItem);
                    }
                } while (reading && charsRead != -1);
            } catch (IOException ex) {
                // The error is queued before the end marker so that takeChunk reports it.
                if (reading) {
                    chunkQueue.put(ex);
                }
                throw ex;
            } finally {
                // Runs after an error as well, so the end marker follows either the last chunk or
                // the queued exception.
                chunkQueue.put(endMarker);
            }
        } catch (IOException ex) {
            throw new IllegalStateException("Error processing input", ex);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            stopReader();
        }
    }
}

package com.baidu.navisdk.module.ar.record;

import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Writes encoded AVC frames into an MP4 file on its own thread. The thread starts only after the
 * encoder reports its output format and a track has been added.
 */
public class VideoMuxer extends Thread implements Runnable {

    private String outputPath;
    private MediaMuxer muxer;
    private Queue<EncodedFrame> frameQueue; // encoded buffer queue.
    private int trackIndex;
    private volatile boolean running = false;
    private volatile boolean encoderStopped = false;
    private boolean muxerStarted = false;

    private VideoEncoder encoder;

    public void addTrack(MediaFormat format) {
        if (muxer == null) {
            return;
        }
        // MediaMuxer requires every track to be added before start(), so the track is added first
        // and the muxer is started right after.
        trackIndex = muxer.addTrack(format);
        startMuxer();
    }

    public void initEncoder(int width, int height, int rotation) {
        try {
            trackIndex = -1;
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            encoder = new VideoEncoder(this, width, height, rotation);
            encoder.initCodec();
        } catch (IOException e) {
            e.printStackTrace();
            encoder = null;
        }
    }

    public void startRecording(int width, int height, int rotation) {
        initEncoder(width, height, rotation);
        if (encoder == null) {
            return;
        }
        running = true;
        muxerStarted = false;
        encoderStopped = false;
        encoder.startEncoder();
    }

    /**
     * Returns true if at least one track has been added.
     */
    public boolean isTrackAdded() {
        return trackIndex >= 0;
    }

    /**
     * Passes raw frame data to the encoder while recording.
     */
    public void feedFrame(byte[] data, int offset, int size, int flags) {
        if (!running) {
            return;
        }
        encoder.enqueueFrame(data);
    }

    /**
     * Stops recording and waits for the encoder thread to finish.
     */
    public void stopRecording() {
        try {
            // Clearing running first makes feedFrame drop new frames. The muxer thread exits once
            // the encoder has finished and its queue is empty.
            running = false;
            if (encoder != null) {
                encoder.requestStop();
                encoder.join();
                encoder = null;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            encoderStopped = true;
            if (!muxerStarted) {
                releaseMuxer();
            }
        }
    }

    public void queueFrame(EncodedFrame frame) {
        frameQueue.offer(frame);
    }

    public VideoMuxer(String output) {
        outputPath = output;
        // Holds at most 100 encoded frames. offer() returns false and the frame is lost when the
        // queue is full.
        frameQueue = new ArrayBlockingQueue<>(100);
    }

    /**
     * MediaMuxer.stop() is only valid after start(), so a muxer that never got a track is not
     * stopped here.
     */
    private void releaseMuxer() {
        if (muxer != null) {
            if (muxerStarted) {
                muxer.stop();
            }
            muxer.release();
            muxer = null;
        }
    }

    /**
     * A Thread can be started only once, so each recording writes on a new thread. muxerStarted
     * keeps repeated calls from starting the muxer or a second writer thread for one recording.
     */
    private void startMuxer() {
        if (!muxerStarted && isTrackAdded()) {
            muxer.start();
            muxerStarted = true;
            new Thread(this).start();
        }
    }

    @Override
    public void run() {
        while (true) {
            if (!frameQueue.isEmpty()) {
                EncodedFrame data = frameQueue.poll();
                muxer.writeSampleData(trackIndex, data.getByteBuffer(), data.getBufferInfo());
            } else {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Exits only after recording has stopped and every queued frame has been written.
                if (encoderStopped && frameQueue.isEmpty()) {
                    break;
                }
            }
        }
        releaseMuxer();
    }
}

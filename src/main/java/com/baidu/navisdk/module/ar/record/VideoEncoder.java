/*
 * Encodes raw YUV 4:2:0 frames to H.264 on its own thread and hands the output to a VideoMuxer.
 * Each frame is a full Y plane followed by interleaved chroma pairs. VideoMuxer builds the
 * encoder, calls initCodec and then startEncoder. Callers push frames through enqueueFrame. The
 * run loop swaps each chroma pair, rotates the frame when needed, feeds MediaCodec and passes
 * encoded buffers to the muxer, adding the track when the output format is reported. requestStop
 * ends the loop, after which the codec is released on this thread.
 */
package com.baidu.navisdk.module.ar.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoEncoder extends Thread implements Runnable {

    /**
     * Created in configureCodec and stays null if creating the encoder fails; run releases it once
     * its loop ends.
     */
    private MediaCodec codec;
    /**
     * Held weakly so the encoder does not keep the muxer alive; each use checks for null and then
     * skips adding the track or drops the encoded frame.
     */
    private WeakReference<VideoMuxer> muxerRef;

    /**
     * Both are sized width*height*3/2 in the constructor and reused for every frame; run always
     * encodes convertedBuffer, and rotatedBuffer is the intermediate when rotating.
     */
    byte[] convertedBuffer;
    byte[] rotatedBuffer;
    private int width, height, rotation, bitrate, iFrameInterval = 10,
            frameRate = 24;
    /**
     * Unbounded and thread-safe, so producer threads can offer while the encoder thread polls.
     */
    public Queue<byte[]> inputQueue;
    /**
     * Volatile because it is written by startEncoder and requestStop on other threads and read by
     * the run loop.
     */
    private volatile boolean running;

    /**
     * Frames that arrive before startEncoder or after requestStop are dropped; the array is queued
     * by reference and read later on the encoder thread, so the caller must not rewrite it
     * meanwhile.
     */
    public void enqueueFrame(byte[] frame) {
        if (!running) {
            return;
        }
        inputQueue.offer(frame);
    }

    public void requestStop() {
        running = false;
    }

    /**
     * Must run before startEncoder because run feeds codec; the success flag from configureCodec
     * is discarded.
     */
    public void initCodec() {
        configureCodec();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void encodeFrame(byte[] frame) {
        if (frame == null) {
            return;
        }

        try {
            // Waits up to 10 ms (10*1000 µs) for an input slot; if none frees up, this frame is
            // dropped, but pending output is still drained below.
            int inputBufferId = codec.dequeueInputBuffer(10 * 1000);
            if (inputBufferId >= 0) {
                long presentationTimeUs = nowMicros();
                ByteBuffer inputBuffer = codec.getInputBuffer(inputBufferId);
                inputBuffer.clear();
                // A frame larger than the input buffer throws here, and the catch below swallows
                // it.
                inputBuffer.put(frame);
                inputBuffer.limit(frame.length);
                codec.queueInputBuffer(inputBufferId, 0, frame.length,
                        presentationTimeUs, 0);
            }
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int outputBufferId = codec.dequeueOutputBuffer(bufferInfo,
                    10 * 1000);
            // The output format arrives as a status code rather than a buffer; adding the track is
            // what starts the muxer, since VideoMuxer.addTrack calls startMuxer.
            if (outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                VideoMuxer muxer = muxerRef.get();
                if (muxer != null && !muxer.isTrackAdded()) {
                    muxer.addTrack(codec.getOutputFormat());
                }
            }
            // Drains every ready output buffer; a negative status such as try-again-later ends the
            // loop.
            while (outputBufferId >= 0) {
                ByteBuffer outputBuffer = codec
                        .getOutputBuffer(outputBufferId);

                // puts the output into the queue.
                if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    // Codec config data is released without being queued, because zero size skips
                    // the copy below.
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size > 0) {
                    VideoMuxer muxer = muxerRef.get();
                    if (muxer != null) {
                        byte[] data = new byte[bufferInfo.size];
                        outputBuffer.get(data);
                        outputBuffer.position(bufferInfo.offset);
                        outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                        // Replaces the codec's timestamp with the time the buffer left the
                        // encoder.
                        bufferInfo.presentationTimeUs = nowMicros();
                        muxer.queueFrame(new EncodedFrame(true, data, bufferInfo));
                    }
                }
                codec.releaseOutputBuffer(outputBufferId, false);
                // A fresh BufferInfo per output, so the object handed to the muxer with the
                // previous frame is not reused.
                bufferInfo = new MediaCodec.BufferInfo();
                outputBufferId = codec.dequeueOutputBuffer(bufferInfo,
                        10 * 1000);
            }
        } catch (Throwable t) {
            // Any failure is printed and only this frame is lost; run continues with the next one.
            t.printStackTrace();
        }
    }

    /**
     * Rotates 90° clockwise: each source column, read bottom to top, becomes one output row, so
     * the output is height wide and width tall.
     */
    private byte[] rotate90(byte[] rawImage, byte[] dstImage, final int width, final int height) {
        int size = width * height;
        int dstIndex = 0;
        int srcIndex = 0;
        for (int j = 0; j < width; j++) {
            for (int i = height - 1; i >= 0; i--) {
                // rotate 90 degrees
                srcIndex = i * width + j;
                dstImage[dstIndex++] = rawImage[srcIndex];
            }
        }
        //u,v
        int uIndex, vIndex;
        // Chroma is filled from the last byte backwards; for a 4x4 frame, size is 16, writing
        // starts at 22 and 23, and the first pair comes from source bytes 18 and 19.
        uIndex = size * 3 / 2 - 1;
        vIndex = uIndex - 1;
        // j visits odd columns down to 1, reading each pair from its second byte, which assumes
        // even width and height.
        for (int j = width - 1; j > 0; j -= 2) {
            for (int i = 0; i < height / 2; i++) {
                // rotate 90 degrees
                srcIndex = size + (i * width) + j;
                dstImage[uIndex] = rawImage[srcIndex];
                dstImage[vIndex] = rawImage[srcIndex - 1];
                uIndex -= 2;
                vIndex -= 2;
            }
        }
        return dstImage;
    }

    public void startEncoder() {
        // Drops frames left from any earlier use; start can be called only once per Thread, so one
        // instance records only once.
        inputQueue.clear(); // clears the input buffer queue.
        running = true;
        start();
    }

    /**
     * Copies Y unchanged and swaps each chroma pair, so chroma bytes [a,b,c,d] become [b,a,d,c];
     * both arrays need at least ySize*3/2 bytes.
     */
    private void swapChromaOrder(byte[] rawImage, byte[] dstImage, final int ySize) {
        if (rawImage == null || dstImage == null) {
            return;
        }

        System.arraycopy(rawImage, 0, dstImage, 0, ySize); // copy raw y.

        int uSrc = ySize;
        int vSrc = ySize + 1;
        for (int i = 0; i < ySize / 2; i = i + 2) {
            dstImage[uSrc + i] = rawImage[vSrc + i];
        }
        for (int i = 0; i < ySize / 2; i = i + 2) {
            dstImage[vSrc + i] = rawImage[uSrc + i];
        }
    }

    /**
     * Reverses the Y plane and the order of chroma pairs, while each pair keeps its byte order.
     */
    private byte[] rotate180(byte[] rawImage, byte[] dstImage, final int width, final int height) {
        //Y
        int size = width * height;
        int dstIndex = 0;
        for (int i = size - 1; i >= 0; i--) {
            dstImage[dstIndex++] = rawImage[i];
        }
        //u,v
        int uIndex;
        uIndex = size * 3 / 2 - 1;

        for (int i = uIndex; i >= size; i -= 2) {
            dstImage[dstIndex++] = rawImage[i - 1]; // u
            dstImage[dstIndex++] = rawImage[i]; // v
        }
        return dstImage;
    }

    /**
     * Columns right to left, each read top to bottom, give a 90° counter-clockwise turn; chroma is
     * written forwards from size.
     */
    private byte[] rotate270(byte[] rawImage, byte[] dstImage, final int width, final int height) {
        int size = width * height;
        int dstIndex = 0;
        int srcIndex = 0;
        for (int j = width - 1; j >= 0; j--) {
            for (int i = 0; i < height; i++) {
                srcIndex = i * width + j;
                dstImage[dstIndex++] = rawImage[srcIndex];
            }
        }
        //u,v
        int uIndex;
        uIndex = size;
        for (int j = width - 1; j > 0; j -= 2) {
            for (int i = 0; i < height / 2; i++) {
                // rotate 270 degrees
                srcIndex = size + (i * width) + j;
                dstImage[uIndex] = rawImage[srcIndex - 1];
                dstImage[uIndex + 1] = rawImage[srcIndex];
                uIndex += 2;
            }
        }
        return dstImage;
    }

    public VideoEncoder(VideoMuxer videoMuxer, int width, int height, int rotation) {
        this.muxerRef = new WeakReference<>(videoMuxer);
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        inputQueue = new ConcurrentLinkedQueue<>();
        running = false;
        // Reduces to 18*width*height bits per second, e.g. 1280x720 gives 16,588,800.
        bitrate = (int) (2L * width * height * 24 * frameRate / 64);
        // YUV 4:2:0 needs 1.5 bytes per pixel, e.g. 640x480 gives 460,800.
        int yuvSize = width * height * 3 / 2;
        convertedBuffer = new byte[yuvSize];
        rotatedBuffer = new byte[yuvSize];
    }

    /**
     * nanoTime is monotonic; 5,000,000,000 ns becomes 5,000,000 µs.
     */
    private long nowMicros() {
        return System.nanoTime() / 1000;
    }

    private boolean configureCodec() {
        try {
            MediaFormat format = null;
            // A quarter turn swaps the output dimensions, matching what rotate90 and rotate270
            // produce.
            if (rotation == 90 || rotation == 270) {
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, height, width);
            } else {
                format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            }

            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL,
                    iFrameInterval);

            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void releaseCodec() {
        try {
            codec.stop();
            codec.release();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        // Polls without waiting when the queue is empty; frames still queued when running drops
        // are not encoded.
        while (running) {
            byte[] raw = inputQueue.poll();
            if (raw == null) {
                continue;
            }

            if (rotation == 0) {
                swapChromaOrder(raw, convertedBuffer, width * height);
            } else {
                swapChromaOrder(raw, rotatedBuffer, width * height);
                if (rotation == 90) {
                    rotate90(rotatedBuffer, convertedBuffer, width, height);
                } else if (rotation == 270) {
                    rotate270(rotatedBuffer, convertedBuffer, width, height);
                } else if (rotation == 180) {
                    rotate180(rotatedBuffer, convertedBuffer, width, height);
                }
            }
            encodeFrame(convertedBuffer);
        }
        // Runs on the encoder thread, so VideoMuxer.stopRecording's join returns only after the
        // codec is stopped and released.
        releaseCodec();
    }
}

package com.baidu.navisdk.module.ar.record;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * One encoded sample on its way from {@link VideoEncoder} to {@link VideoMuxer}. The encoder reuses
 * its BufferInfo for every output buffer, so the frame keeps its own copy.
 */
public class EncodedFrame {
    private final boolean video;
    private final byte[] data;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

    public EncodedFrame(boolean video, byte[] data, MediaCodec.BufferInfo info) {
        this.video = video;
        this.data = data;
        bufferInfo.set(0, data.length, info.presentationTimeUs, info.flags);
    }

    public boolean isVideo() {
        return video;
    }

    public ByteBuffer getByteBuffer() {
        return ByteBuffer.wrap(data);
    }

    public MediaCodec.BufferInfo getBufferInfo() {
        return bufferInfo;
    }
}

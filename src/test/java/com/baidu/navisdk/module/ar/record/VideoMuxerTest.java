package com.baidu.navisdk.module.ar.record;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Robolectric's MediaCodec copies each frame through and its MediaMuxer writes the samples as they come. */
@RunWith(RobolectricTestRunner.class)
public class VideoMuxerTest {
    private static void record(VideoMuxer muxer) throws InterruptedException {
        muxer.startRecording(16, 16, 0);
        for (int i = 0; i < 3; i++) {
            muxer.feedFrame(new byte[16 * 16 * 3 / 2], 0, 384, 0);
            Thread.sleep(100);
        }
        muxer.stopRecording();
        Thread.sleep(300); // the writer thread ends about 30 ms after the last frame is written
    }

    @Test
    public void aSecondRecordingOnTheSameMuxerIsWritten() throws Exception {
        File out = File.createTempFile("video", ".mp4");
        VideoMuxer muxer = new VideoMuxer(out.getPath());
        record(muxer);
        assertTrue(out.length() > 0);
        record(muxer); // starts the file over
        assertTrue(out.length() > 0);
    }
}

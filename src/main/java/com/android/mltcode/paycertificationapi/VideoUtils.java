/*
 * Video helpers that build playable URLs, format second counts as clock strings and sample frames
 * with MediaMetadataRetriever. Thumbnail sizes are computed once from the screen width minus two
 * side margins, split into ten slots. extractThumbnails and extractFrames both run on TaskRunner,
 * take frameCount samples spaced evenly from the start time to the end time, and release the
 * retriever in a finally block. Thumbnails are clipped, scaled and saved as PNG files, with
 * progress sent to a TrimListener on the UI thread. Raw frames go straight to a callback.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ThreadUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class VideoUtils {
    public static final long LONG_MS_DURATION = 10000;
    public static final long MS_PER_SECOND = 1000;
    public static final int FRAME_COUNT = 10;
    public static final String TAG = "yk6";
    /**
     * dp2px converts density-independent units to pixels for the current display.
     */
    public static final int SIDE_MARGIN = SizeUtils.dp2px(35.0f);
    public static final int THUMB_COUNT = 10;
    public static final int screenWidth = ScreenUtils.getScreenWidth();
    public static final int contentWidth = (screenWidth - (SIDE_MARGIN * 2));
    public static final int thumbHeight = SizeUtils.dp2px(50.0f);
    /**
     * Example: a 1080 px screen with 100 px margins leaves 880 px of content, so each of the ten
     * thumbnails is 88 px wide.
     */
    public static final int thumbWidth = (contentWidth / 10);

    public static String toPlayableUrl(String path) {
        // A null or empty path, or one under five characters, returns an empty string.
        if (TextUtils.isEmpty(path) || path.length() < 5) {
            return "";
        }
        if (path.substring(0, 4).equalsIgnoreCase("http")) {
            return path;
        }
        return "file://" + path;
    }

    /**
     * Formats a whole number of seconds as HH:MM:SS and returns 00:00 for zero or negative input.
     */
    public static String formatDuration(long timeSeconds) {
        if (timeSeconds <= 0) {
            return "00:00";
        }
        int seconds = (int) timeSeconds;
        int minutes = seconds / 60;
        if (minutes < 60) {
            // Below one hour the hour field is fixed at 00; for example, 125 s gives 00:02:05.
            return "00:" + padTwo(minutes) + ":" + padTwo(seconds % 60);
        }
        int hours = minutes / 60;
        // Any value of 100 hours (360000 s) or more returns this cap.
        if (hours > 99) {
            return "99:59:59";
        }
        int minutes2 = minutes % 60;
        // The seconds come from subtracting whole hours and minutes from the input; for example,
        // 3725 s gives 1 h and 2 min, then 3725 - 3600 - 120 = 5, so 01:02:05.
        return padTwo(hours) + ":" + padTwo(minutes2) + ":" + padTwo((int) ((timeSeconds - ((long) (hours * 3600))) - ((long) (minutes2 * 60))));
    }

    /**
     * Adds a leading zero only for 0 to 9; for example, 7 gives 07, while 123 and -3 are returned
     * as plain digits.
     */
    public static String padTwo(int num) {
        if (num < 0 || num >= 10) {
            return num + "";
        }
        return "0" + num;
    }

    public static void extractThumbnails(final Context context, final Uri videoUri, final String outputDirectoryPath,
            final int frameCount, final long startTimeMs, final long endTimeMs, final Rect trimRect,
            final int rotateWidth, final int rotateHeight, final int outputWidth, final int outputHeight,
            final TrimListener listener) {
        TaskRunner.execute(new TaskRunner.Task("", 0L, "") {
            @Override
            public void call() {
                // Spacing between samples in milliseconds; for example, 0 to 9000 ms with 10
                // frames gives 1000 ms. A frameCount of 1 divides by zero here, outside the try,
                // so neither onStartTrim nor onCancel runs.
                long intervalMs = (endTimeMs - startTimeMs) / (frameCount - 1);
                AppLogger.logger.info(VideoUtils.getTag() + " shootVideoThumbInBackground -> " + frameCount + " "
                        + startTimeMs + " " + endTimeMs + " " + outputWidth + " " + outputHeight + " " + rotateWidth
                        + " " + rotateHeight + " " + intervalMs);
                ArrayList<String> fileNames = new ArrayList<>();
                try {
                    ThreadUtils.runOnUiThread(listener::onStartTrim);
                    // A single timestamp per run groups the batch, and the frame index makes each
                    // file name unique within it.
                    String fileTimestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                    mediaMetadataRetriever.setDataSource(context, videoUri);
                    for (long counter = 0; counter < frameCount; counter++) {
                        // getFrameAtTime expects microseconds, hence the factor of 1000; option 3
                        // is MediaMetadataRetriever.OPTION_CLOSEST, which gives the exact nearest
                        // frame.
                        Bitmap bitmapFrameAtTime = mediaMetadataRetriever.getFrameAtTime((startTimeMs + intervalMs * counter) * 1000, 3);
                        // Frames that can't be decoded are skipped, so the result list can hold
                        // fewer than frameCount paths.
                        if (bitmapFrameAtTime != null) {
                            // A frame is first resized to rotateWidth by rotateHeight, but only
                            // when both are positive and the size differs; if scaling throws, the
                            // original bitmap is kept.
                            if (rotateWidth > 0 && rotateHeight > 0
                                    && (bitmapFrameAtTime.getWidth() != rotateWidth || bitmapFrameAtTime.getHeight() != rotateHeight)) {
                                try {
                                    bitmapFrameAtTime = Bitmap.createScaledBitmap(bitmapFrameAtTime, rotateWidth, rotateHeight, false);
                                } catch (Exception e) {
                                }
                            }
                            String fileName = "trim_" + fileTimestamp + "_" + counter + ".png";
                            String outputFileName = outputDirectoryPath + "/" + fileName;
                            Log.d(VideoUtils.getTag(), "execute: bitmap = " + bitmapFrameAtTime.getWidth() + "x" + bitmapFrameAtTime.getHeight() + ",cropRect = " + trimRect.toString());
                            // trimRect applies in the coordinates of the possibly resized frame,
                            // and the crop is then scaled to outputWidth by outputHeight.
                            Bitmap scaledBitmap = ImageUtils.clip(bitmapFrameAtTime, trimRect.left, trimRect.top, trimRect.width(), trimRect.height());
                            try {
                                ImageUtils.save(Bitmap.createScaledBitmap(scaledBitmap, outputWidth, outputHeight, false), outputFileName, Bitmap.CompressFormat.PNG);
                                // Only paths that saved without error are listed; a failed save is
                                // printed and the loop moves to the next frame.
                                fileNames.add(outputFileName);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    }
                    } finally {
                        // Release runs even when decoding throws, so the retriever's native
                        // resources are always freed.
                        mediaMetadataRetriever.release();
                    }
                    // The saved paths and the sample spacing, narrowed to int, go to onFinishTrim
                    // on the UI thread.
                    ThreadUtils.runOnUiThread(() -> listener.onFinishTrim(fileNames, (int) intervalMs));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including one from setDataSource, leads to onCancel instead
                    // of onFinishTrim.
                    ThreadUtils.runOnUiThread(listener::onCancel);
                }
            }
        });
    }

    public static void extractFrames(final Context context, final Uri videoUri, final int frameCount,
            final long startTimeMs, final long endTimeMs, final BiCallback<Bitmap, Integer> listener) {
        TaskRunner.execute(new TaskRunner.Task("", 0L, "") {
            @Override
            public void call() {
                try {
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                    mediaMetadataRetriever.setDataSource(context, videoUri);
                    // The interval is computed inside the try here, so a frameCount of 1 ends up
                    // at the default uncaught exception handler.
                    long intervalMs = (endTimeMs - startTimeMs) / (frameCount - 1);
                    for (long counter = 0; counter < frameCount; counter++) {
                        // Option 2 is MediaMetadataRetriever.OPTION_CLOSEST_SYNC, which returns
                        // the nearest sync frame and is usually faster than an exact seek.
                        Bitmap bitmapFrameAtTime = mediaMetadataRetriever.getFrameAtTime((startTimeMs + (intervalMs * counter)) * 1000, 2);
                        if (bitmapFrameAtTime != null) {
                            // Each decoded frame goes to the listener from inside the task, not
                            // posted to the UI thread, together with the spacing.
                            listener.accept(bitmapFrameAtTime, (int) intervalMs);
                        }
                    }
                    } finally {
                        mediaMetadataRetriever.release();
                    }
                } catch (Throwable th) {
                    // Failures go to the default uncaught exception handler, not to the listener.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
                }
            }
        });
    }

    public static void trimVideo(Context context, String inputFile, String outputFile, long startMs, long endMs, final TrimListener callback) {
        String fileNamePrefix = "trimmedVideo_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".mp4";
        String outputFile2 = outputFile + "/" + fileNamePrefix;
        formatDuration(startMs / 1000);
        formatDuration((endMs - startMs) / 1000);
    }

    /**
     * Returns the constant tag used by the log calls in the thumbnail extraction.
     */
    public static String getTag() {
        return TAG;
    }
}

/*
 * Checks that WorkInitializer schedules both periodic uploads once the privacy flag is set, and
 * that cancelWorkByTag cancels the data upload. The initializer posts its scheduling to the main
 * thread after a delay, so the test polls WorkManager while idling the Robolectric main looper
 * until the upload tag appears or 30 s pass.
 */
package com.telnevio.smartv3.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.mltcode.paycertificationapi.SpStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Executors;

import static org.robolectric.Shadows.shadowOf;

/** With consent given, the initializer schedules the data upload and the fitness-site upload. */
@RunWith(RobolectricTestRunner.class)
public class WorkInitializerTest {
    private static List<WorkInfo> byTag(WorkManager manager, String tag) throws Exception {
        // getWorkInfosByTag returns a future, and get blocks until WorkManager answers.
        return manager.getWorkInfosByTag(tag).get();
    }

    @Test
    public void schedulesBothUploadsAfterConsent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // privacy_agree set to true in the default preferences counts as the user's consent, which
        // scheduling needs.
        SpStore.INSTANCE.getDefaultSp().put("privacy_agree", true);
        WorkInitializer.INSTANCE.initialize(app);
        // the app starts WorkManager through androidx.startup's provider, which Robolectric does not create
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        WorkManager manager = WorkManager.getInstance(app);
        // scheduling runs on the main thread after a 10 s pause
        long until = System.currentTimeMillis() + 30000L;
        while (byTag(manager, WorkInitializer.uploadDataTag).isEmpty() && System.currentTimeMillis() < until) {
            // Each pass sleeps 200 ms of real time and then idles the main looper, so the delayed
            // post runs once its pause is over.
            Thread.sleep(200L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<WorkInfo> upload = byTag(manager, WorkInitializer.uploadDataTag);
        assertEquals(1, upload.size());
        assertEquals(WorkInfo.State.ENQUEUED, upload.get(0).getState());
        List<WorkInfo> fitness = byTag(manager, WorkInitializer.fitnessSiteUploadTag);
        assertEquals(1, fitness.size());
        // WorkManager adds the worker's class name as a tag to every request, which identifies
        // FitnessSiteUploadWorker as the scheduled worker.
        assertTrue(fitness.get(0).getTags().contains(
            "com.telnevio.smartv3.biz.fitness_site.FitnessSiteUploadWorker"));
        WorkInitializer.INSTANCE.cancelWorkByTag(app, WorkInitializer.uploadDataTag);
        assertEquals(WorkInfo.State.CANCELLED, byTag(manager, WorkInitializer.uploadDataTag).get(0).getState());
    }
}

/*
 * Runs FitnessSiteUploadWorker directly against a freshly created Room database and checks what it
 * puts on the application-wide task queue. Each test starts with no database rows, no stored
 * last-upload time and an empty queue. The worker then queues one list per record type for the
 * rows stored since its previous run, so a second run over the same rows queues nothing.
 */
package com.telnevio.smartv3.biz.fitness_site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.android.mltcode.paycertificationapi.SpStore;
import com.brinomex.androidbase.base.BaseApplication;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.HeartRate;
import com.telnevio.smartv3.db.entity.Sleep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

/** Each run queues, per record type, what was stored since the previous run. */
@RunWith(RobolectricTestRunner.class)
public class FitnessSiteUploadWorkerTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Deleting the database file before init keeps rows from an earlier test away from the
        // worker.
        context.deleteDatabase(MyDb.DB_NAME);
        MyDb.INSTANCE.init(context);
        // With no stored last-upload time, the worker treats every stored row as new.
        SpStore.INSTANCE.getUserSp().remove(FitnessSiteUploadWorker.LAST_UPLOAD_TIME);
        // The task queue belongs to the application companion and outlives each test, so it is
        // emptied here and again in tearDown.
        BaseApplication.Companion.getTaskQueue().clear();
    }

    @After
    public void tearDown() {
        MyDb.INSTANCE.getMDatabase().close();
        BaseApplication.Companion.getTaskQueue().clear();
    }

    private void runWorker() {
        // The worker is built by hand with empty input data and no tags, and doWork runs on the
        // test thread, so its queue entries exist as soon as runWorker returns.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
            new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        new FitnessSiteUploadWorker(context, params).doWork();
    }

    @Test
    public void queuesNewRecordsOnce() throws Exception {
        long now = System.currentTimeMillis();
        HeartRate hr = new HeartRate();
        hr.setMTime(now - 60000L);
        hr.setMBpm(70);
        MyDb.INSTANCE.getMDatabase().heartRateDao().insert(Collections.singletonList(hr));
        Sleep sleep = new Sleep();
        sleep.setMTime(now - 30000L);
        sleep.setMMode(1);
        MyDb.INSTANCE.getMDatabase().sleepDao().insert(Collections.singletonList(sleep));
        runWorker();
        // One heart-rate row and one sleep row give two queue entries, one list per type, and the
        // sleep list is taken first.
        assertEquals(2, BaseApplication.Companion.getTaskQueue().size());
        List<Object> first = BaseApplication.Companion.getTaskQueue().take();
        assertTrue(first.get(0) instanceof Sleep);
        List<Object> second = BaseApplication.Companion.getTaskQueue().take();
        assertEquals(70, ((HeartRate) second.get(0)).getMBpm());
        // The second run queues nothing because the first run already covered both rows.
        runWorker();
        assertEquals(0, BaseApplication.Companion.getTaskQueue().size());
    }
}

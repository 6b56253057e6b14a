/*
 * Drives the full path from stored watch data to Health Connect records. Rows go into Room,
 * FitnessSiteUploadWorker puts them on the shared task queue, and GoogleHealth, built on a real
 * activity, drains that queue and writes through the HealthConnectStandIn client. The test checks
 * that client's granted permissions and written records. The order inside each test matters: grant
 * first, then store, run the worker, and drain last, because drain runs GoogleHealth's posted work
 * by idling the main looper.
 */
package com.telnevio.smartv3.biz.fitness_site.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.health.connect.client.permission.HealthPermission;
import androidx.health.connect.client.records.DistanceRecord;
import androidx.health.connect.client.records.ExerciseSessionRecord;
import androidx.health.connect.client.records.HeartRateRecord;
import androidx.health.connect.client.records.Record;
import androidx.health.connect.client.records.SleepSessionRecord;
import androidx.health.connect.client.records.SpeedRecord;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord;
import androidx.health.connect.client.records.WeightRecord;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.android.mltcode.paycertificationapi.SpStore;
import com.brinomex.androidbase.base.BaseApplication;
import com.example.health.data.HealthConnectManager;
import com.example.health.data.HealthConnectStandIn;
import com.telnevio.smartv3.biz.fitness_site.FitnessSiteUploadWorker;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.entity.Activity;
import com.telnevio.smartv3.db.entity.HeartRate;
import com.telnevio.smartv3.db.entity.Sleep;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import kotlin.jvm.JvmClassMappingKt;

/** What the app stored reaches Health Connect: FitnessSiteUploadWorker queues it, GoogleHealth writes it. */
@RunWith(RobolectricTestRunner.class)
public class GoogleHealthTest {
    private Application context;
    /**
     * The HealthConnectManager provider returns this object, so permission checks read its granted
     * set and writes land in its record list.
     */
    private final HealthConnectStandIn healthConnect = new HealthConnectStandIn();
    private GoogleHealth googleHealth;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        context.deleteDatabase(MyDb.DB_NAME);
        MyDb.INSTANCE.init(context);
        SpStore.INSTANCE.getUserSp().remove(FitnessSiteUploadWorker.LAST_UPLOAD_TIME);
        BaseApplication.Companion.getTaskQueue().clear();
        // Registering a package under this name is what makes Health Connect count as installed.
        // The last test removes it again.
        PackageInfo healthConnectApp = new PackageInfo();
        healthConnectApp.packageName = "com.google.android.apps.healthdata";
        shadowOf(context.getPackageManager()).installPackage(healthConnectApp);
        HealthConnectStandIn.publishSystemService();
        // Every HealthConnectManager client request from now on is answered by the healthConnect
        // field.
        HealthConnectManager.setClientProvider(c -> healthConnect);
    }

    @After
    public void tearDown() {
        // GoogleHealth keeps a sync job running. Cancelling it stops queued work from one test
        // from running into the next.
        if (googleHealth != null && googleHealth.getSyncJob() != null) {
            googleHealth.getSyncJob().cancel(null);
        }
        MyDb.INSTANCE.getMDatabase().close();
        BaseApplication.Companion.getTaskQueue().clear();
    }

    private void runWorker() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
            new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        new FitnessSiteUploadWorker(context, params).doWork();
    }

    private long storeHeartRates(int... bpm) {
        // Rows start ten minutes back and sit one minute apart. With three readings they span
        // start to start + 120000 ms.
        long start = System.currentTimeMillis() - 600_000L;
        List<HeartRate> rows = new ArrayList<>();
        for (int i = 0; i < bpm.length; i++) {
            HeartRate hr = new HeartRate();
            hr.setMTime(start + i * 60_000L);
            hr.setMBpm(bpm[i]);
            rows.add(hr);
        }
        MyDb.INSTANCE.getMDatabase().heartRateDao().insert(rows);
        return start;
    }

    private void drain() {
        // GoogleHealth needs an activity that has been set up. Idling the main looper afterwards
        // runs the work postHealthConnectData has posted, so the records are written when drain
        // returns.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        googleHealth = new GoogleHealth(activity);
        googleHealth.postHealthConnectData();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SafeVarargs
    private final void grant(Class<? extends Record>... types) {
        for (Class<? extends Record> type : types) {
            // Write permissions are built from the Kotlin class of each record type, the form that
            // HealthPermission takes.
            healthConnect.getGranted().add(HealthPermission.getWritePermission(JvmClassMappingKt.getKotlinClass(type)));
        }
    }

    private <T extends Record> List<T> written(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Record r : healthConnect.getRecords()) {
            if (type.isInstance(r)) found.add(type.cast(r));
        }
        return found;
    }

    /** 10:00 of a past day plus the given minutes, in ms. */
    private static long at(int minutes) {
        // Fixed times on the same past day keep every record of a test inside one day, whatever
        // the current time is.
        return LocalDateTime.of(2024, 3, 5, 10, 0).plusMinutes(minutes).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static Activity activity(int minute, int step, int distance, int calorie) {
        Activity a = new Activity();
        a.setMTime(at(minute));
        a.setMStep(step);
        a.setMDistance(distance);
        a.setMCalorie(calorie);
        return a;
    }

    private static Sleep sleep(int minute, int mode) {
        Sleep s = new Sleep();
        s.setMTime(at(minute));
        s.setMMode(mode);
        // Every sleep row is given the same algorithm type of 1.
        s.setMAlgorithmType(1);
        return s;
    }

    @Test
    public void storedHeartRatesReachHealthConnect() {
        grant(HeartRateRecord.class);
        long start = storeHeartRates(72, 80, 95);
        runWorker();
        drain();
        // The three readings become one HeartRateRecord with three samples rather than three
        // records. It spans the first reading's time to the third's, start + 120000 ms.
        assertEquals(1, healthConnect.getRecords().size());
        HeartRateRecord record = (HeartRateRecord) healthConnect.getRecords().get(0);
        assertEquals(3, record.getSamples().size());
        assertEquals(95L, record.getSamples().get(2).getBeatsPerMinute());
        assertEquals(start, record.getStartTime().toEpochMilli());
        assertEquals(start + 120_000L, record.getEndTime().toEpochMilli());
    }

    /**
     * The watch's activity totals become one exercise session per run of records a minute apart;
     * a run counts from the record before it when that one is of the same day.
     */
    @Test
    public void activityRunsBecomeExerciseSessions() {
        // All eight write permissions are granted, so nothing here fails for lack of one.
        grant(ExerciseSessionRecord.class, StepsRecord.class, SpeedRecord.class, DistanceRecord.class,
            TotalCaloriesBurnedRecord.class, HeartRateRecord.class, SleepSessionRecord.class, WeightRecord.class);
        List<Activity> rows = new ArrayList<>();
        rows.add(activity(0, 100, 20000, 50));
        rows.add(activity(1, 150, 30000, 60));
        rows.add(activity(2, 220, 45000, 75));
        rows.add(activity(10, 300, 60000, 90));
        rows.add(activity(11, 400, 80000, 110));
        MyDb.INSTANCE.getMDatabase().activityDao().insert(rows);
        runWorker();
        drain();
        List<ExerciseSessionRecord> sessions = written(ExerciseSessionRecord.class);
        // Minutes 0-2 form one run and minutes 10-11 another. The second session starts at minute
        // 2, the record before the run, which is on the same day.
        assertEquals(2, sessions.size());
        assertEquals(at(0), sessions.get(0).getStartTime().toEpochMilli());
        assertEquals(at(2), sessions.get(0).getEndTime().toEpochMilli());
        assertEquals(at(2), sessions.get(1).getStartTime().toEpochMilli());
        assertEquals(at(11), sessions.get(1).getEndTime().toEpochMilli());
        List<StepsRecord> steps = written(StepsRecord.class);
        // Steps are differences of the running totals: 220 - 100 = 120 for the first session and
        // 400 - 220 = 180 for the second.
        assertEquals(120L, steps.get(0).getCount());
        assertEquals(180L, steps.get(1).getCount());
        // The first session covers 45000 - 20000 = 25000 stored distance units, written as 2.5 m.
        // Likewise 110 - 75 = 35 calorie units in the second session become 3.5 kcal.
        assertEquals(2.5, written(DistanceRecord.class).get(0).getDistance().getMeters(), 1e-9);
        assertEquals(3.5, written(TotalCaloriesBurnedRecord.class).get(1).getEnergy().getKilocalories(), 1e-9);
    }

    /** A night between its start (17) and end (34) marks becomes one sleep session with its stages. */
    @Test
    public void nightBecomesSleepSession() {
        grant(SleepSessionRecord.class);
        List<Sleep> rows = new ArrayList<>();
        rows.add(sleep(0, 17));
        rows.add(sleep(1, 1));
        rows.add(sleep(30, 1));
        rows.add(sleep(60, 2));
        rows.add(sleep(90, 2));
        rows.add(sleep(91, 34));
        MyDb.INSTANCE.getMDatabase().sleepDao().insert(rows);
        runWorker();
        drain();
        SleepSessionRecord night = written(SleepSessionRecord.class).get(0);
        // The session runs from the first stage row after the start mark (minute 1) to the last
        // row before the end mark (minute 90). The mark rows themselves are not inside it.
        assertEquals(at(1), night.getStartTime().toEpochMilli());
        assertEquals(at(90), night.getEndTime().toEpochMilli());
        // Rows of the same mode merge into one stage. Mode 1 at minutes 1 and 30 becomes the deep
        // stage, and mode 2 from minute 60 becomes the light stage.
        assertEquals(2, night.getStages().size());
        assertEquals(SleepSessionRecord.STAGE_TYPE_DEEP, night.getStages().get(0).getStage());
        assertEquals(at(60), night.getStages().get(1).getStartTime().toEpochMilli());
        assertEquals(SleepSessionRecord.STAGE_TYPE_LIGHT, night.getStages().get(1).getStage());
    }

    /** A night too short to give a stage does not keep the next night of the batch from Health Connect. */
    @Test
    public void shortNightDoesNotDropTheNextNight() {
        grant(SleepSessionRecord.class);
        List<Sleep> rows = new ArrayList<>();
        rows.add(sleep(0, 17));
        rows.add(sleep(1, 1));
        // The first night has a start mark, one mode-1 row and an end mark a minute later, which
        // gives no stage and no session.
        rows.add(sleep(2, 34));
        rows.add(sleep(100, 17));
        rows.add(sleep(101, 1));
        rows.add(sleep(160, 2));
        rows.add(sleep(190, 2));
        rows.add(sleep(191, 34));
        MyDb.INSTANCE.getMDatabase().sleepDao().insert(rows);
        runWorker();
        drain();
        List<SleepSessionRecord> nights = written(SleepSessionRecord.class);
        // Only the second night is written, from minute 101 to minute 190, so the empty first
        // night does not stop the rest of the batch.
        assertEquals(1, nights.size());
        assertEquals(at(101), nights.get(0).getStartTime().toEpochMilli());
        assertEquals(at(190), nights.get(0).getEndTime().toEpochMilli());
    }

    /** Without the user's permission nothing is written; Health Connect missing on the phone, the same. */
    @Test
    public void nothingWrittenWithoutPermissionOrHealthConnect() {
        // No permission has been granted yet, so the first drain must write nothing.
        storeHeartRates(72, 80);
        runWorker();
        drain();
        assertTrue(healthConnect.getRecords().isEmpty());

        // The first sync job is cancelled before the second drain builds a new GoogleHealth.
        googleHealth.getSyncJob().cancel(null);
        grant(HeartRateRecord.class);
        shadowOf(context.getPackageManager()).deletePackage("com.google.android.apps.healthdata");
        // Clearing the last-upload time makes the worker queue the same two readings again. The
        // queue size of 1 shows the data did reach GoogleHealth, so the empty result comes from
        // Health Connect being missing.
        SpStore.INSTANCE.getUserSp().remove(FitnessSiteUploadWorker.LAST_UPLOAD_TIME);
        runWorker();
        assertEquals(1, BaseApplication.Companion.getTaskQueue().size());
        drain();
        assertTrue(healthConnect.getRecords().isEmpty());
    }
}

/*
 * Runs DataWorker against a LocalCloudServer started for each test. The app's base URL and stored
 * AppUser point at an account created by a sign-in request on that server. The tests check what
 * the server recorded as uploaded and which heart-rate rows are still unsynced afterwards. The
 * worker skips a run that comes too soon after the last one, so setUp resets the last work time,
 * and so does any test that runs it twice and needs the second run to upload.
 */
package com.telnevio.smartv3.work;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.android.mltcode.paycertificationapi.SpStore;
import com.android.mltcode.paycertificationapi.WorkerTimeStore;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.telnevio.smartv3.db.MyDb;
import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.entity.HeartRate;
import com.telnevio.smartv3.model.AppUser;
import com.telnevio.smartv3.network.Api;
import com.telnevio.smartv3.server.LocalCloudServer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executors;

/** DataWorker sends the unsynced watch data to the server and marks what the server took. */
@RunWith(RobolectricTestRunner.class)
public class DataWorkerTest {
    private LocalCloudServer server;
    private Context context;
    private HeartRateDao heartRateDao;
    private String identity;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // setUp starts the server, and tearDown stops it.
        server = new LocalCloudServer(0);
        server.start();
        // API_BASE_URL in the user preferences sends the worker's requests to this server.
        SpStore.INSTANCE.getUserSp().put("API_BASE_URL", server.getBaseUrl());
        identity = signIn();
        AppUser user = new AppUser();
        user.setIdentity(identity);
        // The worker reads the signed-in user from JSON stored under AppUser's class name, the
        // same way the app keeps it after login.
        SpStore.INSTANCE.getUserSp().put(AppUser.class.getName(), new Gson().toJson(user));
        context.deleteDatabase(MyDb.DB_NAME);
        MyDb.INSTANCE.init(context);
        heartRateDao = MyDb.INSTANCE.getMDatabase().heartRateDao();
        // A last work time of 0 means the first run of each test is never skipped as too soon.
        WorkerTimeStore.setLastWorkTime(0L);
    }

    @After
    public void tearDown() {
        server.stop();
        MyDb.INSTANCE.getMDatabase().close();
    }

    /** The account a sign-in on the server gives, as the app stores it after login. */
    private String signIn() throws Exception {
        Request request = new Request.Builder().url(server.getBaseUrl() + "/appuser/signin_third_party")
            .post(new FormBody.Builder().add("platform", "test").add("openId", "u1").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The identity comes from the data object of the server's JSON reply.
            return new JSONObject(response.body().string()).getJSONObject("data").getString("identity");
        }
    }

    private static HeartRate hr(long time, int bpm) {
        HeartRate r = new HeartRate();
        r.setMTime(time);
        r.setMBpm(bpm);
        return r;
    }

    private ListenableWorker.Result runWorker() {
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
            new WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        // doWork runs on the test thread and its Result is returned, so tests can compare it with
        // success().
        return new DataWorker(context, params).doWork();
    }

    @Test
    public void uploadsUnsyncedRowsAndMarksThemSynced() {
        heartRateDao.insert(Arrays.asList(hr(1000L, 70), hr(2000L, 72)));
        assertEquals(ListenableWorker.Result.success(), runWorker());
        JsonArray sent = server.uploaded(identity, Api.DATA_HEART_RATE);
        assertEquals(2, sent.size());
        // The server recorded both rows in their stored order, the second with bpm 72, and the
        // worker marked both synced.
        assertEquals(72, sent.get(1).getAsJsonObject().get("mBpm").getAsInt());
        assertEquals(0, heartRateDao.getListASC().size());
    }

    /** More rows than one batch go out in several requests until none is left. */
    @Test
    public void uploadsInBatchesUntilNothingIsLeft() {
        ArrayList<HeartRate> rows = new ArrayList<>();
        // 160 rows, one second apart, are more than one batch. bpm cycles through 60 + i % 40,
        // giving values 61 to 99 and then 60.
        for (int i = 1; i <= 160; i++) {
            rows.add(hr(i * 1000L, 60 + i % 40));
        }
        heartRateDao.insert(rows);
        runWorker();
        // All 160 rows reach the server and none stays unsynced, so the worker keeps sending
        // batches until the list is empty.
        assertEquals(160, server.uploaded(identity, Api.DATA_HEART_RATE).size());
        assertEquals(0, heartRateDao.getListASC().size());
    }

    /** A refused or failed upload leaves the rows unsynced, to be sent by a later run. */
    @Test
    public void refusedUploadKeepsRowsForTheNextRun() {
        heartRateDao.insert(Collections.singletonList(hr(1000L, 70)));
        AppUser stranger = new AppUser();
        stranger.setIdentity("not-an-account");
        // An identity the server never issued makes it refuse the upload, and the row stays
        // unsynced.
        SpStore.INSTANCE.getUserSp().put(AppUser.class.getName(), new Gson().toJson(stranger));
        runWorker();
        assertEquals(1, heartRateDao.getListASC().size());
        // the server out of reach: the same
        AppUser user = new AppUser();
        user.setIdentity(identity);
        SpStore.INSTANCE.getUserSp().put(AppUser.class.getName(), new Gson().toJson(user));
        server.stop();
        // Without this reset, the second run would fall inside the skip window and try nothing.
        // With it, the stopped server is what keeps the row unsynced.
        WorkerTimeStore.setLastWorkTime(0L);
        runWorker();
        assertEquals(1, heartRateDao.getListASC().size());
    }

    /** A second run within 10 s is skipped but still succeeds, so it is not retried. */
    @Test
    public void runsCloseTogetherUploadOnce() {
        // The first run, with nothing stored, still sets the last work time.
        runWorker();
        heartRateDao.insert(Collections.singletonList(hr(1000L, 70)));
        assertEquals(ListenableWorker.Result.success(), runWorker());
        // The second run comes within the skip window, so it still returns success but sends
        // nothing, and the row stays for a later run.
        assertEquals(0, server.uploaded(identity, Api.DATA_HEART_RATE).size());
        assertEquals(1, heartRateDao.getListASC().size());
    }
}

/*
 * Exercises the Room heart-rate DAO on a fresh database file. Rows with the same time replace each
 * other, and the upload list holds only unsynced rows in time order. getHeartRates covers a
 * half-open time range. Each test deletes the file and re-runs MyDb.init, and tearDown closes the
 * database.
 */
package com.telnevio.smartv3.db;

import static org.junit.Assert.assertEquals;

import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.entity.HeartRate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDbTest {
    @Before
    public void setUp() {
        RuntimeEnvironment.getApplication().deleteDatabase(MyDb.DB_NAME);
        MyDb.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        MyDb.INSTANCE.getMDatabase().close();
    }

    /**
     * The sync flag is 0 for unsynced and 1 for synced, as the upload list below shows.
     */
    private static HeartRate hr(long time, int bpm, int sync) {
        HeartRate r = new HeartRate();
        r.setMTime(time);
        r.setMBpm(bpm);
        r.setMIsSync(sync);
        return r;
    }

    /** A reading read twice from the watch is stored once, with the later value. */
    @Test
    public void sameTimeReplacesTheRow() {
        HeartRateDao dao = MyDb.INSTANCE.getMDatabase().heartRateDao();
        dao.insert(Arrays.asList(hr(1000L, 70, 0)));
        // Inserting a second row with time 1000 replaces the first, leaving one row with bpm 75.
        dao.insert(Arrays.asList(hr(1000L, 75, 0)));
        List<HeartRate> rows = dao.getHeartRates(0L, 2000L);
        assertEquals(1, rows.size());
        assertEquals(75, rows.get(0).getMBpm());
    }

    /** The upload list holds unsynced rows only, oldest first; an updated row leaves it. */
    @Test
    public void uploadListSkipsSyncedRows() {
        HeartRateDao dao = MyDb.INSTANCE.getMDatabase().heartRateDao();
        // Rows are inserted out of order, with the 2000 row already synced. getListASC returns
        // 1000 then 3000.
        dao.insert(Arrays.asList(hr(3000L, 80, 0), hr(1000L, 70, 0), hr(2000L, 60, 1)));
        List<HeartRate> pending = dao.getListASC();
        assertEquals(2, pending.size());
        assertEquals(1000L, pending.get(0).getMTime());
        assertEquals(3000L, pending.get(1).getMTime());
        pending.get(0).setMIsSync(1);
        // update writes the changed sync flag back, so the 1000 row leaves the upload list and
        // only the 3000 row remains.
        dao.update(pending.subList(0, 1));
        assertEquals(1, dao.getListASC().size());
        // the range is [start, end)
        assertEquals(2, dao.getHeartRates(1000L, 3000L).size());
    }
}

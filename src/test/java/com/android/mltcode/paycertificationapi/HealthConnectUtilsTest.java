/*
 * Checks how HealthConnectUtils.formatTimeRange shows a start and an end instant. The default
 * locale and time zone are fixed for each test and restored afterwards.
 */
package com.android.mltcode.paycertificationapi;

import static org.junit.Assert.assertEquals;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HealthConnectUtilsTest {
    private Locale locale;
    private TimeZone zone;

    @Before
    public void setUp() {
        locale = Locale.getDefault();
        zone = TimeZone.getDefault();
        // Fixing UK and UTC keeps the expected text the same on every machine.
        Locale.setDefault(Locale.UK);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
        TimeZone.setDefault(zone);
    }

    @Test
    public void aRecordsTimeRangeIsShownInItsOwnOffsetOrElseTheDevicesZone() {
        Instant start = Instant.parse("2026-03-01T09:05:00Z");
        Instant end = Instant.parse("2026-03-01T10:30:00Z");
        // The start has offset +2, so 09:05Z shows as 11:05. The end has no offset and falls back
        // to the UTC default, so 10:30Z stays 10:30.
        assertEquals("11:05 - 10:30",
                HealthConnectUtils.formatTimeRange(start, ZoneOffset.ofHours(2), end, null));
    }
}

/*
 * Checks under Robolectric that the app's resources load, by reading the application name string
 * through the test application.
 */
package com.telnevio.smartv3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        assertEquals("Co Fit", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}

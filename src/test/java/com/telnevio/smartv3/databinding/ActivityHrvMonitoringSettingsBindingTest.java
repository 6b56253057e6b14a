/*
 * Inflates the HRV monitoring settings layout through its generated binding with the app theme.
 * The test checks that the fields point at the inflated views, and that binding a root without
 * those views fails with the missing id in the message.
 */
package com.telnevio.smartv3.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.telnevio.smartv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityHrvMonitoringSettingsBindingTest {
    /**
     * The views take attributes from the app theme, so inflating through the bare application
     * context could fail.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void bindsItsLayoutAndNamesAMissingView() {
        ActivityHrvMonitoringSettingsBinding binding =
                ActivityHrvMonitoringSettingsBinding.inflate(LayoutInflater.from(context));
        // The root field and getRoot() are the same view object.
        assertSame(binding.getRoot(), binding.root);
        assertEquals(R.id.item_interval, binding.itemInterval.getId());
        assertNotNull(binding.itemHeader.getTvTitle());

        try {
            // An empty LinearLayout has none of the layout's ids. bind therefore throws a
            // NullPointerException whose message ends with the id of item_header, the view it
            // reports as missing.
            ActivityHrvMonitoringSettingsBinding.bind(new LinearLayout(context));
            fail("a layout without the views must not bind");
        } catch (NullPointerException e) {
            assertTrue(e.getMessage(), e.getMessage().endsWith(":id/item_header"));
        }
    }
}

/*
 * Checks the Health Connect settings screen together with HealthConnectPermissionsActivity.
 * Ticking the box, or pressing a per-type button, starts the permissions screen for a result with
 * a request code that names the permission set. That screen asks for the set's permissions,
 * finishes with the granted list under "result", and the settings screen keeps its box ticked once
 * that result arrives. The test plays each hop by hand with Robolectric shadows, idling the main
 * looper after each step so posted work runs.
 */
package com.telnevio.smartv3.ui.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CompoundButton;

import com.example.health.data.HealthConnectManager;
import com.example.health.data.HealthConnectStandIn;
import com.example.health.presentation.HealthConnectPermissionsActivity;
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModel;
import com.telnevio.smartv3.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

/** Ticking "Health Connect" asks Health Connect for the write permissions; once they are granted the box stays ticked. */
@RunWith(RobolectricTestRunner.class)
public class HealthConnectActivityTest {
    private final HealthConnectStandIn healthConnect = new HealthConnectStandIn();

    @Before
    public void setUp() {
        PackageInfo healthConnectApp = new PackageInfo();
        // Installing a package under HEALTH_CONNECT makes Health Connect count as present, so the
        // screen offers the permission flow.
        healthConnectApp.packageName = HealthConnectActivity.HEALTH_CONNECT;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(healthConnectApp);
        HealthConnectStandIn.publishSystemService();
        HealthConnectManager.setClientProvider(c -> healthConnect);
    }

    private static CompoundButton box(HealthConnectActivity activity) {
        return activity.findViewById(R.id.check_health_connect);
    }

    @Test
    public void tickingTheBoxRequestsAndKeepsThePermissions() {
        ActivityController<HealthConnectActivity> screen = Robolectric.buildActivity(HealthConnectActivity.class).setup();
        HealthConnectActivity activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is granted yet, so the box starts unticked.
        assertFalse(box(activity).isChecked());

        box(activity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(HealthConnectPermissionsActivity.class.getName(), asked.intent.getComponent().getClassName());
        // The box asks with the EXERCISE_SESSION request code.
        assertEquals(HealthConnectActivity.EXERCISE_SESSION, asked.requestCode);

        // The permissions screen hands the request to Health Connect, which grants all of it.
        ActivityController<HealthConnectPermissionsActivity> permissions =
            Robolectric.buildActivity(HealthConnectPermissionsActivity.class, asked.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(permissions.get()).getLastRequestedPermission();
        // The expected set comes from ExerciseSessionViewModel for the same code. Both arrays are
        // sorted because the order of the requested permissions is not compared.
        String[] wanted = new ExerciseSessionViewModel(new HealthConnectManager(activity))
            .getPermissions(ExerciseSessionViewModel.EXERCISE_SESSION).toArray(new String[0]);
        Arrays.sort(wanted);
        String[] requested = request.requestedPermissions.clone();
        Arrays.sort(requested);
        assertArrayEquals(wanted, requested);
        int[] results = new int[requested.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // The grant is recorded in healthConnect as well as in the result array, so later
        // permission checks through the client also see it.
        healthConnect.getGranted().addAll(Arrays.asList(requested));
        permissions.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the result comes in, the permissions screen finishes on its own.
        assertTrue(permissions.get().isFinishing());

        Intent answer = shadowOf(permissions.get()).getResultIntent();
        ArrayList<String> granted = answer.getStringArrayListExtra("result");
        // The result intent lists every wanted permission as granted.
        assertEquals(wanted.length, granted.size());
        // receiveResult hands the permissions screen's result code and intent back to the settings
        // screen, which ticks the box.
        shadowOf(activity).receiveResult(asked.intent, shadowOf(permissions.get()).getResultCode(), answer);
        assertTrue(box(activity).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        // After the posted work runs, the box stays ticked because the client now reports the
        // permissions as granted.
        assertTrue(box(activity).isChecked());
        screen.pause().stop().destroy();
    }

    /** Each button names its permission set to the permissions screen (sleep asks for the sleep write alone). */
    @Test
    public void sleepButtonAsksForTheSleepPermissionOnly() {
        ActivityController<HealthConnectActivity> screen = Robolectric.buildActivity(HealthConnectActivity.class).setup();
        HealthConnectActivity activity = screen.get();
        activity.findViewById(R.id.btn_on_sleep_sessions).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // The sleep button uses the SLEEP_SESSION request code.
        assertEquals(HealthConnectActivity.SLEEP_SESSION, asked.requestCode);

        ActivityController<HealthConnectPermissionsActivity> permissions =
            Robolectric.buildActivity(HealthConnectPermissionsActivity.class, asked.intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        String[] requested = shadowOf(permissions.get()).getLastRequestedPermission().requestedPermissions;
        // For that code the permissions screen asks for android.permission.health.WRITE_SLEEP and
        // nothing else.
        assertArrayEquals(new String[] {"android.permission.health.WRITE_SLEEP"}, requested);
        screen.pause().stop().destroy();
    }
}

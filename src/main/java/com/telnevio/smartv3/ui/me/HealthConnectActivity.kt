/*
 * Shows one checkbox that tracks whether every exercise-session Health Connect permission is
 * granted, and sends each button to a permission request for one data group. All requests go
 * through onPermission, which checks that Health Connect is installed or available for the running
 * API level. They then go to onLaunch, which opens the permissions screen only when some
 * permission is missing. The checkbox is set from three places: setCheckView once at start, a
 * one-second timer poll, and onActivityResult. All three read the exercise view model's permission
 * list through one shared HealthConnectManager.
 */
package com.telnevio.smartv3.ui.me

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.mltcode.paycertificationapi.isAppReadyForHealthConnect
import com.android.mltcode.paycertificationapi.isHealthConnectAvailable
import com.brinomex.androidbase.base.BaseActivity
import com.blankj.utilcode.util.LogUtils
import com.example.health.data.HealthConnectManager
import com.example.health.presentation.HealthConnectPermissionsActivity
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModel
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModelFactory
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModel
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModelFactory
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModel
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModelFactory
import com.telnevio.smartv3.R
import com.telnevio.smartv3.view.text.PFMedium
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch

class HealthConnectActivity : BaseActivity() {

    /**
     * Its getPermissions(code) supplies the permission set for every request code used here, not
     * only the exercise one.
     */
    var viewModel: ExerciseSessionViewModel? = null

    private var viewModelSleep: SleepSessionViewModel? = null

    private var viewModelInput: InputReadingsViewModel? = null

    /**
     * Created in init and passed to all three view model factories; later calls dereference it
     * with !!, so they need init to have run first.
     */
    var healthConnectManager: HealthConnectManager? = null

    /**
     * One timer thread that polls permission state; cancelled in onDestroy.
     */
    private val mTimer = Timer()

    private val abh_title_center by lazy { findViewById<PFMedium>(R.id.abh_title_center) }

    private val abh_title_other_right by lazy { findViewById<ImageView>(R.id.abh_title_other_right) }

    internal val check_health_connect by lazy { findViewById<AppCompatCheckBox>(R.id.check_health_connect) }

    override fun init(bundle: Bundle?) {
        healthConnectManager = HealthConnectManager(this)

        viewModel = ViewModelProvider(
            this,
            ExerciseSessionViewModelFactory(healthConnectManager!!)
        )[ExerciseSessionViewModel::class.java]

        viewModelSleep = ViewModelProvider(
            this,
            SleepSessionViewModelFactory(healthConnectManager!!)
        )[SleepSessionViewModel::class.java]

        viewModelInput = ViewModelProvider(
            this,
            InputReadingsViewModelFactory(healthConnectManager!!)
        )[InputReadingsViewModel::class.java]
    }

    override fun layoutId() = R.layout.activity_health_connect

    override fun initView() {
        abh_title_center.setText(R.string.health_connect)
        abh_title_other_right.setImageResource(R.drawable.icon_run_setting)
        setCheckView()
        // Polling starts after the one-off check, so the box keeps following permission changes
        // made elsewhere, such as in the settings opened from the title bar.
        onTime()
    }

    fun onCheckHealthConnect(view: View) {
        if (check_health_connect.isChecked) {
            // The box stays unchecked until the permissions are actually granted
            LogUtils.i("$TAG onPermission")
            check_health_connect.isChecked = false
            onPermission(EXERCISE_SESSION)
        } else {
            // Unchecking revokes the app's permissions instead of starting a request.
            lifecycleScope.launch {
                healthConnectManager?.revokePermissions(this@HealthConnectActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks; coroutines a tick already launched belong to
        // lifecycleScope, which is cancelled as the activity is destroyed.
        mTimer.cancel()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the exercise request updates the box here, and only when the returned list is
        // non-empty. Three names against three required permissions checks it, two against three
        // unchecks it, and a missing or empty list leaves it as it is.
        if (requestCode == EXERCISE_SESSION && resultCode == RESULT_CANCELED) {
            viewModel?.run {
                data?.getStringArrayListExtra("result")?.let {
                    if (it.isNotEmpty()) {
                        check_health_connect.isChecked = it.size == getPermissions(EXERCISE_SESSION).size
                        LogUtils.i("$TAG onResult${it.size == getPermissions(EXERCISE_SESSION).size}")
                    }
                }
            }
        }
    }

    fun onExerciseSessions(view: View) {
        onPermission(EXERCISE_SESSION)
    }

    fun onSleepSessions(view: View) {
        onPermission(SLEEP_SESSION)
    }

    fun onInputChanges(view: View) {
        LogUtils.i("$TAG onInputChanges")
        onPermission(DIFFERENTIAL_CHANGES)
    }

    fun onInputReadings(view: View) {
        LogUtils.i("$TAG onInputReadings")

        onPermission(INPUT_READINGS)
    }

    fun onTitleLeftClick(view: View) {
        finish()
    }

    fun onTitleRightOtherClick(view: View) {
        lifecycleScope.launch {
            healthConnectManager?.openSettings()
        }
    }

    private fun onPermission(code: Int) {
        // Below the level held in VERSION_23, a missing Health Connect app sends the user to the
        // store page. At or above it, an unavailable state ends the request with nothing shown.
        if (apiLevel < VERSION_23) {
            val status = isAppReadyForHealthConnect(
                mContext,
                HEALTH_CONNECT
            )
            if (status) {
                onLaunch(code)
            } else {
                // Health Connect is not installed: open its store page
                val bundle = Bundle()
                bundle.putString("mArg0", DOWNLOAD_URL)
                bundle.putParcelable("mArg2", null)
                bundle.putSerializable("mArg3", null)
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        } else {
            val status = isHealthConnectAvailable(this)
            if (status) {
                onLaunch(code)
            }
        }
    }

    private fun onLaunch(code: Int) {
        lifecycleScope.launch {
            viewModel?.run {
                // The request code doubles as the selector for getPermissions, so the permissions
                // screen and the later result refer to the same group; when everything is already
                // granted, nothing opens.
                val hasAllPermissions = healthConnectManager!!.hasAllPermissions(getPermissions(code))
                LogUtils.i("$TAG hasAllPermissions $hasAllPermissions")
                if (!hasAllPermissions) {
                    val bundle = Bundle()
                    // mArg1 carries the same code to the permissions screen that
                    // startActivityForResult uses as its request code.
                    bundle.putInt("mArg1", code)
                    val intent = Intent(this@HealthConnectActivity, HealthConnectPermissionsActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, code)
                }
            }
        }
    }

    private fun onTime() {
        // Runs at once and then every 1000 ms on the timer's own thread. Each tick launches into
        // lifecycleScope, whose default dispatcher is the main thread, so the checkbox is written
        // on the UI thread.
        mTimer.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch {
                    viewModel?.run {
                        check_health_connect.isChecked = healthConnectManager!!.hasAllPermissions(getPermissions(EXERCISE_SESSION))
                    }
                }
            }
        }, 0, 1000)
    }

    private fun setCheckView() {
        lifecycleScope.launch {
            viewModel?.run {
                // Unlike onPermission, this checks readiness whatever the API level; an app that
                // is not ready leaves the box unchecked without asking the manager.
                val isReady = isAppReadyForHealthConnect(
                    mContext,
                    HEALTH_CONNECT
                )
                if (isReady) {
                    check_health_connect.isChecked = healthConnectManager!!.hasAllPermissions(getPermissions(EXERCISE_SESSION))
                } else {
                    check_health_connect.isChecked = false
                }
            }
        }
    }

    private val apiLevel
        get() = Build.VERSION.SDK_INT

    companion object {
        const val TAG = "HealthConnectActivity"
        const val HEALTH_CONNECT = "com.google.android.apps.healthdata"
        const val DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.google.android.apps.healthdata&pcampaignid=web_share"
        /**
         * EXERCISE_SESSION through DIFFERENTIAL_CHANGES are 0 to 3. Each serves both as the
         * startActivityForResult request code and as the argument to getPermissions.
         */
        const val EXERCISE_SESSION = 0
        const val SLEEP_SESSION = EXERCISE_SESSION + 1
        const val INPUT_READINGS = SLEEP_SESSION + 1
        const val DIFFERENTIAL_CHANGES = INPUT_READINGS + 1
        const val SETTING = DIFFERENTIAL_CHANGES + 1
        /**
         * onPermission takes the install-check branch only when apiLevel is strictly lower than
         * this.
         */
        const val VERSION_23 = Build.VERSION_CODES.UPSIDE_DOWN_CAKE
    }

}

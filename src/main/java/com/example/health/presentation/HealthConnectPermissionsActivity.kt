/*
 * Asks Health Connect for a set of permissions chosen by the integer extra "mArg1", then hands the
 * granted set back to the caller and closes. onCreate reads that type, builds the manager and the
 * exercise-session view model, then calls RequestPermission. RequestPermission registers the
 * result launcher and an ON_START observer that starts the request. The callback passes the
 * granted permissions to onIntent, which returns them as the result.
 */
package com.example.health.presentation

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.example.health.data.HealthConnectManager
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModel
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModelFactory
import kotlinx.coroutines.launch

class HealthConnectPermissionsActivity : ComponentActivity() {

    private var healthConnectManager: HealthConnectManager? = null
    var viewModelExerciseSession: ExerciseSessionViewModel? = null

     var mType = 0;


    /**
     * Copies the set because putStringArrayListExtra needs an ArrayList; an empty grant gives an
     * empty list.
     */
    private fun getListData(datas: Set<String>) : ArrayList<String>{
        var listData = ArrayList<String>()
        for (item in datas){
            listData.add(item)
        }
        return listData;
    }
    private fun onIntent( result: Set<String>){
        val intent = Intent()
        intent.putStringArrayListExtra("result", getListData(result))
        // The result code is mType rather than a fixed status, so a caller can match the answer to
        // the type it asked for.
        setResult(mType, intent)
        finish()
    }

    /** Registered in onCreate, as the screen has no content of its own. */
    @SuppressLint("LongLogTag")
    fun RequestPermission() {
        val lifecycleOwner = this
        // Register the permissions callback, you can now call this.launch(PERMISSIONS)
        val requestPermissionActivityContract = viewModelExerciseSession!!.permissionsLauncher
        // Runs in onCreate because the activity result API needs registration before the activity
        // reaches STARTED.
        val requestPermissions = registerForActivityResult(requestPermissionActivityContract) { granted ->
            Log.i(TAG, " requestPermissions" + granted)
            onIntent(granted)
        }
        // Create a lifecycle observer that reacts on ON_START.
        var launched = false
        val observer = run {

            // This fires on every ON_START, but the permission request is launched only on the
            // first one.
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START && !launched) {
                    // Set before launching so that the activity coming back to the foreground
                    // after the permission screen does not ask again.
                    launched = true
                    Log.i(TAG, " ON_START")

                    lifecycleScope.launch {
                        requestPermissions.launch(viewModelExerciseSession!!.getPermissions(mType))
                    }
                }
            }
        }
        // Add the observer to the lifecycle (it ends with the activity).
        lifecycleOwner.lifecycle.addObserver(observer)
    }
    @SuppressLint("LongLogTag")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to 0 when the extra is absent.
        mType = this.intent.getIntExtra("mArg1", 0)
        Log.i(TAG, " mType " + mType)
        healthConnectManager = HealthConnectManager(this)
        val factory = ExerciseSessionViewModelFactory(healthConnectManager = healthConnectManager!!)
        viewModelExerciseSession = ViewModelProvider(
            this,
            factory
        ).get(ExerciseSessionViewModel::class.java)
        RequestPermission()
    }

    companion object {
        const val TAG = "HealthConnectPermissionsActivity"
    }
}

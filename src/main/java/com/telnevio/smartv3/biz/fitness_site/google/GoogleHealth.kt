/*
 * Drains batches of database records from BaseApplication.taskQueue and hands each batch to a
 * Health Connect upload method, chosen by the class of the batch's first element. initViewModels
 * builds a HealthConnectManager and gets the matching view models from ViewModelProvider, scoped
 * to the activity. postHealthConnectData calls reinit on the main thread whenever the model is
 * missing or cleared, so activity must be set before a sync starts. Each upload runs in the
 * model's viewModelScope, so the drain loop never waits for it and only pauses between batches.
 * syncJob keeps a second call from starting another drain loop while one is still running.
 */
package com.telnevio.smartv3.biz.fitness_site.google

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.android.mltcode.paycertificationapi.AppLogger
import com.android.mltcode.paycertificationapi.JobFactory
import com.android.mltcode.paycertificationapi.isEnabled
import com.brinomex.androidbase.base.BaseApplication
import com.example.health.data.HealthConnectManager
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModel
import com.example.health.presentation.screen.exercisesession.ExerciseSessionViewModelFactory
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModel
import com.example.health.presentation.screen.inputreadings.InputReadingsViewModelFactory
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModel
import com.example.health.presentation.screen.sleepsession.SleepSessionViewModelFactory
import com.example.health.presentation.screen.vitalsigns.VitalSignsViewModel
import com.example.health.presentation.screen.vitalsigns.VitalSignsViewModelFactory
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Weight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class  GoogleHealth {
    var activity: AppCompatActivity? = null
    /**
     * With Dispatchers.Unconfined, the loop starts on the caller's thread. After a suspension such
     * as withContext or delay, it carries on in whichever thread resumed it.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined + JobFactory.IO())
    private var healthConnectManager: HealthConnectManager? = null
    /**
     * These stay null until initViewModels runs while isEnabled() is true. The upload branches
     * apply !! to the view model and manager they need, so they rely on initViewModels having set
     * those together with healthConnectModel.
     */
    private var healthConnectModel: SmaHealthConnectModel? = null
    private var vitalSignsViewModel: VitalSignsViewModel? = null
    private var sleepSessionViewModel: SleepSessionViewModel? = null
    private var inputReadingsViewModel: InputReadingsViewModel? = null
    private var exerciseSessionViewModel: ExerciseSessionViewModel? = null
    constructor(activity: AppCompatActivity?){
        this.activity = activity
    }

    /**
     * Holds the drain coroutine so that postHealthConnectData can tell whether a drain is still in
     * progress.
     */
    var syncJob: Job? = null
    fun postHealthConnectData() {
        AppLogger.i("DataWorker GoogleHealth postHealthConnectData")
        if (! isEnabled()) {
            return
        }
        // A call made while a drain is active returns at once; the running loop will still pick up
        // anything queued before it finds the queue empty.
        if (syncJob?.isActive == true) {
            return
        }
        // Drain the queued record batches, pausing 5 seconds after each upload
        syncJob = scope.launch {
            // The loop ends the first time the queue is found empty. Batches queued after that
            // wait for the next call to postHealthConnectData.
            while (BaseApplication.taskQueue.isNotEmpty()) {
                val list = BaseApplication.taskQueue.take() as List<Any?>?
                if (list != null && list.isEmpty()) {
                    // An empty batch is skipped with no 5-second pause, so the next batch is taken
                    // at once.
                    continue
                }
                AppLogger.i("DataWorker postHealthConnectData list = ${list!!.first()!!.javaClass} , size=${list.size}")

                if(healthConnectModel == null || healthConnectModel!!.isCleared){
                    // ViewModelProvider lookups belong on the main thread, so the rebuild switches
                    // to Dispatchers.Main.immediate. The loop suspends until the rebuild is done.
                    withContext(Dispatchers.Main.immediate) {
                        reinit()
                    }
                }
                // The match is on the exact runtime class, so a subclass of one of these entities
                // falls through to else. Example: a list of HeartRate goes to
                // uploadHealthConnectHeartRate together with vitalSignsViewModel.
                when (list.first()!!.javaClass) {
                    Activity::class.java -> {
                        val model = healthConnectModel
                        // If the model is still null, for example because isEnabled() returned
                        // false during reinit, the batch has already been taken from the queue and
                        // is dropped.
                        if (model != null){
                            val exerciseSession = exerciseSessionViewModel!!
                            val healthManager = healthConnectManager!!
                            // The try covers only the launch call. The upload itself runs later
                            // inside viewModelScope, and the loop moves straight on to the delay.
                            try {
                                model.viewModelScope.launch {
                                    model.uploadHealthConnectWorkout(list, exerciseSession, healthManager)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }

                        }
                    }
                    Weight::class.java -> {

                        val model = healthConnectModel
                        if (model != null){
                            val inputReadings = inputReadingsViewModel!!
                            val healthManager = healthConnectManager!!
                            try {
                                model.viewModelScope.launch {
                                    model.uploadHealthConnectWeight(list, inputReadings, healthManager)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }

                        }
                    }
                    Sleep::class.java -> {
                        val model = healthConnectModel
                        if (model != null){
                            val sleepSession = sleepSessionViewModel!!
                            val healthManager = healthConnectManager!!
                            try {
                                model.viewModelScope.launch {
                                    model.uploadHealthConnectSleep(list, sleepSession, healthManager)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                            }

                        }
                    }
                    HeartRate::class.java -> {
                        val model = healthConnectModel
                        if (model != null){
                            // HeartRate, BloodOxygen and BloodPressure batches all go through the
                            // same vitalSignsViewModel, each with its own upload method on the
                            // model.
                            val vitalSigns = vitalSignsViewModel!!
                            val healthManager = healthConnectManager!!
                            try {
                                model.viewModelScope.launch {
                                    model.uploadHealthConnectHeartRate(list, vitalSigns, healthManager)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                                AppLogger.i("DataWorker uploadHealthConnectHeartRate e = $e")
                            }

                        }
                    }
                    BloodOxygen::class.java -> {
                        val model = healthConnectModel
                        if (model != null){
                            val vitalSigns = vitalSignsViewModel!!
                            val healthManager = healthConnectManager!!
                            try {
                                model.viewModelScope.launch {
                                    model.uploadHealthConnectOxygen(list, vitalSigns, healthManager)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                                AppLogger.i("DataWorker uploadHealthConnectHeartRate e = $e")
                            }

                        }
                    }
                    BloodPressure::class.java -> {
                        val model = healthConnectModel
                        if (model != null){
                            val vitalSigns = vitalSignsViewModel!!
                            val healthManager = healthConnectManager!!
                            try {
                                model.viewModelScope.launch {
                                    model.uploadHealthConnectPressure(list, vitalSigns, healthManager)
                                }
                            }catch (e: Exception){
                                e.printStackTrace()
                                AppLogger.i("DataWorker uploadHealthConnectPressure e = $e")
                            }

                        }
                    }

                    else -> {
                        // Batches of any other type are logged and dropped, but they still get the
                        // 5-second pause below.
                        AppLogger.i("DataWorker postHealthConnectData list = ${list.first()!!.javaClass} , size=${list.size} , not support")
                    }
                }

                // Because uploads are not awaited, this pause is the only spacing between batches.
                // Example: with three non-empty batches queued, the loop takes about 15 seconds
                // before it finds the queue empty and ends.
                delay(5000)
            }
        }


    }

    fun releaseResources() {
    }
    /**
     * Does nothing when isEnabled() is false and requires activity to be non-null.
     * ViewModelProvider returns the existing view models for the same activity until they are
     * cleared. A repeated call creates a new HealthConnectManager, but view models that already
     * exist keep the manager their factory was first built with.
     */
    fun initViewModels(){

        if (isEnabled()){
            healthConnectManager = HealthConnectManager(activity!!)
            healthConnectModel = ViewModelProvider(
                activity!!,
                SmaHealthConnectModel.HealthConnectModelFactory(activity)
                )[SmaHealthConnectModel::class.java]

            exerciseSessionViewModel = ViewModelProvider(
                activity!!,
                ExerciseSessionViewModelFactory(healthConnectManager!!)
            )[ExerciseSessionViewModel::class.java]

            sleepSessionViewModel = ViewModelProvider(
                activity!!,
                SleepSessionViewModelFactory(healthConnectManager!!)
            )[SleepSessionViewModel::class.java]

            inputReadingsViewModel = ViewModelProvider(
                activity!!,
                InputReadingsViewModelFactory(healthConnectManager!!)
            )[InputReadingsViewModel::class.java]

            vitalSignsViewModel = ViewModelProvider(
                activity!!,
                VitalSignsViewModelFactory(healthConnectManager!!)
            )[VitalSignsViewModel::class.java]
        }

    }
    /**
     * Called from the drain loop on the main thread; it rebuilds everything through
     * initViewModels.
     */
    fun reinit(){
        initViewModels()
    }

}

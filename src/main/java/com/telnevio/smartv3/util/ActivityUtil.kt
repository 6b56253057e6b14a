/*
 * Activity helpers that toggle orientation or restore it from a saved preference, plus coroutine
 * launchers tied to lifecycleScope. The two launchers use repeatOnLifecycle. It cancels the block
 * when the owner falls below the given state and starts it again from scratch when the owner
 * returns to that state.
 */
package com.telnevio.smartv3.util

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.SPUtils

fun AppCompatActivity.toggleOrientation() {
    // Requests the orientation opposite to the one the configuration reports.
    val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    requestedOrientation = if (isLandscape) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

// 在 STARTED 状态时重复执行 block
fun LifecycleOwner.repeatLifeCycle(block: suspend CoroutineScope.() -> Unit) {
    // The outer launch stays suspended inside repeatOnLifecycle until the lifecycle is destroyed.
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

// 通用协程收集扩展
fun <T> LifecycleOwner.collectInLifecycle(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED, // 默认在 STARTED 状态时收集
    collector: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(state) { // 核心：在此状态 active，否则自动取消
            flow.collect(collector)
        }
    }
}
fun AppCompatActivity.applySavedOrientation() {
    // A missing key defaults to true, so portrait is forced until the preference is saved as
    // false.
    val portrait = SPUtils.getInstance().getBoolean("screen_orientation_portrait", true)

    val orientation = when {
        // A saved false gives UNSPECIFIED rather than LANDSCAPE, which leaves the orientation to
        // the system instead of forcing landscape.
        !portrait -> {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        else -> {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    requestedOrientation = orientation
}

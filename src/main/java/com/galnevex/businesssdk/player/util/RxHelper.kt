package com.galnevex.businesssdk.player.util

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

object RxHelper {
    /** Work on the IO threads, results on the main thread. */
    @JvmStatic
    fun <T : Any> threadScheduler(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /** Runs [action] on an IO thread; failures are logged. */
    @JvmStatic
    fun asyncSingleCreate(action: Runnable): Disposable =
        Single.fromCallable { action.run() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { com.galnevex.businesssdk.utils.Logger.e("RxHelper", "async task failed", it) })
}

/*
 * Decides whether to show the free translation time dialog and shows it, acting as a DialogHandler
 * with priority 6. shouldShow reads the stored user, requests free time from the translation API
 * and adds every entry's remainDuration into remainTime. show passes that total to the fragment
 * and suspends until the dialog is dismissed, so shouldShow must run first.
 */
package com.telnevio.smartv3.dialog.handler

import androidx.fragment.app.FragmentActivity
import com.android.mltcode.paycertificationapi.DialogHandler
import com.android.mltcode.paycertificationapi.RetrofitProvider
import com.android.mltcode.paycertificationapi.SpStore
import com.google.gson.Gson
import com.telnevio.smartv3.dialog.GiftTranslationDialogFragment
import com.telnevio.smartv3.model.AppUser
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class GiftTranslationHandler : DialogHandler(priority = 6) {

    private var remainTime = 0f

    override suspend fun shouldShow(): Boolean {
        // The reset keeps a failed or empty check from carrying an earlier total into show.
        remainTime = 0f
        val appUser =
            Gson().fromJson(SpStore.userSp.getString(AppUser::class.java.name), AppUser::class.java)
                ?: AppUser()
        if (appUser.identity.isEmpty()) return false

        val response = RetrofitProvider.createTranslationApi().fetchFreeTime(appUser.identity)
        return if (response.isSuccess) {
            val freeList = response.data?.freeList
            if (!freeList.isNullOrEmpty()) {
                // 累加每个 freeList 里的 remainDuration
                freeList.forEach { entity -> remainTime += entity.remainDuration }
                // For example, entries of 30.5 and 0 add up to 30.5 and return true, while entries
                // that are all 0 return false.
                remainTime > 0
            } else {
                false
            }
        } else {
            false
        }
    }

    override suspend fun show(activity: FragmentActivity) {
        suspendCancellableCoroutine<Unit> { cont ->
            GiftTranslationDialogFragment().apply {
                onDismissAction = { cont.resume(Unit) }
                setFreeTime(remainTime)
            }.show(activity.supportFragmentManager, "giftTranslation")
        }
    }
}

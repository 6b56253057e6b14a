/*
 * Handles the user record returned by the server in two modes. In check-only mode it saves
 * third-party login details for project 2, may show a WeChat logout popup, and copies a non-empty
 * phone into the stored user. Otherwise it compares the record with the locally stored user. If
 * local height or weight is missing, the server user is saved and parsed by the activity. If not,
 * blanks in the server user are filled from local values before it is saved and the personal
 * information screen opens.
 */
package com.telnevio.smartv3.ui.main

import com.android.mltcode.paycertificationapi.SpStore
import com.android.mltcode.paycertificationapi.ResultCallback
import com.google.gson.Gson
import com.blankj.utilcode.util.ToastUtils
import com.telnevio.smartv3.R
import com.telnevio.smartv3.model.AppUser

class UpdateUserInfoCallback(
    private val checkOnly: Boolean,
    private val activity: BaseMainActivity,
    private val requestUser:AppUser
) : ResultCallback<AppUser> {
    override fun handleError(error: String) {

    }

    override fun handleResponse(user: AppUser?) {
        // The local copy is read from objectEditorSp, while every write below goes to userSp; if
        // Gson yields null, an empty AppUser is used.
        val localUser = SpStore.objectEditorSp.getString(AppUser::class.java.name).let {
            Gson().fromJson(it, AppUser::class.java)
        } ?: AppUser()
        if (checkOnly) {
            user?.thirdPlatform?.run {
                // Only project 2 stores the open id and the replaced flag, which defaults to 0
                // when absent.
                if (projectId == 2) {
                    SpStore.defaultSp.put("OID_OPENID_DATA",user.thirdPlatform?.openId)
                    SpStore.defaultSp.put("OID_WE_CHAT_IS_REPLACED", user.thirdPlatform?.replaced?:0)
                    // A null union id does not trigger the popup; the id must be present but
                    // empty, and the platform must equal exactly "We Chat".
                    if (user.thirdPlatform?.unionId?.isEmpty() == true && user.thirdPlatform?.platform == "We Chat") {
                        activity.showWeChatOutLoginPopup()
                    }
                }
            }
            user?.phone?.let { phone ->
                if (phone.isEmpty()) return
                // The phone is written only when a stored user already parses; otherwise nothing
                // is saved.
                SpStore.userSp.getString(AppUser::class.java.name).let {
                    Gson().fromJson(it, AppUser::class.java)
                }?.let {
                    it.phone = phone
                    SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(it))
                }
            }
            return
        }
        // A zero in either field picks this branch; for example, height 170 with weight 0 saves
        // the server user as it is.
        if (localUser.height == 0f || localUser.weight == 0f) {
            // In both branches the unit comes from the request user and overrides the server's
            // value.
            user?.unit = requestUser.unit
            SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(user))
            activity.parseUserInfo(user)
        } else {
            ToastUtils.showLong(R.string.check_personal_data)
            user?.let {
                // Server values win unless they are empty or zero, and they are replaced only by
                // non-empty or non-zero local values.
                if (it.nickname.isEmpty() && localUser.nickname.isNotEmpty()) {
                    it.nickname = localUser.nickname
                }
                if (it.birthday.isEmpty() && localUser.birthday.isNotEmpty()) {
                    it.birthday = localUser.birthday
                }
                if (it.height == 0f && localUser.height != 0f) {
                    it.height = localUser.height
                }
                if (it.weight == 0f && localUser.weight != 0f) {
                    it.weight = localUser.weight
                }
            }
            user?.unit = requestUser.unit
            SpStore.userSp.put(AppUser::class.java.name, Gson().toJson(user))
            activity.toPersonalInformationActivity()
        }
    }
}

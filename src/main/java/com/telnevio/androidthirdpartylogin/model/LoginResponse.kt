/*
 * Holds the result of a third-party login and moves it between Android components as a Parcelable.
 * Only platform, openID, accessToken, extInfo and unionId go into the parcel, so refreshToken,
 * email, displayName and wxCode come back as empty strings once it is read.
 */
package com.telnevio.androidthirdpartylogin.model

import android.os.Parcel
import android.os.Parcelable

class LoginResponse(
    var platform: String = "",
    var openID: String = "",
    var accessToken: String = "",
    var refreshToken: String = "",
    var email: String = "",
    var displayName: String = "",
    var extInfo: String  = "",
    var unionId: String = "",
    var wxCode: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "LoginResponse(platform='$platform', openID='$openID', accessToken='$accessToken')" + ", unionId='$unionId')"
    }

    /**
     * Writes the same five fields, in the same order, that the Parcel constructor reads, and the
     * two lists must stay in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(platform)
        parcel.writeString(openID)
        parcel.writeString(accessToken)
        parcel.writeString(extInfo)
        parcel.writeString(unionId)
    }

    /**
     * Every property is a non-null String, so a parcel from writeToParcel never holds null, and
     * the !! calls do not throw on one.
     */
    constructor(parcel: Parcel) : this(
        platform = parcel.readString()!!,
        openID = parcel.readString()!!,
        accessToken = parcel.readString()!!,
        extInfo = parcel.readString()!!,
        unionId = parcel.readString()!!
    )

    /**
     * Android finds the creator through the static field that this companion object named CREATOR
     * produces.
     */
    companion object CREATOR : Parcelable.Creator<LoginResponse> {
        override fun newArray(size: Int): Array<LoginResponse?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): LoginResponse {
            return LoginResponse(parcel)
        }
    }
}

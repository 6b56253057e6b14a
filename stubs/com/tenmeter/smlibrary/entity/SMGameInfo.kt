package com.tenmeter.smlibrary.entity

import android.os.Parcel
import android.os.Parcelable

/** Stand-in of the motion-game SDK (no registry serves it): one game of its store. */
class SMGameInfo(var gameId: Int = 0, var gameName: String = "") : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(gameId)
        dest.writeString(gameName)
    }

    override fun toString() = "SMGameInfo($gameId, $gameName)"

    companion object CREATOR : Parcelable.Creator<SMGameInfo> {
        override fun createFromParcel(source: Parcel) = SMGameInfo(source.readInt(), source.readString().orEmpty())
        override fun newArray(size: Int) = arrayOfNulls<SMGameInfo>(size)
    }
}

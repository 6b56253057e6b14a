package com.telnevio.smartv3.ui.contactpicker

import android.os.Parcel
import android.os.Parcelable

/** One phone number of a contact, as the picker hands it back. */
class PhoneNumber(var description: String = "", var number: String = "") : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeString(number)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PhoneNumber> {
        override fun createFromParcel(source: Parcel) =
            PhoneNumber(source.readString().orEmpty(), source.readString().orEmpty())

        override fun newArray(size: Int): Array<PhoneNumber?> = arrayOfNulls(size)
    }
}

/** A contact picked from the phone's address book: its id there, name and phone numbers. */
class ContactResult(
    var contactID: String = "",
    var displayName: String = "",
    var phoneNumbers: MutableList<PhoneNumber> = ArrayList(),
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactID)
        dest.writeString(displayName)
        dest.writeTypedList(phoneNumbers)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "ContactResult(contactID=$contactID, displayName=$displayName, phoneNumbers=${phoneNumbers.map { it.number }})"

    companion object CREATOR : Parcelable.Creator<ContactResult> {
        override fun createFromParcel(source: Parcel): ContactResult {
            val id = source.readString().orEmpty()
            val name = source.readString().orEmpty()
            val numbers = ArrayList<PhoneNumber>()
            source.readTypedList(numbers, PhoneNumber.CREATOR)
            return ContactResult(id, name, numbers)
        }

        override fun newArray(size: Int): Array<ContactResult?> = arrayOfNulls(size)
    }
}

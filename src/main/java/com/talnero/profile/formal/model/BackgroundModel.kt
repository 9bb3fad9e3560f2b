/*
 * Pairs a URL with a mutable selection flag and makes the pair Parcelable, writing the flag as an
 * int of 1 or 0 and then the URL.
 */
package com.talnero.profile.formal.model

import android.os.Parcel
import android.os.Parcelable

data class BackgroundModel(var isSelected: Boolean, val url: String) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, and any nonzero int counts as
     * selected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BackgroundModel> {
        override fun createFromParcel(parcel: Parcel): BackgroundModel {
            return BackgroundModel(parcel)
        }

        override fun newArray(size: Int): Array<BackgroundModel?> {
            return arrayOfNulls(size)
        }
    }
}

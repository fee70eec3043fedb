/*
 * Holds an invite group's name and numeric id. Gson reads it through the name and id keys, and it
 * is passed between components as a Parcelable. The parcel is written and read in the same order,
 * name then id. Two groups are equal when both fields match.
 */
package com.sydato.android.admin.guideinvite.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AdminInviteGroup(
        @field:SerializedName("name") val name: String,
        @field:SerializedName("id") val id: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is AdminInviteGroup && other.name == name && other.id == id
    }

    companion object CREATOR : Parcelable.Creator<AdminInviteGroup> {
        override fun createFromParcel(parcel: Parcel): AdminInviteGroup {
            // The non-null assertion holds for parcels from writeToParcel, because name is a
            // non-null String.
            return AdminInviteGroup(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<AdminInviteGroup?> {
            return arrayOfNulls(size)
        }
    }
}

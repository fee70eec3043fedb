/*
 * Holds one leaderboard entry, which Gson fills through the serialized names and which is passed
 * between Android components as a Parcelable. The Parcel constructor must read fields in exactly
 * the order that writeToParcel writes them, and CREATOR rebuilds instances through that
 * constructor. Equality and hashing both use only id, score, last name and first name.
 */
package com.sydato.models.feed

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.sydato.util.ComparisonUtil

class LeaderboardTopScorer : Parcelable {
    @SerializedName("id")
    var id = 0

    @SerializedName("score")
    var score = 0

    @SerializedName("avatar")
    var avatarUrl = ""

    @SerializedName("visible")
    var visible = true

    @SerializedName("last_name")
    var lastName = ""

    @SerializedName("first_name")
    var firstName = ""

    constructor() {}
    constructor(`in`: Parcel) {
        id = `in`.readInt()
        score = `in`.readInt()
        avatarUrl = `in`.readString() ?: ""
        // The boolean is only written on API Q and later, so the read uses the same check to keep
        // the stream aligned. On older versions, visible keeps its default of true after
        // unparceling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            visible = `in`.readBoolean()
        }
        lastName = `in`.readString() ?: ""
        firstName = `in`.readString() ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (o == null || LeaderboardTopScorer::class.java.isAssignableFrom(o.javaClass) == false) {
            return false
        }

        val other = o as? LeaderboardTopScorer
        // Two distinct instances with equal fields compare equal.
        return (other != null
                && ComparisonUtil.equals(id, other?.id)
                && ComparisonUtil.equals(score, other?.score)
                && ComparisonUtil.equals(lastName, other?.lastName)
                && ComparisonUtil.equals(firstName, other?.firstName))
    }

    /**
     * Mixes the same four fields that equals compares, so equal entries hash alike. For example,
     * id 2 and score 5 give 31 * 2 + 5 = 67 before the two names are folded in.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + score
        result = 31 * result + lastName.hashCode()
        result = 31 * result + firstName.hashCode()

        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(score)
        dest.writeString(avatarUrl)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(visible)
        }
        dest.writeString(lastName)
        dest.writeString(firstName)
    }

    companion object CREATOR : Parcelable.Creator<LeaderboardTopScorer> {
        override fun createFromParcel(parcel: Parcel): LeaderboardTopScorer {
            return LeaderboardTopScorer(parcel)
        }

        override fun newArray(size: Int): Array<LeaderboardTopScorer?> {
            return arrayOfNulls(size)
        }
    }

}

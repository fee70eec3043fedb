/*
 * Extends a Posting with the list of top scorers, which Gson fills from top_scorers and which the
 * Parcel round trip carries after the Posting fields. The Parcel constructor lets Posting read its
 * part first and then reads the list in the init block. This matches writeToParcel, which writes
 * the Posting part before the list.
 */
package com.sydato.models.feed.card

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.sydato.models.feed.LeaderboardTopScorer
import com.sydato.util.ComparisonUtil

import java.util.ArrayList

class LeaderboardSnapshot(`in`: Parcel) : Posting(`in`) {
    @SerializedName("top_scorers")
    var topScorers: MutableList<LeaderboardTopScorer>? = ArrayList<LeaderboardTopScorer>()

    init {
        `in`.readList(topScorers!!, LeaderboardSnapshot::class.java.classLoader)
    }

    override fun createStringToHash(): StringBuilder {
        val returnValue = super.createStringToHash()

        if (topScorers?.isNotEmpty() == true) {
            for (topScorer in topScorers!!) {
                // Each scorer adds its id in list order, so ids 4 and 9 append
                // TOPSCORERID4TOPSCORERID9.
                val topScorerIdId = String.format("TOPSCORERID%d", topScorer.id)
                returnValue.append(topScorerIdId)
            }
        }

        return returnValue
    }

    override fun equals(o: Any?): Boolean {
        if (o == null || LeaderboardSnapshot::class.java.isAssignableFrom(o.javaClass) == false) {
            return false
        }

        val other = o as? LeaderboardSnapshot
        return (super.equals(o) && ComparisonUtil.equals(topScorers, other?.topScorers))
    }

    override fun hashCode(): Int {
        // The list hash is multiplied by 31, and the hash of the CREATOR companion object is added
        // to it. A null list counts as 0.
        return 31 * (if (topScorers != null) topScorers.hashCode() else 0) + CREATOR.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeList(topScorers)
    }

    companion object CREATOR : Parcelable.Creator<LeaderboardSnapshot> {
        override fun createFromParcel(parcel: Parcel): LeaderboardSnapshot {
            return LeaderboardSnapshot(parcel)
        }

        override fun newArray(size: Int): Array<LeaderboardSnapshot?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Answers block questions about the current user from two lists: entries the user made against
 * others, whose target is read from the nullable user field, and entries others made against the
 * user, identified by requestorId. Lookups scan linearly and stop at the first match, and
 * isBlocklisted combines them with the ban flag.
 */
package com.sydato.attendees.blocklist

import com.sydato.models.BlocklistUser
import com.sydato.persistence.util.GlobalsUtil

data class BlocklistInfo(
    private val isUserBanned: Boolean,
    private val userBlockedOthers: List<BlocklistUser>,
    private val othersBlockedUser: List<BlocklistUser>
) {
    /**
     * The set drops ids that appear in both directions, and its order follows insertion, so
     * blocked ids come first.
     */
    fun getAllBlocklistUserIds(): List<Int> {
        val allBlocklistUserIds = mutableSetOf<Int>()
        allBlocklistUserIds.addAll(getListOfBlockedUserIds())
        allBlocklistUserIds.addAll(getListOfUserIdsBlockingCurrentUser())
        return allBlocklistUserIds.toList()
    }
    fun getListOfBlockedUserIds(): List<Int> {
        val blacklist = ArrayList<Int>()
        for (block in userBlockedOthers) {
            // Entries with a null user are skipped, so the result may be shorter than the list.
            block.user?.also {
                blacklist.add(it.userId)
            }
        }
        return blacklist
    }

    fun getListOfUserIdsBlockingCurrentUser(): List<Int> {
        val blacklist = ArrayList<Int>()
        for (block in othersBlockedUser) {
            blacklist.add(block.requestorId)
        }
        return blacklist
    }

    fun getUserBlacklistId(otherUserId: Int): Int {
        for (block in userBlockedOthers) {
            if (block.user?.userId == otherUserId) {
                return block.blacklistId
            }
        }
        // -1 means no matching entry, and isBlocklisted tests against it.
        return -1
    }

    fun ifBlockedByUser(otherUserId: Int): Boolean {
        for (block in othersBlockedUser) {
            if (block.requestorId == otherUserId) {
                return true
            }
        }
        return false
    }

    fun isCurrentUserBanned(): Boolean = isUserBanned

    fun isBlockedByCurrentUser(otherUserId: Int): Boolean {
        for (block in userBlockedOthers) {
            val blacklistedUser = block.user
            if (blacklistedUser?.userId == otherUserId) {
                return true
            }
        }
        return false
    }

    fun isBlocklisted(otherUserId: Int): Boolean {
        // With no current user this returns false even when the ban flag is set.
        return if (GlobalsUtil.CURRENT_USER != null) {
            isCurrentUserBanned()
                    || getUserBlacklistId(otherUserId) != -1
                    || ifBlockedByUser(otherUserId)
        } else {
            false
        }
    }
}

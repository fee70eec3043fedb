/*
 * Loads the current user's ban status and block lists for the current guide and publishes them
 * together as one BlocklistInfo through a StateFlow. refreshBlocklistInfo runs the three blocking
 * request methods in parallel on the IO dispatcher, waits for all of them, then swaps the combined
 * result into the flow, so collectors only ever see whole snapshots. The state lives in this
 * singleton, so every holder of the repository shares it. The guide and user are read from
 * GlobalsUtil on each call.
 */
package com.sydato.attendees.blocklist

import com.sydato.attendees.NetworkingApi
import com.sydato.models.BlocklistUser
import com.sydato.models.PaginatedResponse
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

@Singleton
class BlocklistRepository @Inject constructor() {
    private val api: NetworkingApi = RetrofitProvider.newBuilderApi(NetworkingApi::class.java)
    /**
     * guideId is read at each request, as the singleton outlives the guide it was built in; -1
     * marks "no guide", and every request then returns its empty result without calling the API.
     */
    private val guideId get() = GlobalsUtil.GUIDE?.guideId ?: -1L

    /**
     * Starts as not banned with both lists empty, and stays that way until the first refresh
     * succeeds.
     */
    private val _blocklistInfo = MutableStateFlow(BlocklistInfo(false, emptyList(), emptyList()))
    val blocklistInfo: StateFlow<BlocklistInfo> = _blocklistInfo.asStateFlow()

    // region Request methods
    // Is the current user on this guide's ban list?
    private fun requestBanStatus(): Boolean {
        if (guideId != -1L) {
            val bannedUsers = ArrayList<BlocklistUser>()
            // execute() blocks, so this must run off the main thread. Retrofit's body() is null
            // for a non-2xx response, and the as? cast then gives null, so a failed status yields
            // false rather than an exception.
            val response = api.getBannedUser(
                guideId.toString(),
                BlocklistUser.Type.BANNED.type,
                GlobalsUtil.CURRENT_USER!!.id.toString(),
            ).execute().body() as? PaginatedResponse<BlocklistUser>
            if (response != null && response.results != null) {
                bannedUsers.addAll(response.results)
            }
            // Only exactly one record counts, and it must name the current user; zero or several
            // results return false.
            if (bannedUsers.size == 1) {
                val blocklistUser = bannedUsers[0]
                if (blocklistUser.user != null && blocklistUser.user.userId == GlobalsUtil.CURRENT_USER!!.id) {
                    return true
                }
            }
        }
        return false
    }

    // Who blocked the current user?
    private fun requestOthersBlockedUser(): List<BlocklistUser> {
        var response: PaginatedResponse<BlocklistUser>?
        if (guideId != -1L) {
            val ret = ArrayList<BlocklistUser>()
            response = api.getOthersBlockedUser(
                guideId.toString(),
                BlocklistUser.Type.BLOCKED.type,
                GlobalsUtil.CURRENT_USER!!.id.toString(),
            ).execute().body() as? PaginatedResponse<BlocklistUser>
            // Follows each page's next link until it is null, so pages of 20, 20 and 5 give 45
            // entries. If a later page's body is null, the loop stops and returns what it has
            // collected so far.
            while (response != null && response.results != null) {
                ret.addAll(response.results)
                if (response.next == null) {
                    break
                }
                response = api.getMoreOthersBlockedUser(response.next).execute().body() as? PaginatedResponse<BlocklistUser>
            }
            return ret
        }
        return ArrayList()
    }

    // Who did the current user block?
    private fun requestUserBlockedOthers(): List<BlocklistUser> {
        var response: PaginatedResponse<BlocklistUser>?
        if (guideId != -1L) {
            val ret = ArrayList<BlocklistUser>()
            response = api.getUserBlockedOthers(
                guideId.toString(),
                BlocklistUser.Type.BLOCKED.type,
                GlobalsUtil.CURRENT_USER!!.id.toString(),
            ).execute().body() as? PaginatedResponse<BlocklistUser>
            // Paginates the same way as requestOthersBlockedUser, but uses the follow-up call for
            // this list.
            while (response != null && response.results != null) {
                ret.addAll(response.results)
                if (response.next == null) {
                    break
                }
                response = api.getMoreUserBlockedOthers(response.next).execute().body() as? PaginatedResponse<BlocklistUser>
            }
            return ret
        }
        return ArrayList()
    }
    // endregion

    suspend fun refreshBlocklistInfo() {
        try {
            // The IO dispatcher is needed because every request method calls the blocking
            // execute().
            withContext(Dispatchers.IO) {
                // Without a user there is nothing to ask for, and the state is left as it was. The
                // !! in the request methods relies on this check.
                if (GlobalsUtil.CURRENT_USER == null) return@withContext
                // All three requests start at once, so a refresh takes about as long as the
                // slowest one.
                val isBannedUser = async { requestBanStatus() }
                val usersBlockedByUser = async { requestUserBlockedOthers() }
                val whoBlockedUser = async { requestOthersBlockedUser() }

                // If another refresh writes between the read and compareAndSet, the loop re-reads
                // and retries. Repeated await() calls return the already completed values and
                // issue no new requests.
                while (true) {
                    val current = _blocklistInfo.value
                    val result = current.copy(
                        isUserBanned = isBannedUser.await(),
                        userBlockedOthers = usersBlockedByUser.await(),
                        othersBlockedUser = whoBlockedUser.await(),
                    )
                    if (_blocklistInfo.compareAndSet(current, result)) break
                }
            }
        } catch (e: IOException) {
            // A request that failed (offline, timed out) leaves the previous state unchanged.
        }
    }
}

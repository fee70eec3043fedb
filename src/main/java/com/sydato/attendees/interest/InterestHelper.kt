/*
 * Fetches the interests of the current guide on a background thread and hands them to the listener
 * on the main thread. doInBackground runs loadInterests, which writes the shared interestsList
 * field and then returns it. loadInterests may first fill interestsList from the per-guide cache,
 * when that cache was checked under a minute ago. It then always asks the server. A returned list
 * replaces interestsList and, when it is non-empty, the cached copy.
 */
package com.sydato.attendees.interest

import android.content.Context
import android.os.AsyncTask
import com.sydato.attendees.NetworkingApi
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.Interest
import com.sydato.persistence.cache.InterestCache
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import java.io.IOException
import java.util.concurrent.TimeUnit

class InterestHelper(private val context: Context, private val listener: Listener) : AsyncTask<Void?, Void?, List<Interest>>() {
    private val api: NetworkingApi = RetrofitProvider.newBuilderApi(NetworkingApi::class.java)
    private var interestsList: List<Interest> = emptyList()
    /**
     * Null when no guide is loaded; every cache step is then skipped and only the server result is
     * used.
     */
    private val interestCache: InterestCache? = aCache()
    private val DATA_UPDATE_INTERVAL_MS = TimeUnit.MINUTES.toMillis(1)

    private val threadName = "InterestHelper"

    private fun cacheInterests(list: List<Interest>) {
        // An empty server list leaves both the cached entries and the last-checked time untouched.
        if(list.isEmpty()) {
            return
        }

        // The new list is written only if clearing the cache succeeded, but the check time is
        // updated either way.
        if (interestCache?.deleteAll(true) == true) {
            interestCache.write(list)
        }

        interestCache?.updateLastTimeChecked()
    }

    /**
     * Loads the interests from the cache when it is recent, then from the server.
     */
    private fun loadInterests() {
        if (interestCache != null && shouldLoadFromCache(interestCache.lastTimeChecked)) {
            interestsList = loadInterestsFromCache()
        }

        val result = try {
            // The safe cast turns a body that is not a list into null, so it is handled like a
            // failed request.
            api.getInterests("${GlobalsUtil.GUIDE_ID}").execute().body() as? List<Interest>
        } catch (e: IOException) {
            null
        }


        if (result != null) {
            cacheInterests(result)
            this.interestsList = result
        } else {
            // The cached list, or an empty one, is kept and delivered when the request fails or
            // the body is missing or is not a list.
            CrashLogger.log("Null interests")
        }
    }

    private fun loadInterestsFromCache(): List<Interest> {
        return if (interestCache != null && interestCache.count() > 0) {
            val list: List<Interest>? = interestCache.readAll()
            if (list != null) {
                list
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    private fun aCache(): InterestCache? {
        val guideId: String? = GlobalsUtil.GUIDE?.guideId?.toString()

        val cache: InterestCache? = if (guideId != null) {
            InterestCache(context, guideId)
        } else {
            null
        }
        return cache
    }

    override fun doInBackground(vararg params: Void?): List<Interest> {
        Thread.currentThread().name = threadName
        loadInterests()
        return interestsList
    }

    override fun onPostExecute(result: List<Interest>?) {
        super.onPostExecute(result)
        if (result != null) {
            listener.onInterestDataFetched(result)
        }

    }

    private fun shouldLoadFromCache(lastTimeChecked: Long): Boolean {
        // A value of 0 means the cache was never checked. For example, a check 30000 ms ago is
        // under the 60000 ms interval, so the cache is used.
        return lastTimeChecked != 0L && System.currentTimeMillis() - lastTimeChecked < DATA_UPDATE_INTERVAL_MS
    }
}

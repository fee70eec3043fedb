/*
 * Fetches an inbox's messages over HTTP and turns them into Message objects. getMessageFromGears
 * builds the URL, adds the ApiUtils headers and, when the session holds data, an AUTHORIZATION
 * header. It then reads the body as a JSON array. fetchLatestMessages runs this on the IO
 * dispatcher and converts each array entry with Message.fromJson.
 */
package com.sydato.android.repo

import android.content.Context
import android.text.TextUtils
import com.sydato.android.di.IoDispatcher
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.Message
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.ApiUtils
import com.sydato.rest.Settings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.apache.commons.io.IOUtils
import org.json.JSONArray
import org.json.JSONException
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessagesRemoteDataSource @Inject constructor(
    val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    companion object {

        /**
         * Example: inboxId 3, product "abc" and minId -1 give apiHost +
         * "/service/v2/guides/abc/messages/?inbox_id=3&min_id=-1".
         */
        private fun makeMessageRequestUrl(context: Context, inboxId: Int, productIdentifier: String, minId: Long): URL {
            try {
                val apiHost = Settings.getAPIHost(context)
                val path = String.format("/service/v2/guides/%s/messages/", productIdentifier)

                var urlString = apiHost + path
                urlString += String.format("?inbox_id=%d&min_id=%d", inboxId, minId)
                return URL(urlString)
            } catch (e: MalformedURLException) {
                // Wrapped as unchecked, so a bad URL escapes getMessageFromGears instead of
                // reaching its IOException handler.
                throw RuntimeException(e)
            }

        }

        @JvmStatic
        fun getMessageFromGears(context: Context, inboxId: Int, productIdentifier: String, minId: Long): JSONArray {
            try {
                // Initialize request
                val url = makeMessageRequestUrl(context, inboxId, productIdentifier, minId)
                val request = url.openConnection()
                ApiUtils.setHeaders(request)
                val data = BaseSessionState.getInstance().data
                // The header is sent only when the session's data string is non-empty.
                if (!TextUtils.isEmpty(data)) {
                    request.setRequestProperty("AUTHORIZATION", data)
                }

                // Perform request
                val response = request.inputStream.use { IOUtils.toString(it) }
                return JSONArray(response)
            } catch (e: JSONException) {
                e.printStackTrace()
                return JSONArray()
            } catch (e: IOException) {
                e.printStackTrace()
                return JSONArray()
            }

        }
    }

    suspend fun fetchLatestMessages(inboxId: Int, minId: Long, guide: Guide): List<Message> = withContext(ioDispatcher) {

        val productIdentifier = guide.productIdentifier

        val messages = getMessageFromGears(context, inboxId, productIdentifier, minId)

        val result = ArrayList<Message>()
        // Indexes over the array; optJSONObject returns null for an entry that is not an object.
        for (i in 0 until messages.length()) {
            result.add(Message.fromJson(messages.optJSONObject(i)))
        }

        result
    }
}

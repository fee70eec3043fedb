package com.sydato.chat.conversation

import android.content.Context
import android.os.Debug
import android.util.Log
import com.sydato.util.FileUtils
import com.sydato.util.filelrucache.AndroidFileLRUCache
import com.sydato.util.filelrucache.FileLRUCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import com.twilio.chat.ErrorInfo
import com.twilio.chat.Message
import com.twilio.chat.ProgressListener
import com.twilio.chat.StatusListener
import java.io.BufferedOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch

class TwilioMediaRequestHandler(private val context: Context) : RequestHandler() {
    /**
     * The cap is 100 × 1024 × 1024 = 104,857,600 bytes, under the "twilio_media" name.
     */
    private val fileCache: FileLRUCache = AndroidFileLRUCache(context, "twilio_media", 100L * 1024 * 1024)

    init {
        // Each construction overwrites the shared companion cache, so uploads go to the most
        // recently created handler's cache.
        cache = fileCache as AndroidFileLRUCache
    }

    private fun log(message: String) {
        Log.d("TwilioMediaRequestHandl", message)
    }

    override fun canHandleRequest(data: Request): Boolean {
        // The host carries the media sid, so a request is accepted only with this scheme and a
        // non-empty host.
        return data.uri.scheme == scheme && !data.uri.host.isNullOrEmpty()
    }

    @Throws(IOException::class)
    override fun load(request: Request, networkPolicy: Int): RequestHandler.Result? {
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger()
        }
        val sid = request.uri.host!!
        // The sid must already be registered through addMedia, even for a cache hit, because this
        // lookup comes first and !! throws otherwise.
        val media = mediaMap[sid]!!
        if (fileCache.hasFile(sid)) {
            val file = fileCache.getFile(sid)!!
            return RequestHandler.Result(file.inputStream(), Picasso.LoadedFrom.DISK)
        }

        val tempFile = FileUtils.createTempFile(context)
        val bufferedOutputStream = BufferedOutputStream(FileOutputStream(tempFile))
        var failed = false

        // The latch is released by whichever arrives, onError or onCompleted, and the load thread
        // waits on it.
        val countDownLatch = CountDownLatch(1)
        media.download(bufferedOutputStream, object : StatusListener() {
            override fun onSuccess() {
            }

            override fun onError(errorInfo: ErrorInfo) {
                super.onError(errorInfo)
                log(errorInfo.message)
                failed = true
                countDownLatch.countDown()
            }
        }, object : ProgressListener() {
            override fun onProgress(bytes: Long) {
                // Example: 512 bytes of a 2048-byte file logs 0.25.
                log("sid: ${sid} progress: ${bytes.toFloat() / media.size.toFloat()}")
            }

            override fun onCompleted(s: String?) {
                log("sid: ${sid} complete!")
                countDownLatch.countDown()
            }

            override fun onStarted() {
                log("sid: ${sid} started")
            }
        })

        // Block until the download completes or fails
        countDownLatch.await()
        // The stream is flushed and closed only after the latch opens, once the download has
        // finished writing.
        bufferedOutputStream.flush()
        bufferedOutputStream.close()
        // A failed download removes the temp file and returns null to Picasso.
        if (failed) {
            tempFile.delete()
            return null
        }
        // The result is read back from the cache, because the temp file is deleted right after the
        // put.
        fileCache.putFile(sid, tempFile)
        tempFile.delete()
        return RequestHandler.Result(fileCache.getFile(sid)!!.inputStream(), Picasso.LoadedFrom.NETWORK)
    }

    companion object {
        private val mediaMap = ConcurrentHashMap<String, Message.Media>()
        var cache: AndroidFileLRUCache? = null
        val scheme = "twilio-image"

        @JvmStatic
        fun addMedia(media: Message.Media) {
            mediaMap.put(media.sid, media)
        }

        @JvmStatic
        fun makeUriForMedia(media: Message.Media): String {
            return scheme + "://" + media.sid
        }
    }
}

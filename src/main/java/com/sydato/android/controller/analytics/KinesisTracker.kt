/*
 * Records analytics events as newline-terminated JSON in a Kinesis Firehose recorder and submits
 * the stored records on a repeating 30-second main-thread timer while in the foreground, plus once
 * on backgrounding. trackEvent filters each event by its guide, then merges the persisted
 * DataStore properties, device defaults and the event's own properties into one record. Submission
 * runs on the IO dispatcher. A separate in-memory map holds queued events by key until they are
 * dequeued. isEnabled gates the queue, property and tracking methods, and foreground and
 * background calls should alternate, since each foreground call posts one more timer.
 */
package com.sydato.android.controller.analytics

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import com.google.gson.Gson
import com.sydato.analytics.AnalyticsTracker
import com.sydato.analytics.TrackerEvent
import com.sydato.android.R
import com.sydato.crashlogger.CrashLogger
import com.sydato.persistence.guideset.GuideSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

class KinesisTracker(context: Context) : AnalyticsTracker {

    private val scope: CoroutineScope = MainScope()
    private val dataStore: DataStorePreferenceAPIImpl = DataStorePreferenceAPIImpl(context)

    private var isEnabled = true
    /**
     * Keyed by event name or by an explicit caller key; enqueuing under an existing key replaces
     * the earlier event.
     */
    private val events = mutableMapOf<String, TrackerEvent>()

    private val flushInterval = 30000L // 30 seconds in milliseconds
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Re-posts itself after every flush, so once started it repeats each flushInterval until
     * onApplicationBackground removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            flushEvents()
            handler.postDelayed(this, flushInterval)
        }
    }

    private val streamName: String = "guidebook_production_metrics_ingestion_stream-mobile"

    private val firehoseRecorder: KinesisFirehoseRecorder

    init {
        var enablePrefsKey = "enableAnalytics"
        PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean(enablePrefsKey, false)
        // isEnabled is taken from this resource flag alone and is not changed afterwards.
        isEnabled = context.resources.getBoolean(R.bool.use_analytics)

        // Initialize the Amazon Kinesis Firehose recorder with its service region.
        val kinesisRecorderRegion: Regions = Regions.US_EAST_1
        val recorderCredentialsProvider = CognitoCachingCredentialsProvider(
            context,
            "YOUR_COGNITO_IDENTITY_POOL_ID",
            kinesisRecorderRegion
        )
        // Saved records are kept under the app cache directory until submitAllRecords sends them.
        firehoseRecorder = KinesisFirehoseRecorder(
            context.cacheDir,
            kinesisRecorderRegion,
            recorderCredentialsProvider
        )

    }

    /**
     * Builds a fresh map on every call, so "time" is the moment the record is assembled, formatted
     * in the device's default time zone with a numeric offset.
     */
    private fun defaultProperties(): Map<String, Any> {
        val props: MutableMap<String, Any> = LinkedHashMap()
        val format =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        props["time"] = format.format(Date())

        // Device info
        props["\$os"] = "Android"
        props["mp_lib"] = "android"
        // Each Build field falls back to "UNKNOWN" when null.
        props["\$os_version"] = if (Build.VERSION.RELEASE == null) "UNKNOWN" else Build.VERSION.RELEASE
        props["\$manufacturer"] = if (Build.MANUFACTURER == null) "UNKNOWN" else Build.MANUFACTURER
        props["\$brand"] = if (Build.BRAND == null) "UNKNOWN" else Build.BRAND
        props["\$model"] = if (Build.MODEL == null) "UNKNOWN" else Build.MODEL

        return props
    }

    private fun flushEvents() {
        scope.launch {
            submitAllRecords()
        }
    }

    /**
     * Uses guide_id when it is non-empty and positive, otherwise parses origin_guide_id; for
     * example, guide_id "0" with origin_guide_id "42" checks guide 42. Any unparsable or null
     * value ends in NumberFormatException and the event is tracked.
     */
    private fun shouldTrack(event: TrackerEvent): Boolean {
        val shouldLogGuideEvents: Boolean
        val guideIdStr = event.getProperty("guide_id")
        val originGuideStr = event.getProperty("origin_guide_id")

        var guideId = 0
        try {
            if (!TextUtils.isEmpty(guideIdStr) && guideIdStr!!.toInt() > 0) {
                guideId = guideIdStr.toInt()
            } else {
                guideId = Integer.parseInt(originGuideStr)
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            // Let it through at least
            return true
        }
        val guideSet = GuideSet.get()
        val guide = guideSet.getDownloadedWithId(guideId)

        // A guide that is not downloaded is tracked; a downloaded one is tracked only if its
        // summary exists and allows logging.
        shouldLogGuideEvents = guide == null || (guide.getSummary() != null && guide.getSummary().shouldLogEvents)
        return shouldLogGuideEvents
    }

    private suspend fun submitAllRecords() {
        // A failed submission is logged and swallowed, so the timer keeps running.
        withContext(Dispatchers.IO) {
            try {
                // Submit all pending records in Amazon Kinesis Firehose.
                firehoseRecorder.submitAllRecords()
            } catch (e: AmazonClientException) {
                CrashLogger.logException(e)
            }
        }
    }

    /**
     * Returns null when tracking is disabled or the key is absent, and removes the entry either
     * way.
     */
    override fun dequeueTrackingEvent(key: String): TrackerEvent? {
        if (isEnabled) {
            val event = events[key]
            events.remove(key)
            return event
        }
        return null
    }

    override fun enqueueTrackingEvent(event: TrackerEvent) {
        if (isEnabled) {
            events[event.getEventName()] = event
        }
    }

    override fun isTrackingEventQueued(key: String): Boolean {
        return isEnabled && events.containsKey(key)
    }

    /**
     * Stops the timer first so no scheduled flush follows the final one.
     */
    fun onApplicationBackground() {
        handler.removeCallbacks(runnable)
        flushEvents()
    }

    fun onApplicationForeground() {
        handler.postDelayed(runnable, flushInterval)
    }

    override fun registerPersistentProperty(key: String, value: String) {
        if (isEnabled) {
            scope.launch {
                dataStore.putPreference(stringPreferencesKey(key), value)
            }
        }
    }

    override fun registerPersistentPropertyOnce(key: String, value: String) {
        if (isEnabled) {
            scope.launch {
                dataStore.putPreferenceOnce(stringPreferencesKey(key), value)
            }
        }
    }

    /**
     * The record is only saved here and is sent on the next flush.
     */
    override fun trackEvent(event: TrackerEvent) {
        if (isEnabled) {
            if (shouldTrack(event)) {
                scope.launch {
                    val superProperties = dataStore.getAllPreferences()

                    val contextMap = superProperties.toMutableMap()

                    // Later putAll calls win: event properties override device defaults, which
                    // override persisted properties, so a persisted "time" is replaced.
                    contextMap.putAll(defaultProperties())
                    contextMap.putAll(event.getProperties())

                    val record = mapOf(
                        "event" to event.getEventName(),
                        "properties" to contextMap
                    )
                    val gson = Gson()
                    // The trailing newline separates consecutive records in the stream.
                    val data = gson.toJson(record) + "\n"
                    firehoseRecorder.saveRecord(data, streamName)
                }
            }
        }
    }

    override fun unregisterPersistentProperty(key: String) {
        if (isEnabled) {
            scope.launch {
                dataStore.removePreference(stringPreferencesKey(key))
            }
        }
    }

    /**
     * Stored under the given key instead of the event name, so lookups and dequeues must use this
     * key.
     */
    override fun enqueueTrackingEvent(key: String, event: TrackerEvent) {
        if (isEnabled) {
            events[key] = event
        }
    }

    override fun registerPersistentPropertyOnce(key: String, value: Int) {
        if (isEnabled) {
            scope.launch {
                dataStore.putPreferenceOnce(intPreferencesKey(key), value)
            }
        }
    }

}

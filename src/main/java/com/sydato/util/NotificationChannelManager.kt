/*
 * Registers a fixed set of notification channels with the system as soon as a manager is
 * constructed. The companion holds each channel's id and its string resource for the name, and the
 * constructor walks the two parallel arrays to create one channel per pair. initialize is the
 * entry point: it builds the manager, which creates the channels, and keeps it in instance.
 * Because creation happens in the constructor, initialize must run before any notification is
 * posted on one of these ids.
 */
package com.sydato.util

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.sydato.common.R

class NotificationChannelManager(context: Context) {

    /**
     * channelIds and channelNames are paired by index, so a new channel must be added at the same
     * position in both arrays. The loop walks channelIds.indices, so a names array shorter than
     * the ids array would throw.
     */
    private val channelIds: Array<String> = arrayOf(
        guideNotificationChannelId,
        messagesChannelId,
        alertsChannelId,
        connectionsChannelId,
        sessionRemindersChannelId,
        toursMediaChannelId,
        interactUploadsChannelId,
    )

    private val channelNames: Array<Int> = arrayOf(
        guideNotificationChannelNameRes,
        messagesChannelNameRes,
        alertsChannelNameRes,
        connectionsChannelNameRes,
        sessionRemindersChannelNameRes,
        toursMediaChannelNameRes,
        interactUploadsChannelNameRes,
    )

    init {
        // Notification channels exist only from Android 8.0 (API 26). On older versions the
        // constructor creates nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            for (i in channelIds.indices) {

                createChannel(
                    channelIds[i],
                    channelNames[i],
                    context,
                    notificationManager
                )

            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(
        channelId: String,
        @StringRes name: Int,
        context: Context,
        notificationManager: NotificationManager
    ) {

        val channelName = context.getString(name)
        // Every channel gets IMPORTANCE_DEFAULT, and its name is the resource string resolved in
        // the context's locale at the time of creation.
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )
        notificationManager.createNotificationChannel(channel)

    }

    companion object {

        /**
         * Reading instance before initialize has run throws UninitializedPropertyAccessException.
         */
        lateinit var instance: NotificationChannelManager


        /**
         * Each call builds a new manager, which runs channel creation again and replaces instance.
         * Creating a channel whose id already exists does not make a duplicate.
         */
        fun initialize(context: Context){

            instance = NotificationChannelManager(context)

        }

        @JvmStatic
        val guideNotificationChannelId : String =
            "guideNotificationChannel"

        @JvmStatic
        val messagesChannelId: String =
            "messagesChannel"

        @JvmStatic
        val alertsChannelId: String =
            "alertsChannel"

        @JvmStatic
        val connectionsChannelId: String =
            "connectionsChannel"

        /**
         * The system keys channels by these id strings, so changing one registers a new channel
         * instead of renaming the old one.
         */
        @JvmStatic
        val sessionRemindersChannelId: String =
            "sessionReminders"

        @JvmStatic
        val toursMediaChannelId : String =
            "tourMedia"

        @JvmStatic
        val interactUploadsChannelId : String =
            "interactUploads"




        @StringRes
        val guideNotificationChannelNameRes: Int =
            R.string.guide_notification_channel_name

        @StringRes
        val messagesChannelNameRes: Int =
            R.string.messages_channel_name

        @StringRes
        val alertsChannelNameRes: Int =
            R.string.alerts_channel_name

        @StringRes
        val connectionsChannelNameRes: Int =
            R.string.connections_channel_name

        @StringRes
        val sessionRemindersChannelNameRes: Int =
            R.string.session_reminders_channel_name


        @StringRes
        val toursMediaChannelNameRes: Int =
            R.string.tours_audio_channel_name

        @StringRes
        val interactUploadsChannelNameRes: Int =
            R.string.interact_uploads_channel_name




    }
}

/*
 * Posts a notification that arrives packed inside a broadcast intent. An intent adapter reads the
 * channel, notification and id extras. The channel is registered first on Android 8.0 and later,
 * and then the notification is shown under that id.
 */
package com.renrera.photoeditor.light.receiver

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.renrera.photoeditor.light.receiver.notification.NotificationReceiverIntentAdapter

class NotificationReceiver : BroadcastReceiver() {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            val adapter = NotificationReceiverIntentAdapter(intent)
            val notificationChannel = adapter.getNotificationChannel()

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The channel has to be created before notify, because from API 26 a notification
            // posted to a channel that is not registered is not shown.
            if (notificationChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val notification = adapter.getNotification()
            val id = adapter.getId()
            // Without a notification extra nothing is posted. The id falls back to 0 when the
            // extra is missing.
            notification?.let {
                notificationManager.notify(id, notification)
            }
        }
    }

    companion object {
        const val EXTRA_NOTIFICATION_CHANNEL: String = "EXTRA_NOTIFICATION_CHANNEL"
        const val EXTRA_NOTIFICATION: String = "EXTRA_NOTIFICATION"
        const val EXTRA_ID: String = "EXTRA_ID"
    }
}

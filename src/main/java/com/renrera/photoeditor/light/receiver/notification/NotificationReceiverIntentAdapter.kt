/*
 * Reads the channel, notification and id extras from a possibly null intent, using the receiver's
 * key constants. With no intent, both parcelables are null and the id is 0.
 */
package com.renrera.photoeditor.light.receiver.notification

import android.app.Notification
import android.app.NotificationChannel
import android.content.Intent
import com.renrera.photoeditor.light.receiver.NotificationReceiver

class NotificationReceiverIntentAdapter(private val intent: Intent?) {

    fun getNotificationChannel() =
        intent?.getParcelableExtra<NotificationChannel>(NotificationReceiver.EXTRA_NOTIFICATION_CHANNEL)

    fun getNotification() = intent?.getParcelableExtra<Notification>(NotificationReceiver.EXTRA_NOTIFICATION)

    fun getId() = intent?.getIntExtra(NotificationReceiver.EXTRA_ID, 0) ?: 0
}

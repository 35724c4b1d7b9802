/*
 * Contract pairing a notification id with its channel and the built platform notification.
 */
package com.renrera.photoeditor.light.managers.push_notification.data

import android.app.NotificationChannel

interface Notification {

    val notificationId: Int

    val notificationChannel: NotificationChannel

    val build: android.app.Notification
}

/*
 * Contract for scheduling a notification at a given time in milliseconds and cancelling all
 * scheduled ones.
 */
package com.renrera.photoeditor.light.managers.push_notification

import com.renrera.photoeditor.light.managers.push_notification.data.Notification

interface INotificationAlarmManager {

    fun setAlarm(notification: Notification, atMillis: Long)

    fun cancelAll()
}

/*
 * Schedules one premium-sale notification for each entry in an hours array, at today's noon plus
 * that many hours, and skips any time that has already passed.
 */
package com.renrera.photoeditor.light.managers.push_notification

import java.util.Calendar

class PremiumSaleNotificationSetter(
    private val notificationFactory: NotificationFactory,
    private val pushNotificationAlarmManager: PushNotificationAlarmManager
) {

    fun set(hours: Array<Int>) {
        hours.forEachIndexed { index, hour ->
            // Noon of the current day shifted by the given number of hours
            val alarmCalendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, 12)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                // Hours may be negative or exceed 24: 36 gives midnight at the start of the day
                // after tomorrow, and -2 gives 10:00 today.
                add(Calendar.HOUR, hour)
            }
            if (alarmCalendar.timeInMillis > System.currentTimeMillis()) {
                // The array index, not the hour, picks the notification, so a skipped entry leaves
                // its index unused instead of shifting the later ones.
                val notification = notificationFactory.createPremiumSaleNotification(index)
                pushNotificationAlarmManager.setAlarm(notification, alarmCalendar.timeInMillis)
            }
        }
    }
}

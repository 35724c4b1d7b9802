package com.renrera.photoeditor.light.managers.push_notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.renrera.photoeditor.light.managers.push_notification.data.Notification
import com.renrera.photoeditor.light.receiver.NotificationReceiver

class PushNotificationAlarmManager(private val context: Context) : INotificationAlarmManager {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    override fun setAlarm(notification: Notification, atMillis: Long) {
        val pendingIntent = getPendingIntentCancelCurrent(notification)
        // The alarm fires exactly at the wall-clock time, and on M and later it also wakes the
        // device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExact(
                AlarmManager.RTC_WAKEUP,
                atMillis,
                pendingIntent
            )
        } else {
            alarmManager.setExact(
                AlarmManager.RTC,
                atMillis,
                pendingIntent
            )
        }
    }

    override fun cancelAll() {
        val intent = Intent(context, NotificationReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.cancel(pendingIntent)
    }

    private fun getIntent(notification: Notification): Intent {
        val intent = Intent(context, NotificationReceiver::class.java)
        // These extra keys are the contract with NotificationReceiver. The channel is attached
        // only on O and later, where notification channels exist.
        intent.putExtra("EXTRA_NOTIFICATION", notification.build)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra("EXTRA_NOTIFICATION_CHANNEL", notification.notificationChannel)
        }
        intent.putExtra("EXTRA_ID", notification.notificationId)
        return intent
    }

    /**
     * The request code comes from the current time, so alarms set at different milliseconds stay
     * separate PendingIntents. FLAG_ONE_SHOT lets each one be used once.
     */
    private fun getPendingIntentCancelCurrent(notification: Notification) = PendingIntent.getBroadcast(
        context,
        System.currentTimeMillis().toInt(),
        getIntent(notification),
        PendingIntent.FLAG_ONE_SHOT
    )
}

package com.renrera.photoeditor.light.managers.push_notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.preference.PreferenceManager
import com.renrera.photoeditor.light.managers.push_notification.data.Notification
import com.renrera.photoeditor.light.receiver.NotificationReceiver

class PushNotificationAlarmManager(private val context: Context) : INotificationAlarmManager {

    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * The ids of the notifications whose alarms are set, kept in default shared preferences so
     * that any instance can cancel them.
     */
    private var alarmIds: Set<String>
        get() = PreferenceManager.getDefaultSharedPreferences(context).getStringSet(ALARM_IDS_KEY, emptySet())!!
        set(value) = PreferenceManager.getDefaultSharedPreferences(context).edit().putStringSet(ALARM_IDS_KEY, value).apply()

    override fun setAlarm(notification: Notification, atMillis: Long) {
        val pendingIntent = getOneShotPendingIntent(notification.notificationId, getIntent(notification), 0)
        alarmIds = alarmIds + notification.notificationId.toString()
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

    /**
     * Looks up the PendingIntent that setAlarm set for each id, without creating one: an alarm
     * that already fired has used up its one-shot PendingIntent.
     */
    override fun cancelAll() {
        val intent = Intent(context, NotificationReceiver::class.java)
        alarmIds.forEach { id ->
            getOneShotPendingIntent(id.toInt(), intent, PendingIntent.FLAG_NO_CREATE)?.let {
                alarmManager.cancel(it)
                it.cancel()
            }
        }
        alarmIds = emptySet()
    }

    private fun getIntent(notification: Notification): Intent {
        val intent = Intent(context, NotificationReceiver::class.java)
        // These extra keys are the contract with NotificationReceiver. The channel is attached
        // only on O and later, where notification channels exist.
        intent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION, notification.build)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(NotificationReceiver.EXTRA_NOTIFICATION_CHANNEL, notification.notificationChannel)
        }
        intent.putExtra(NotificationReceiver.EXTRA_ID, notification.notificationId)
        return intent
    }

    /**
     * The request code is the notification id, so each notification has its own PendingIntent.
     * FLAG_ONE_SHOT lets each one be used once.
     */
    private fun getOneShotPendingIntent(id: Int, intent: Intent, flags: Int) = PendingIntent.getBroadcast(
        context,
        id,
        intent,
        PendingIntent.FLAG_ONE_SHOT or flags
    )

    companion object {
        private const val ALARM_IDS_KEY = "ALARM_IDS"
    }
}

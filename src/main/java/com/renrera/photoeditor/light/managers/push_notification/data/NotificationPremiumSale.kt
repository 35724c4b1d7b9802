/*
 * Builds a sale push that opens StartActivity on the premium screen. The builder is configured
 * once at construction, the init block then adds the small icon, and each read of build produces a
 * fresh Notification from that builder. The channel getter makes a new high-importance
 * NotificationChannel on every read and needs Android O or later.
 */
package com.renrera.photoeditor.light.managers.push_notification.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.constants.Screen
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity

class NotificationPremiumSale(
        private val context: Context,
        override val notificationId: Int,
        private val number: Int
) : Notification {

    /**
     * This calls the pendingIntent getter during construction, which works because the getter has
     * no backing field and only reads constructor parameters, and those are already set.
     */
    private val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setContentTitle(context.getString(R.string.push_notification_title))
            .setContentText(context.getString(R.string.push_notification_text))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

    @get:RequiresApi(api = Build.VERSION_CODES.O)
    override val notificationChannel: NotificationChannel
        get() = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH)

    /**
     * Runs after builder is initialized, because it follows it in declaration order.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_launcher)
            builder.setColor(context.resources.getColor(R.color.colorAccent))
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher)
        }
    }

    override val build: android.app.Notification
        get() = builder.build()

    private val pendingIntent: PendingIntent
        get() {
            val intent = Intent(context, StartActivity::class.java)
            // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
            // makes StartActivity the root of a fresh task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra(Extra.SCREEN_AFTER_LOAD.name, Screen.PREMIUM)
            intent.putExtra(Extra.SCREEN_AFTER_SKIP.name, Screen.START)
            intent.putExtra(Extra.SCREEN_ON_BACK.name, Screen.START)
            intent.putExtra(Extra.IS_FORCE_LOADING.name, true)
            intent.putExtra(Extra.HAS_SALE.name, true)
            intent.putExtra(Extra.PUSH_NUMBER.name, number)
            // Extras are ignored when PendingIntents are matched, so using notificationId as the
            // request code keeps pushes with different ids from sharing one intent.
            return PendingIntent.getActivity(context, notificationId, intent, 0)
        }

    companion object {
        private const val CHANNEL_ID = "NOTIFICATION_PREMIUM_SALE"
        private const val CHANNEL_NAME = "VIDEO_EDITOR_CHANNEL"
    }
}

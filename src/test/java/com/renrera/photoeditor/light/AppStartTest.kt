/*
 * Checks, in a Robolectric run, the launcher screen, the sale alarms the app schedules, and what
 * follows when those alarms fire and a notification is tapped. scheduled() reads the alarms
 * through the AlarmManager shadow as time and notification-id pairs, and these are compared with
 * expectedAlarms. The fire test calls NotificationReceiver directly with the saved intents, then
 * follows the tap to PremiumActivity and the push event captured by Logged.
 */
package com.renrera.photoeditor.light

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.Button
import com.renrera.photoeditor.light.constants.Event
import com.renrera.photoeditor.light.constants.EventParameter
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.constants.Screen
import com.renrera.photoeditor.light.managers.PremiumSaleManager
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import com.renrera.photoeditor.light.receiver.NotificationReceiver
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@Config(shadows = [Logged::class])
class AppStartTest : OnDevice() {

    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val alarms get() = shadowOf(alarmManager)

    @Test
    fun launcherOpensStartWithItsStartButton() {
        val activity = open()

        assertTrue(activity is StartActivity)
        val button = activity.findViewById<Button>(R.id.btnStart)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Start", button.text.toString())
    }

    /** Each scheduled alarm's time with the notification id that it posts. */
    private fun scheduled() = alarms.scheduledAlarms.sortedBy { it.triggerAtTime }
            .map { it.triggerAtTime to shadowOf(it.operation).savedIntent.getIntExtra(NotificationReceiver.EXTRA_ID, -1) }

    @Test
    fun appSetsOneSaleAlarmPerOffsetAheadOfTodaysNoonAndARestartKeepsThatSet() {
        val started = scheduled()

        // The clock is read on both sides of onCreate because the app's own "now" lies between the
        // two readings, and offsets already past are dropped, so one of the two expected lists
        // must match.
        val before = System.currentTimeMillis()
        app.onCreate()
        val after = System.currentTimeMillis()

        val set = scheduled()
        assertTrue("$set", set == expectedAlarms(before) || set == expectedAlarms(after))
        // The set after the second onCreate equals the one scheduled at start, so a restart
        // neither adds nor drops alarms.
        assertEquals(started, set)
        assertTrue(alarms.scheduledAlarms.all { it.type == AlarmManager.RTC_WAKEUP })
    }

    /** The offsets from today's noon that lie after now, each with its index as the notification id. */
    private fun expectedAlarms(now: Long): List<Pair<Long, Int>> {
        val noon = Calendar.getInstance().apply {
            timeInMillis = now
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        // Example: at 15:00, noon plus 6 hours is 18:00 today and stays, so all six remain with
        // ids 0 to 5. At 20:00, 18:00 is past and is dropped, leaving five alarms with ids 1 to 5,
        // since the index is taken before filtering.
        return listOf(6, 24, 30, 48, 72, 96).mapIndexed { index, hours -> noon + hours * HOUR to index }.filter { it.first > now }
    }

    @Test
    fun firedAlarmsPostTheirSaleNotificationsWhoseTapsOpenPremiumWithTheSaleAndTheirNumber() {
        // At least five alarms are always scheduled, since every offset from 24 hours up lies
        // after now, so two are there to fire.
        val fired = alarms.scheduledAlarms.take(2).map { shadowOf(it.operation).savedIntent }
        fired.forEach { NotificationReceiver().onReceive(app, it) }

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val posted = fired.map { notifications.getNotification(it.getIntExtra(NotificationReceiver.EXTRA_ID, -1)) }
        val notification = posted.last()
        assertEquals("NOTIFICATION_PREMIUM_SALE", notification.channelId)
        assertEquals(notification.channelId, notifications.notificationChannels.single().id)
        assertEquals("Premium at half price", shadowOf(notification).contentTitle)
        assertEquals("Get Premium now with a 50% discount.", shadowOf(notification).contentText)
        // The push number in each tap intent is expected to be the notification id plus one, so id
        // 0 gives push number 1.
        val numbers = fired.map { it.getIntExtra(NotificationReceiver.EXTRA_ID, -1) + 1 }
        assertEquals(numbers, posted.map { shadowOf(it.contentIntent).savedIntent.getIntExtra(Extra.PUSH_NUMBER.name, -1) })

        // An install id is set before the tap is opened. With it, StartActivity is expected to
        // finish itself and start PremiumActivity.
        InstallIdManager(app).installId = "installed"
        val start = open(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(start.isFinishing)
        val premium = nextStarted()!!
        assertEquals(PremiumActivity::class.java.name, premium.component!!.className)
        assertEquals(Screen.EDITOR, premium.getSerializableExtra(Extra.SCREEN_AFTER_SKIP.name))
        assertEquals(Screen.START, premium.getSerializableExtra(Extra.SCREEN_ON_BACK.name))
        open(premium)
        assertTrue(PremiumSaleManager(app).hasSale())
        // Only the ENTER_FROM_PUSH event that carries parameters is checked, and its INDEX must be
        // the push number of the last fired notification.
        val push = Logged.events.first { it.first == Event.ENTER_FROM_PUSH.name && it.second != null }
        assertEquals(numbers.last(), push.second!!.getInt(EventParameter.INDEX.name))
    }

    companion object {
        private const val HOUR = 3_600_000L
    }
}

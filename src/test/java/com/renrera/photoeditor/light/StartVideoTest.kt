package com.renrera.photoeditor.light

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.VideoView
import com.android.billingclient.api.Store
import com.renrera.photoeditor.light.constants.Event
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.managers.PremiumSaleManager
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import com.renrera.photoeditor.light.presentation.start_video.ui.StartVideoActivity
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@Config(shadows = [Logged::class])
class StartVideoTest : OnDevice() {

    private lateinit var intro: StartVideoActivity

    /**
     * Reads the TextSwitcher's current child, the one on display, rather than the switcher itself;
     * a child that is not a TextView fails with ClassCastException.
     */
    private fun text(id: Int) = (intro.findViewById<TextSwitcher>(id).currentView as TextView).text.toString()
    private val button get() = intro.findViewById<Button>(R.id.btnStart)
    /**
     * Keeps only the first element of each logged pair, so the lists compared below are of event
     * names such as Event.FIRST_PREMIUM_SCREEN_SHOW.name.
     */
    private val events get() = Logged.events.map { it.first }

    private fun assertScreen(title: Int, text: Int, label: Int) {
        assertEquals(app.getString(title), text(R.id.tsTitle))
        assertEquals(app.getString(text), text(R.id.tsDesc))
        assertEquals(app.getString(label), button.text.toString())
    }

    @Test
    fun cancellationsStepToTheInterstitialAndSkipOpensAForceLoadedStart() {
        intro = open(Intent(app, StartVideoActivity::class.java)) as StartVideoActivity
        assertScreen(R.string.app_name, R.string.start_app_text_1, R.string.start_app_btn_1)
        assertEquals("https://media.example/video/intro.mp4", shadowOf(intro.findViewById<VideoView>(R.id.videoView)).videoURIString)

        // No Store.buyNextFlow here, so nextFlowBuys stays false and any purchase flow the stub
        // client runs ends USER_CANCELED; the stub posts that result to the main looper, hence
        // run() before asserting.
        button.performClick()
        run()
        assertScreen(R.string.start_app_title_2, R.string.start_app_text_2, R.string.start_app_btn_2)
        assertTrue(button.isClickable)

        button.performClick()
        run()
        // Neither click bought anything; the test requires the second to lead on to the
        // interstitial, logged as THIRD_PREMIUM_ADS_SHOWN after the two show and click pairs.
        assertEquals(listOf(Event.FIRST_PREMIUM_SCREEN_SHOW, Event.FIRST_PREMIUM_SCREEN_CLICK, Event.SECOND_PREMIUM_SCREEN_SHOW,
                Event.SECOND_PREMIUM_SCREEN_CLICK, Event.THIRD_PREMIUM_ADS_SHOWN).map { it.name }, events)
        assertEquals(View.GONE, intro.findViewById<View>(R.id.progressBarContainer).visibility)

        intro.findViewById<View>(R.id.tvSkip).performClick()
        assertEquals(Event.TRIAL_PERIOD_SKIPPED.name, events.last())
        val start = nextStarted()!!
        assertTrue(start.getBooleanExtra(Extra.IS_FORCE_LOADING.name, false))
        // An install id is stored before StartActivity opens; with it present, running pending
        // work must start no further activity.
        InstallIdManager(app).installId = "installed"
        assertTrue(open(start) is StartActivity)
        run()
        assertNull(nextStarted())
    }

    @Test
    fun leavingWhileTheInterstitialLoadsStopsWaitingForIt() {
        val before = timers()
        val controller = Robolectric.buildActivity(StartVideoActivity::class.java, Intent(app, StartVideoActivity::class.java)).setup()
        intro = controller.get()
        button.performClick()
        run()
        button.performClick()
        // Runs only the next main-looper task, so leaving happens while work started by the second
        // click is still partly pending.
        shadowOf(Looper.getMainLooper()).runOneTask()
        intro.onBackPressed()
        controller.destroy()

        // The pause gives threads stopped on destroy time to end; the set difference is empty only
        // if every thread timers() reports now was already there before, e.g. before {A} and now
        // {A, B} fails with {B}.
        Thread.sleep(200)
        assertEquals(emptySet<Thread>(), timers() - before)
    }

    @Test
    fun purchaseOnSaleBuysTheSaleSubscription() {
        PremiumSaleManager(app).setSale(true)
        Store.buyNextFlow()
        intro = open(Intent(app, StartVideoActivity::class.java)) as StartVideoActivity

        button.performClick()
        run()

        // With the sale on, the only product the store owns afterwards must be premium_sale.
        assertEquals(listOf("premium_sale"), Store.owned())
        assertTrue(intro.isFinishing)
    }

    @Test
    fun purchaseIsRecordedByTheTrackerAndOpensStart() {
        Store.buyNextFlow()
        intro = open(Intent(app, StartVideoActivity::class.java)) as StartVideoActivity

        button.performClick()
        run()

        assertEquals("Thank you! You have Premium access.", ShadowToast.getTextOfLatestToast())
        assertTrue(intro.isFinishing)
        assertEquals(StartActivity::class.java.name, nextStarted()!!.component!!.className)
        val installId = InstallIdManager(app).installId!!
        // The trailing & pins the id exactly: for id abc, /application/purchase?id=abc&x=1 matches
        // but /application/purchase?id=abcd&x=1 does not.
        assertTrue(tracking.requests.any { it.startsWith("/application/purchase?id=$installId&") })
    }
}

/*
 * Drives PremiumActivity through its flows with Logged installed as the Facebook logger shadow. It
 * checks the logged events, the tracking server's requests, the sale alarms, toasts and the result
 * returned to the caller. Each test opens the screen through openPremium, which keeps the activity
 * in a field so the helper getters read its views. run() advances the main looper so billing and
 * ad callbacks arrive before the assertions.
 */
package com.renrera.photoeditor.light

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextSwitcher
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Store
import com.renrera.photoeditor.light.constants.Event
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.constants.PremiumFlowType
import com.renrera.photoeditor.light.constants.Screen
import com.renrera.photoeditor.light.managers.PremiumSaleManager
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.math.BigDecimal
import java.net.URLDecoder

/**
 * With Logged in place of AppEventsLogger, Logged.events holds the events the screen logs through
 * logEvent.
 */
@Config(shadows = [Logged::class])
class PremiumTest : OnDevice() {

    private lateinit var premium: PremiumActivity

    /**
     * Extras are keyed by each enum constant's name, and every value must be Serializable to pass
     * through putExtra.
     */
    private fun openPremium(vararg extras: Pair<Extra, java.io.Serializable>) {
        val intent = Intent(app, PremiumActivity::class.java)
        extras.forEach { (extra, value) -> intent.putExtra(extra.name, value) }
        premium = open(intent) as PremiumActivity
    }

    /**
     * These are getters rather than stored values, so after each openPremium they read the current
     * premium.
     */
    private val subscribe get() = premium.findViewById<Button>(R.id.btnSubscribe)
    /**
     * Only event names are compared; the bundles are dropped.
     */
    private val events get() = Logged.events.map { it.first }
    private val saleAlarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Both outcomes finish with RESULT_OK, and only the IS_SUCCESSFUL_ACTION extra tells them
     * apart. The default is the opposite of the expected value, so a missing extra fails the
     * check.
     */
    private fun assertReturned(successful: Boolean) {
        assertTrue(premium.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(premium).resultCode)
        assertEquals(successful, shadowOf(premium).resultIntent.getBooleanExtra(Extra.IS_SUCCESSFUL_ACTION.name, !successful))
    }

    @Test
    fun defaultFlowShowsAnInterstitialAfterACancelledPurchaseThenSkip() {
        openPremium(Extra.SCREEN_AFTER_SKIP to Screen.START)
        assertEquals(app.getString(R.string.premium_text),
                (premium.findViewById<TextSwitcher>(R.id.textSwitcher).currentView as TextView).text.toString())

        subscribe.performClick()
        // The button is disabled while the purchase runs and is enabled again once the run has let
        // the cancelled result come back.
        assertFalse(subscribe.isEnabled)
        run()

        assertTrue(subscribe.isEnabled)
        // The order is checked as well: show, click, then the interstitial after the cancelled
        // purchase.
        assertEquals(listOf(Event.ACTION_PREMIUM_SCREEN_SHOW, Event.ACTION_PREMIUM_SCREEN_CLICK, Event.ACTION_PREMIUM_ADS_SHOWN).map { it.name }, events)
        assertEquals(View.GONE, premium.findViewById<View>(R.id.progressContainer).visibility)
        assertEquals(View.VISIBLE, premium.findViewById<View>(R.id.tvSkip).visibility)
        assertFalse(premium.isFinishing)
    }

    @Test
    fun closingTheScreenWhileAnAdLoadsStopsWaitingForIt() {
        // Timer threads already alive are recorded first, so only threads started by these screens
        // count.
        val before = timers()
        val default = Robolectric.buildActivity(PremiumActivity::class.java, Intent(app, PremiumActivity::class.java)).setup()
        premium = default.get()
        // Cancelled purchases are reported straight to the presenter, twice in the default flow
        // and once in the rewarded flow, before back and destroy.
        repeat(2) { premium.presenter.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, null) }
        premium.onBackPressed()
        default.destroy()

        val rewarded = Robolectric.buildActivity(PremiumActivity::class.java, Intent(app, PremiumActivity::class.java)
                .putExtra(Extra.PREMIUM_FLOW_TYPE.name, PremiumFlowType.REWARDED)).setup()
        premium = rewarded.get()
        premium.presenter.onPurchasesUpdated(BillingClient.BillingResponse.USER_CANCELED, null)
        subscribe.performClick()
        premium.onBackPressed()
        rewarded.destroy()

        // Gives Timer threads time to end. Any Timer- thread still alive after both screens are
        // destroyed fails the comparison.
        Thread.sleep(200)
        assertEquals(emptySet<Thread>(), timers() - before)
    }

    @Test
    fun purchaseIsLoggedToFacebookAndToTheTrackerThenReturnsSuccess() {
        // The price is 4,990,000 in micros. The logged amount below must equal
        // BigDecimal("4.990000"), so the division by one million has to keep six decimal places;
        // BigDecimal equality compares the scale too.
        Store.sell("premium", 4_990_000, "USD")
        Store.buyNextFlow()
        openPremium()

        subscribe.performClick()
        run()

        assertEquals("Thank you! You have Premium access.", ShadowToast.getTextOfLatestToast())
        assertReturned(successful = true)
        // single() also fails if the purchase was logged more than once.
        val (price, currency, parameters) = Logged.purchases.single()
        assertEquals(BigDecimal("4.990000"), price)
        assertEquals("USD", currency.currencyCode)
        assertEquals("premium", parameters.getString("fb_iap_product_id"))
        val installId = InstallIdManager(app).installId!!
        // Takes the latest purchase request sent to the tracker and decodes it, so its query can
        // be compared as plain text.
        val purchase = URLDecoder.decode(tracking.requests.last { it.startsWith("/application/purchase") }, "UTF-8")
        // The message argument prints the whole request when the prefix does not match.
        assertTrue(purchase, purchase.startsWith("/application/purchase?id=$installId&original_transaction_id=GPA."))
        assertTrue(purchase.endsWith("&bundle_id=com.renrera.photoeditor.light"))
    }

    @Test
    fun saleFromAPushIsStoredAndBuysTheSaleSubscription() {
        Store.buyNextFlow()
        InstallIdManager(app).installId = "installed"
        // Opening with HAS_SALE alone stores the sale, logs SALE_ACTIVATED and schedules an alarm,
        // all before any tap.
        openPremium(Extra.HAS_SALE to true)

        assertTrue(PremiumSaleManager(app).hasSale())
        assertTrue(Event.SALE_ACTIVATED.name in events)
        assertTrue(saleAlarms.scheduledAlarms.isNotEmpty())
        subscribe.performClick()
        run()

        assertReturned(successful = true)
        assertTrue(tracking.requests.any { it.startsWith("/application/purchase?id=installed&") })
        // Buying while the sale is active owns premium_sale rather than premium, and clears the
        // scheduled sale alarms.
        assertEquals(listOf("premium_sale"), Store.owned())
        assertTrue(saleAlarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun skipAndBackOpenStartWhenAskedOtherwiseBackReturnsUnsuccessful() {
        openPremium(Extra.SCREEN_ON_BACK to Screen.START, Extra.SCREEN_AFTER_SKIP to Screen.START,
                Extra.HAS_SALE to true, Extra.PUSH_NUMBER to 2)
        premium.onBackPressed()
        val start = nextStarted()!!
        assertEquals(StartActivity::class.java.name, start.component!!.className)
        // The start intent may carry only IS_FORCE_LOADING. Any other extra, such as the sale or
        // push number passed here, fails the check.
        assertNull(start.extras?.keySet()?.firstOrNull { it != Extra.IS_FORCE_LOADING.name })
        assertTrue(premium.isFinishing)

        openPremium(Extra.SCREEN_AFTER_SKIP to Screen.START)
        premium.findViewById<View>(R.id.tvSkip).performClick()
        assertEquals(StartActivity::class.java.name, nextStarted()!!.component!!.className)

        // With EDITOR after skip and no SCREEN_ON_BACK, back returns to the caller with an
        // unsuccessful result instead of opening start.
        openPremium(Extra.SCREEN_AFTER_SKIP to Screen.EDITOR)
        premium.onBackPressed()
        assertReturned(successful = false)
    }
}

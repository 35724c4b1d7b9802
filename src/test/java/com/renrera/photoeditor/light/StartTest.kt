/*
 * Covers what a launcher start does with tracking. A first launch reports the install to the
 * tracking server and goes to StartVideoActivity. When the server or attribution fails, no install
 * id is stored. Later launches either stay on StartActivity or move on, depending on premium
 * ownership and the force-loading extra. The last test calls TrackerManager directly, with
 * PlayServices shadowed so the advertising id is known. Tests read the server's recorded requests
 * and the stored install id and deep link after run() lets background work settle.
 */
package com.renrera.photoeditor.light

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.billingclient.api.Store
import com.appsflyer.Attribution
import com.google.android.gms.ads.AdView
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import com.renrera.photoeditor.light.presentation.start_video.ui.StartVideoActivity
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import com.renrera.photoeditor.light.tracker_installation.manager.TrackerManager
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import java.util.Locale
import java.util.TimeZone
import java.net.URLDecoder

class StartTest : OnDevice() {

    /**
     * Read fresh on each access; null until an install id has been stored.
     */
    private val installId get() = InstallIdManager(app).installId

    /**
     * Stores an install id first, so the launch is handled as a later one rather than a first
     * install.
     */
    private fun startAgain(forceLoading: Boolean = false): StartActivity {
        InstallIdManager(app).installId = "installed"
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent.putExtra(Extra.IS_FORCE_LOADING.name, forceLoading)) as StartActivity
    }

    @Test
    fun firstLaunchSendsTheInstallStoresItsIdAndGoesToTheIntroOffer() {
        open()
        run()

        // Takes the latest install request and decodes it, so the deep link can be matched as
        // text.
        val install = URLDecoder.decode(tracking.requests.last { it.startsWith("/appsflyer/install") }, "UTF-8")
        assertTrue(install.contains("deeplink=myapp://trk.tracking.example/deeplink/3603?"))
        assertTrue(install.contains("appId=com.renrera.photoeditor.light"))
        assertTrue(installId!!.isNotEmpty())
        // The deep link is cleared once the install is reported; the 500 test below expects it
        // kept.
        assertNull(DeepLinkStorageManager(app).deepLink)
        assertEquals(StartVideoActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun trackingServerDownLeadsToTheIntroOfferWithoutAnInstallIdAndAForceLoadedStartStays() {
        // The server is stopped for the whole launch; withTrackingDown then starts a fresh one on
        // the same port.
        withTrackingDown {
            open()
            run()
        }

        assertNull(installId)
        assertEquals(StartVideoActivity::class.java.name, nextStarted()!!.component!!.className)

        // A force-loaded launch with the server down starts nothing and hides the progress.
        val forced = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra(Extra.IS_FORCE_LOADING.name, true)
        lateinit var activity: Activity
        withTrackingDown {
            activity = open(forced)
            run()
        }
        assertNull(nextStarted())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressContainer).visibility)
    }

    @Test
    fun trackingServerErrorStoresNoInstallIdAndKeepsTheDeepLink() {
        // Every path answers 500 while the block runs.
        withTrackingDown(status = 500) {
            open()
            run()
        }

        assertNull(installId)
        assertEquals("myapp://trk.tracking.example/deeplink/3603?", DeepLinkStorageManager(app).deepLink)
        assertEquals(StartVideoActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun failedAttributionGoesOnToTheIntroOfferWithoutReportingTheInstall() {
        // The request count is taken before the launch, so equality below proves that no request
        // followed the failed attribution.
        val sent = tracking.requests.size
        Attribution.failNext("attribution server unreachable")
        open()
        run()

        assertNull(installId)
        assertEquals(sent, tracking.requests.size)
        assertEquals(StartVideoActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun premiumSubscriberStaysOnStartWithoutTheBannerAtEitherPrice() {
        // Owning premium keeps the user on start, with the ad container hidden and empty.
        Store.own("premium")
        val activity = startAgain()
        run()

        assertNull(nextStarted())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressContainer).visibility)
        assertEquals(View.GONE, activity.findViewById<ViewGroup>(R.id.layoutContainerAd).visibility)
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.layoutContainerAd).childCount)

        // After the reset only premium_sale is owned, and that launch must also stay on start.
        Store.reset()
        Store.own("premium_sale")
        startAgain()
        run()
        assertNull(nextStarted())
    }

    @Test
    fun forceLoadedStartStaysWithTheBannerWithoutPremium() {
        // A forced load without premium also stays on start, but shows an AdView as the
        // container's first child.
        val activity = startAgain(forceLoading = true)
        run()

        assertNull(nextStarted())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressContainer).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<ViewGroup>(R.id.layoutContainerAd).visibility)
        assertTrue(activity.findViewById<ViewGroup>(R.id.layoutContainerAd).getChildAt(0) is AdView)
    }

    @Test
    fun laterLaunchWithoutPremiumGoesToTheIntroOffer() {
        startAgain()
        run()

        assertEquals(StartVideoActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    @Config(shadows = [PlayServices::class])
    fun facebookLinkIsSentWithTheAdvertisingIdAndTheDevicesExtinfo() {
        var sent: String? = null
        // The listener keeps the install id passed to onSuccess, so it can be compared with the
        // stored one.
        TrackerManager(app, DeepLinkStorageManager(app), object : TrackerManager.QueryListener {
            override fun onSuccess(installId: String?) {
                sent = installId
            }

            override fun onFailure() {}
        }).sendAfterInstallation("https://fb.example/app", true)
        run()

        val install = URLDecoder.decode(tracking.requests.last { it.startsWith("/application/install") }, "UTF-8")
        // extinfo starts with a2 and the package name, then 1 and 1.0. These match
        // fb_bundle_short_version and fb_bundle_version at the end.
        assertTrue(install, install.startsWith("/application/install?deeplink=https://fb.example/app&mobile_cookie=ad-id&extinfo=a2,com.renrera.photoeditor.light,1,1.0,"))
        // The middle of extinfo varies by device, so only the locale and, next, the time zone are
        // checked.
        assertTrue(install.contains(",${Locale.getDefault()},"))
        assertTrue(install.endsWith(",${TimeZone.getDefault().id}&bundle_id=com.renrera.photoeditor.light&fb_bundle_version=1.0&fb_bundle_short_version=1"))
        assertEquals(sent, installId)
        assertNull(DeepLinkStorageManager(app).deepLink)
    }
}

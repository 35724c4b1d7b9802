package com.renrera.photoeditor.light

import android.content.Intent
import android.view.View
import com.android.billingclient.api.Store
import com.google.android.gms.ads.AdView
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import com.renrera.photoeditor.light.presentation.start_video.ui.StartVideoActivity
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URLDecoder

class StartTest : OnDevice() {

    private val installId get() = InstallIdManager(app).installId

    private fun startAgain(forceLoading: Boolean = false): StartActivity {
        InstallIdManager(app).installId = "installed"
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return open(intent.putExtra(Extra.IS_FORCE_LOADING.name, forceLoading)) as StartActivity
    }

    @Test
    fun firstLaunchSendsTheInstallStoresItsIdAndGoesToTheIntroOffer() {
        open()
        run()

        val install = URLDecoder.decode(tracking.requests.last { it.startsWith("/appsflyer/install") }, "UTF-8")
        assertTrue(install.contains("deeplink=myapp://trk.tracking.example/deeplink/3603?"))
        assertTrue(install.contains("appId=com.renrera.photoeditor.light"))
        assertTrue(installId!!.isNotEmpty())
        assertNull(DeepLinkStorageManager(app).deepLink)
        assertEquals(StartVideoActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun trackingServerDownLeadsToTheIntroOfferWithoutAnInstallId() {
        withTrackingDown {
            open()
            run()
        }

        assertNull(installId)
        assertEquals(StartVideoActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun premiumSubscriberStaysOnStartWithoutTheBanner() {
        Store.own("premium")
        val activity = startAgain()
        run()

        assertNull(nextStarted())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressContainer).visibility)
        assertEquals(View.GONE, activity.findViewById<ViewGroup>(R.id.layoutContainerAd).visibility)
        assertEquals(0, activity.findViewById<ViewGroup>(R.id.layoutContainerAd).childCount)
    }

    @Test
    fun forceLoadedStartStaysWithTheBannerWithoutPremium() {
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
}

/*
 * Runs a premium-subscription onboarding screen: a muted, looping video behind a title, a
 * description and a buy button, with a billing flow, analytics events and an interstitial ad
 * fallback. onCreate wires everything: the per-step string arrays, the ad listener, the video
 * view's handlers, and a billing manager whose purchase callback either finishes into
 * StartActivity or advances the step through handleCancelPurchase. The buy button disables itself
 * and launches a subscription purchase. Each failed or cancelled purchase calls
 * handleCancelPurchase, which moves screenIndex forward, swaps the texts and on the third step
 * shows the interstitial, polling with a Timer until the ad has loaded. The skip link also leads
 * to StartActivity and is made visible in this class only by the ad listener, while the video
 * position survives recreation through onSaveInstanceState and stopPosition.
 */
package com.renrera.photoeditor.light.presentation.start_video.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.MediaController
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView
import android.widget.ViewSwitcher

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.renrera.photoeditor.light.App
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseActivity
import com.renrera.photoeditor.light.constants.BillingKey
import com.renrera.photoeditor.light.constants.Event
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.managers.DisplayManager
import com.renrera.photoeditor.light.managers.EventManager
import com.renrera.photoeditor.light.managers.PremiumSaleManager
import com.renrera.photoeditor.light.managers.admob.interstitial.AdmobInterstitialAdFactory
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import com.renrera.photoeditor.light.presentation.start_video.di.DaggerStartVideoComponent
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import com.renrera.photoeditor.light.tracker_installation.manager.PurchaseEventManager
import com.renrera.photoeditor.light.tracker_installation.manager.TrackerManager
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import java.util.Timer
import java.util.TimerTask

class StartVideoActivity : BaseActivity() {
    companion object {
        /**
         * Length in milliseconds of each fade; the fade-in also waits this long before starting,
         * so old text leaves before new text appears.
         */
        private const val ANIMATION_DURATION = 500L
        /**
         * Bundle key under which onSaveInstanceState stores the video position that onCreate reads
         * back into stopPosition.
         */
        private const val PLAYBACK_TIME = "play_time"
    }

    /**
     * Current onboarding step: 0 is the first offer, 1 the second, 2 and above are past the texts;
     * only handleCancelPurchase increments it, and the buy button reads it to choose its click
     * event.
     */
    private var screenIndex = 0
    /**
     * titles, texts and btns hold one entry per text step, indexed by screenIndex; each has two
     * entries, so from step 2 the last texts stay in place.
     */
    private lateinit var titles: Array<String>
    private lateinit var texts: Array<String>
    private lateinit var btns: Array<String>
    /**
     * Video position in milliseconds restored from saved state; null on a fresh start, so no seek
     * is done.
     */
    private var stopPosition: Int? = null
    /**
     * Polling timer created by handleCancelPurchase, kept in a field so onDestroy can cancel it if
     * the activity goes away before the ad loads.
     */
    private var timer: Timer? = null

    private lateinit var interstitialAd: InterstitialAd
    private lateinit var eventManager: EventManager

    private lateinit var billingManager: BillingManager

    /**
     * Stays null when the App has no api, and then successful purchases are not logged because the
     * call below is a safe call.
     */
    private var purchaseEventManager: PurchaseEventManager? = null

    /**
     * Set by the first onPrepared so that the progress fade and the start of playback run once per
     * activity instance.
     */
    var hideProgressAnimationStarted = false
    override fun attachToPresenter() {

    }


    override fun detachFromPresenter() {

    }

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titles = arrayOf(
            getString(R.string.app_name),
            getString(R.string.start_app_title_2)
        )
        texts = arrayOf(
            getString(R.string.start_app_text_1),
            getString(R.string.start_app_text_2)
        )
        btns = arrayOf(
            getString(R.string.start_app_btn_1),
            getString(R.string.start_app_btn_2)
        )
        // The interstitial is shown only from step 2 of handleCancelPurchase; its listener reloads
        // it and reveals the skip link.
        interstitialAd = AdmobInterstitialAdFactory(this).createInterstitialAd(getString(R.string.admob_interstitial_id))
        interstitialAd.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()

                // Loads a fresh ad after each close so a later show call has one ready, then
                // offers the skip link.
                interstitialAd.loadAd(AdRequest.Builder().build())
                findViewById<TextView>(R.id.tvSkip).visibility = VISIBLE
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                // Hides the loading overlay that handleCancelPurchase shows while waiting; a
                // network error retries the load at once, and any other error gives up and shows
                // the skip link instead.
                findViewById<ConstraintLayout>(R.id.progressBarContainer).visibility = GONE
                if (errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR) {
                    interstitialAd.loadAd(AdRequest.Builder().build())
                } else {
                    findViewById<TextView>(R.id.tvSkip).visibility = VISIBLE
                }
            }
        }


        val billingListener = object : PurchasesUpdatedListener {
            override fun onPurchasesUpdated(responseCode: Int, purchases: MutableList<Purchase>?) {
                // Only an OK response that includes the expected subscription counts as bought;
                // every other outcome, including a user cancel, advances the onboarding step.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    // The key is picked with the same sale check as the buy button, so it matches
                    // the product that was launched.
                    val premiumPurchaseKey = if (PremiumSaleManager(applicationContext).hasSale()){
                        BillingKey.PREMIUM_SUBSCRIPTION_SALE_50_PERCENT
                    } else{
                        BillingKey.PREMIUM_SUBSCRIPTION
                    }

                    if (billingManager.hasPurchase(premiumPurchaseKey.key(), purchases)) {
                        purchaseEventManager?.logPurchase(premiumPurchaseKey.key(), purchases)
                        PushNotificationAlarmManager(applicationContext).cancelAll()
                        Toast.makeText(applicationContext, R.string.you_bought_premium_access, Toast.LENGTH_LONG).show()
                        // Finishing before starting StartActivity keeps this screen out of the
                        // back stack.
                        finish()
                        startActivity(Intent(applicationContext, StartActivity::class.java))
                    } else {
                        handleCancelPurchase()
                    }
                } else {
                   handleCancelPurchase()
                }
            }
        }

        billingManager = BillingManager(applicationContext, billingListener)
        // Both callbacks are empty: nothing is done on the setup result or on a disconnect, and
        // purchases are launched only from the button.
        billingManager.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(responseCode: Int) {
            }

            override fun onBillingServiceDisconnected() {
            }
        })

        val deepLinkStorageManager = DeepLinkStorageManager(applicationContext)
        val trackerManager = TrackerManager(applicationContext, deepLinkStorageManager, null)
        val installIdManager = InstallIdManager(applicationContext)
        val api = App.get(applicationContext).api
        if (api != null) {
            val fbLogger = AppEventsLogger.newLogger(applicationContext)
            purchaseEventManager = PurchaseEventManager(
                fbLogger,
                billingManager,
                trackerManager,
                deepLinkStorageManager,
                installIdManager,
                api
            )
        }

        eventManager = EventManager(applicationContext)
        // Runs on every onCreate, so it also counts recreations, for example after rotation.
        eventManager.track(Event.FIRST_PREMIUM_SCREEN_SHOW)
        // Reads the position saved by onSaveInstanceState; if the key were missing, getInt would
        // return 0.
        if (savedInstanceState != null) {
            stopPosition = savedInstanceState.getInt(PLAYBACK_TIME)
        }
        supportActionBar?.hide()
        val tsDesc = findViewById<TextSwitcher>(R.id.tsDesc)
        // The fade-in's start offset equals its duration: on a switch the old text fades out from
        // 0 to 500 ms and the new one fades in from 500 to 1000 ms.
        var fadeIn: Animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        fadeIn.setDuration(ANIMATION_DURATION)
        fadeIn.startOffset = ANIMATION_DURATION
        tsDesc.inAnimation = fadeIn

        var fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        fadeOut.duration = ANIMATION_DURATION
        tsDesc.outAnimation = fadeOut
        // The factory builds the TextViews the switcher alternates between; setCurrentText then
        // fills the visible one without animating.
        tsDesc.setFactory(
            object : ViewSwitcher.ViewFactory {
                override fun makeView(): TextView {
                    val dm = DisplayManager(applicationContext)
                    val desc = TextView(applicationContext)
                    desc.gravity = Gravity.CENTER_HORIZONTAL
                    desc.setLineSpacing(dm.convertPixelsToDp(5f), 1f)
                    desc.textSize = 17f
                    desc.setTextColor(Color.BLACK)
                    return desc
                }
            }
        )
        tsDesc.setCurrentText(getString(R.string.start_app_text_1))

        val tsTitle = findViewById<TextSwitcher>(R.id.tsTitle)
        fadeIn = AnimationUtils.loadAnimation(this, android.R.anim.fade_in)
        fadeIn.setDuration(ANIMATION_DURATION)
        fadeIn.startOffset = ANIMATION_DURATION
        tsTitle.inAnimation = fadeIn
        fadeOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out)
        fadeOut.duration = ANIMATION_DURATION
        tsTitle.outAnimation = fadeOut
        tsTitle.setFactory(
            object : ViewSwitcher.ViewFactory {
                override fun makeView(): TextView {
                    val dm = DisplayManager(applicationContext)
                    val title = TextView(applicationContext)
                    title.gravity = Gravity.CENTER_HORIZONTAL
                    title.setLineSpacing(dm.convertPixelsToDp(5f), 1f)
                    title.textSize = 30f
                    title.typeface = Typeface.DEFAULT_BOLD
                    title.setTextColor(Color.BLACK)
                    return title
                }
            }
        )
        tsTitle.setCurrentText(getString(R.string.app_name))
        findViewById<Button>(R.id.btnStart).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only steps 0 and 1 log a click event; later steps log nothing.
                when (screenIndex) {
                    0 -> this@StartVideoActivity.eventManager.track(Event.FIRST_PREMIUM_SCREEN_CLICK)
                    1 -> this@StartVideoActivity.eventManager.track(Event.SECOND_PREMIUM_SCREEN_CLICK)
                }
                val btn = findViewById<Button>(R.id.btnStart)
                // The button stays disabled until the purchase callback runs handleCancelPurchase,
                // which re-enables it; after a successful purchase the activity finishes with the
                // button still disabled.
                btn.isClickable = false
                btn.isFocusable = false

                // Buys the key that the purchase listener checks: the discounted one on sale.
                billingManager.buySubsPurchase(this@StartVideoActivity, (if (PremiumSaleManager(applicationContext).hasSale()) BillingKey.PREMIUM_SUBSCRIPTION_SALE_50_PERCENT else BillingKey.PREMIUM_SUBSCRIPTION).key())
            }
        })
        val videoView = findViewById<VideoView>(R.id.videoView)
        videoView.setVideoURI(Uri.parse("https://media.example/video/intro.mp4"))
        // After a recreation, playback goes on from the saved position once the video is prepared.
        stopPosition?.let { videoView.seekTo(it) }
        // The controller is hidden, so the user gets no playback controls over the background
        // video.
        val mediaController = MediaController(this)
        mediaController.setAnchorView(findViewById<VideoView>(R.id.videoView))
        mediaController.setMediaPlayer(findViewById<VideoView>(R.id.videoView))
        mediaController.visibility = GONE
        videoView.setMediaController(mediaController)
        // Returning true marks every playback error as handled, so VideoView shows no error dialog
        // of its own.
        videoView.setOnErrorListener(MediaPlayer.OnErrorListener { mp, what, extra ->
            true
        })
        videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                // The player loops silently, and playback starts only after the progress container
                // has faded out over 400 ms.
                mp!!.isLooping = true
                mp.setVolume(0f, 0f)
                if (!hideProgressAnimationStarted) {
                    hideProgressAnimationStarted = true
                    findViewById<ConstraintLayout>(R.id.progressContainer).alpha = 1f
                    findViewById<ConstraintLayout>(R.id.progressContainer).animate().setDuration(400).alpha(0f).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            // The end callback is posted to the UI thread before it hides the
                            // container and starts the player.
                            runOnUiThread {
                                findViewById<ConstraintLayout>(R.id.progressContainer).visibility = GONE
                                mp.start()
                            }
                        }
                    }).start()
                }
            }

        })
        videoView.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                videoView.seekTo(0)
            }

        })
        videoView.isSoundEffectsEnabled = false

        findViewById<TextView>(R.id.tvSkip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Skipping passes IS_FORCE_LOADING as true to StartActivity, unlike the purchase
                // path, which starts it with no extras.
                eventManager.track(Event.TRIAL_PERIOD_SKIPPED)
                finish()
                val intent = Intent(applicationContext, StartActivity::class.java)
                intent.putExtra(Extra.IS_FORCE_LOADING.name, true)
                startActivity(intent)
            }
        })
    }

    override fun layout(): Int {
        return R.layout.activity_start_video
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ad polling timer if handleCancelPurchase started one; null means no polling
        // was started.
        timer?.cancel()
    }

    override fun setupComponent() {
        DaggerStartVideoComponent.builder().appComponent(App.get(this).appComponent).build().inject(this)
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // The Bundle parameter is nullable here, so the position is written only when a Bundle is
        // given.
        if (outState != null) {
            val videoView = findViewById<VideoView>(R.id.videoView)
            // The position is in milliseconds, and onCreate reads it back from the same key.
            outState.putInt(PLAYBACK_TIME, videoView.currentPosition)
        }
    }

    /**
     * Advances the onboarding after a purchase that did not complete. From screenIndex 0 it
     * becomes 1, shows the second title, text and button label and logs the second show event.
     * From 1 it becomes 2, the range checks skip every text update and the interstitial path runs.
     * From 2 onward it only re-enables the button.
     */
    private fun handleCancelPurchase(){
        screenIndex++
        if (screenIndex in titles.indices) {
            findViewById<TextSwitcher>(R.id.tsTitle)
                .setText(titles[screenIndex])
        }
        if (screenIndex in texts.indices) {
            findViewById<TextSwitcher>(R.id.tsDesc)
                .setText(texts[screenIndex])
        }
        if (screenIndex in btns.indices) {
            findViewById<Button>(R.id.btnStart)
                .text = btns[screenIndex]
        }
        if (screenIndex == 1) {
            eventManager.track(Event.SECOND_PREMIUM_SCREEN_SHOW)
        }
        if (screenIndex == 2) {
            // A loaded ad is shown at once; otherwise a load is requested, the progress overlay is
            // shown and the timer below checks every 50 ms.
            if (interstitialAd.isLoaded) {
                eventManager.track(Event.THIRD_PREMIUM_ADS_SHOWN)
                interstitialAd.show()
            } else {
                interstitialAd.loadAd(AdRequest.Builder().build())
                findViewById<ConstraintLayout>(R.id.progressBarContainer).visibility = VISIBLE
                val handler = Handler()
                val timer = Timer().also { this.timer = it }
                // Polls until the interstitial has loaded, then shows it; onDestroy stops it too
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on a background thread, so each check is posted through
                        // the Handler bound to the thread that called handleCancelPurchase, where
                        // the ad and the views are touched.
                        handler.post(object : Runnable {
                            override fun run() {
                                if (interstitialAd.isLoaded) {
                                    eventManager.track(Event.THIRD_PREMIUM_ADS_SHOWN)
                                    findViewById<ConstraintLayout>(R.id.progressBarContainer).visibility = GONE
                                    // Stops further scheduled checks before showing the ad.
                                    timer.cancel()
                                    timer.purge()
                                    interstitialAd.show()
                                }
                            }
                        })
                    }
                }, 0, 50)
            }

        }
        // Re-enables the button that its click handler disabled, on every step.
        findViewById<Button>(R.id.btnStart).apply {
            isClickable = true
            isFocusable = true
        }
    }
}

/*
 * Runs the premium subscription screen: it starts the subscription purchase, reacts to the billing
 * result, and falls back to ads when a purchase is cancelled or fails. attachView builds an
 * interstitial ad and a rewarded ad from the factories, records the screen-shown event and turns
 * on the sale when the intent asks for it. In the DEFAULT flow, a failed purchase shows the
 * interstitial ad. In the REWARDED flow, it changes the text so that the next subscribe tap plays
 * the rewarded video. While an ad is not yet loaded, a shared Timer polls it until the ad can be
 * shown.
 */
package com.renrera.photoeditor.light.presentation.premium.ui

import android.os.Handler
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BasePresenter
import com.renrera.photoeditor.light.constants.BillingKey
import com.renrera.photoeditor.light.constants.Event
import com.renrera.photoeditor.light.constants.PremiumFlowType
import com.renrera.photoeditor.light.constants.Screen
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.managers.EventManager
import com.renrera.photoeditor.light.managers.PremiumSaleManager
import com.renrera.photoeditor.light.managers.ResourceManager
import com.renrera.photoeditor.light.managers.admob.interstitial.AdmobInterstitialAdFactory
import com.renrera.photoeditor.light.managers.admob.rewarded.AdmobRewardedVideoAdFactory
import com.renrera.photoeditor.light.managers.admob.rewarded.adapter.AdmobRewardedVideoAdListenerAdapter
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager
import com.renrera.photoeditor.light.presentation.premium.adapter.PremiumIntentAdapter
import com.renrera.photoeditor.light.tracker_installation.manager.PurchaseEventManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.reward.RewardedVideoAd
import java.util.Timer
import java.util.TimerTask

class PremiumPresenter(private val billingManager: BillingManager,
                       private val eventManager: EventManager,
                       private val purchaseEventManager: PurchaseEventManager?,
                       private val premiumSaleManager: PremiumSaleManager,
                       private val pushNotificationAlarmManager: PushNotificationAlarmManager,
                       private val resourceManager: ResourceManager) : BasePresenter<PremiumView>() {

    /**
     * Provides flowType, screenAfterSkip, screenOnBack and hasSale. It is read in attachView, so
     * it has to be set before that call; while it is null, every flow branch matches nothing.
     */
    var intentAdapter: PremiumIntentAdapter? = null
    /**
     * Set only when the rewarded video reports completion. When the ad closes, true leaves the
     * screen as a success and false reloads the ad.
     */
    private var isCompletelyWatch = false
    /**
     * Counts failed or cancelled purchase results and is never reset. In the REWARDED flow, any
     * value above zero turns the subscribe button into a rewarded-video trigger.
     */
    private var cancelAttempts = 0
    private var interstitialAd: InterstitialAd? = null
    var interstitialAdFactory: AdmobInterstitialAdFactory? = null
    var rewardedVideoAdFactory: AdmobRewardedVideoAdFactory? = null
    private var rewardedVideoAd: RewardedVideoAd? = null
    /**
     * Both ad-polling paths share this timer, and each new poll cancels the one before it, so at
     * most one poll runs at a time.
     */
    private var timer: Timer? = null

    /**
     * Called from onPurchasesUpdated both when the response is not OK and when an OK response
     * lacks the expected SKU.
     */
    private fun handleCancellationPurchase() {
        cancelAttempts++
        when (intentAdapter?.flowType) {
            PremiumFlowType.DEFAULT -> {
                if (cancelAttempts >= 1) {
                    interstitialAd?.let { ad ->
                        if (ad.isLoaded) {
                            eventManager.track(Event.ACTION_PREMIUM_ADS_SHOWN)
                            ad.show()
                        } else {
                            // Starts a load and shows progress, which the poll below hides once
                            // the ad reports loaded.
                            ad.loadAd(AdRequest.Builder().build())
                            view?.showProgress()

                            // The no-argument Handler binds to the calling thread's Looper, so
                            // this method has to run on a thread that has one.
                            val handler = Handler()
                            timer?.cancel()
                            timer = Timer()
                            // Polls every 50 ms until the ad reports loaded. The check is posted
                            // back through the handler, so the ad calls run on the handler's
                            // thread, not the Timer thread. The timer is cancelled once the ad has
                            // loaded, when the next poll starts or when the view detaches.
                            timer?.schedule(object : TimerTask() {
                                override fun run() {
                                    handler.post(object : Runnable {
                                        override fun run() {
                                            if (ad.isLoaded) {
                                                eventManager.track(Event.ACTION_PREMIUM_ADS_SHOWN)

                                                view?.hideProgress()
                                                timer?.cancel()
                                                timer?.purge()

                                                ad.show()
                                            }
                                        }
                                    })
                                }
                            }, 0, 50)
                        }
                    }
                }
            }
            PremiumFlowType.REWARDED -> {
                if (cancelAttempts == 1) {
                    view?.setText(resourceManager.getString(R.string.rewarded_text))
                }
            }
        }
    }

    /**
     * Both factories must be assigned before this call; otherwise the ad fields stay null and the
     * ad paths do nothing.
     */
    override fun attachView(view: PremiumView) {
        super.attachView(view)

        interstitialAd = interstitialAdFactory?.createInterstitialAd(resourceManager.getString(R.string.admob_interstitial_id))?.also { ad ->
            ad.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()

                    // Reloads right after closing, so a later cancellation can show the ad without
                    // waiting.
                    ad.loadAd(AdRequest.Builder().build())

                    // The skip button appears only when the intent names a skip destination.
                    if (intentAdapter?.screenAfterSkip != null) {
                        view.showSkipButton()
                    }
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)

                    // A network error only hides progress. Any running poll keeps checking, so the
                    // reload below can still lead to the ad being shown. Other errors reveal the
                    // skip button instead.
                    when (errorCode) {
                        AdRequest.ERROR_CODE_NETWORK_ERROR -> view.hideProgress()
                        else -> {
                            if (intentAdapter?.screenAfterSkip != null) {
                                view.showSkipButton()
                            }
                        }
                    }

                    ad.loadAd(AdRequest.Builder().build())
                }
            }
        }

        rewardedVideoAd = rewardedVideoAdFactory?.createRewardedAd()?.also { ad ->
            ad.rewardedVideoAdListener = object : AdmobRewardedVideoAdListenerAdapter(ad.rewardedVideoAdListener) {
                override fun onRewardedVideoAdClosed() {
                    super.onRewardedVideoAdClosed()

                    // Re-enables the button that onSubscribeClicked disabled before showing the
                    // video.
                    view.enableSubscribeButton()

                    if (isCompletelyWatch) {
                        view.backPress(true)
                    } else {
                        ad.loadAd(resourceManager.getString(R.string.admob_rewarded_id), AdRequest.Builder().build())
                    }
                }

                override fun onRewardedVideoCompleted() {
                    super.onRewardedVideoCompleted()

                    isCompletelyWatch = true

                    eventManager.track(Event.SAVE_PREMIUM_REWARD_VIEWED)
                }

                // A network error hides progress and retries the load. Any other error leaves the
                // screen with isSuccessfulAction set to true.
                override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                    super.onRewardedVideoAdFailedToLoad(errorCode)

                    when (errorCode) {
                        AdRequest.ERROR_CODE_NETWORK_ERROR -> {
                            view.hideProgress()
                            ad.loadAd(resourceManager.getString(R.string.admob_rewarded_id), AdRequest.Builder().build())
                        }
                        else -> {
                            view.backPress(true)
                        }
                    }
                }
            }
        }

        // A flow type other than these two, or a null adapter, tracks no screen event.
        when(intentAdapter?.flowType) {
            PremiumFlowType.DEFAULT -> eventManager.track(Event.ACTION_PREMIUM_SCREEN_SHOW)
            PremiumFlowType.REWARDED -> eventManager.track(Event.SAVE_PREMIUM_SCREEN_SHOW)
        }

        // Resets the text to the premium wording, which a first REWARDED cancellation later
        // replaces with the rewarded wording.
        view.setText(resourceManager.getString(R.string.premium_text))

        // The sale flag is stored in premiumSaleManager, and every later SKU choice reads it back.
        intentAdapter?.let {
            if (it.hasSale()) {
                premiumSaleManager.setSale(true)
                eventManager.track(Event.SALE_ACTIVATED)
            }
        }
    }

    /**
     * Stops any ad poll, so no ad is shown and no progress is changed after detach.
     */
    override fun detachView() {
        timer?.cancel()
        super.detachView()
    }

    /**
     * Disables the button until a billing result or a closed rewarded video re-enables it.
     */
    fun onSubscribeClicked() {
        view?.disableSubscribeButton()

        when (intentAdapter?.flowType) {
            PremiumFlowType.DEFAULT -> {
                eventManager.track(Event.ACTION_PREMIUM_SCREEN_CLICK)

                // For example, with a sale active the sale SKU is bought, and otherwise the
                // regular subscription SKU is bought.
                view?.buySubsPurchase(billingManager, (if (premiumSaleManager.hasSale()) BillingKey.PREMIUM_SUBSCRIPTION_SALE_50_PERCENT else BillingKey.PREMIUM_SUBSCRIPTION).key())
            }
            PremiumFlowType.REWARDED -> {
                eventManager.track(Event.SAVE_PREMIUM_SCREEN_CLICK)

                // The first tap with no cancellations starts a purchase. After one failed
                // purchase, cancelAttempts is 1, so the tap plays the rewarded video or loads it
                // and polls.
                when {
                    cancelAttempts == 0 -> view?.buySubsPurchase(billingManager, (if (premiumSaleManager.hasSale()) BillingKey.PREMIUM_SUBSCRIPTION_SALE_50_PERCENT else BillingKey.PREMIUM_SUBSCRIPTION).key())
                    cancelAttempts > 0 -> {
                        rewardedVideoAd?.let { ad ->
                            if (ad.isLoaded) {
                                eventManager.track(Event.SAVE_PREMIUM_REWARD_SHOWN)
                                ad.show()
                            } else {
                                ad.loadAd(resourceManager.getString(R.string.admob_rewarded_id), AdRequest.Builder().build())
                                view?.showProgress()

                                val handler = Handler()
                                timer?.cancel()
                                timer = Timer()
                                // The rewarded ad is polled every 50 ms through the handler in the
                                // same way, and the timer is stopped before the ad is shown.
                                timer?.schedule(object : TimerTask() {
                                    override fun run() {
                                        handler.post(object : Runnable {
                                            override fun run() {
                                                if (ad.isLoaded) {
                                                    eventManager.track(Event.SAVE_PREMIUM_REWARD_SHOWN)

                                                    view?.hideProgress()
                                                    timer?.cancel()
                                                    timer?.purge()

                                                    ad.show()
                                                }
                                            }
                                        })
                                    }
                                }, 0, 50)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A START skip destination opens the start screen and returns. Any other destination, or none,
     * destroys billing and then applies the back-navigation rules.
     */
    fun onSkipClicked() {
        intentAdapter?.screenAfterSkip?.let { screen ->
            when (screen) {
                Screen.START -> {
                    view?.startScreen(screen = screen)
                    return
                }
                else -> {}
            }
        }
        billingManager.destroy()
        onBackPressed()
    }

    /**
     * Goes to the start screen when screenOnBack is START, and otherwise closes the screen as not
     * successful.
     */
    fun onBackPressed() {
        intentAdapter?.screenOnBack?.let { screen ->
            when (screen) {
                Screen.START -> {
                    view?.startScreen(screen = screen)
                    return
                }
                else -> {}
            }
        }
        view?.backPress(isSuccessfulAction = false)
    }

    /**
     * Receives the billing result for the purchase flow. The button is re-enabled first, so it
     * works again whatever the outcome.
     */
    fun onPurchasesUpdated(responseCode: Int, purchases: List<Purchase>?) {
        view?.enableSubscribeButton()

        when (responseCode) {
            BillingClient.BillingResponse.OK -> {
                // The SKU is computed the same way as when buying, so it matches the purchase as
                // long as the sale flag has not changed in the meantime.
                val sku = (if (premiumSaleManager.hasSale()) BillingKey.PREMIUM_SUBSCRIPTION_SALE_50_PERCENT else BillingKey.PREMIUM_SUBSCRIPTION).key()
                val hasPurchase = billingManager.hasPurchase(sku, purchases)
                if (hasPurchase) {
                    purchaseEventManager?.logPurchase(sku, purchases)

                    // After a confirmed purchase, scheduled push notifications are cancelled and
                    // billing is destroyed before the screen closes as a success.
                    pushNotificationAlarmManager.cancelAll()
                    billingManager.destroy()

                    view?.showSuccessMessage()
                    view?.backPress(isSuccessfulAction = true)
                } else {
                    handleCancellationPurchase()
                }
            }
            else -> handleCancellationPurchase()
        }
    }
}

/*
 * Runs the launch screen: it logs push entries, sets up AppsFlyer attribution, and decides whether
 * to stay here or go on to StartVideoActivity. On a first run, with no stored install id, the
 * AppsFlyer conversion callback works out a deep link and hands it to TrackerManager, whose result
 * then runs checkBilling or leaves the screen. Once an install id exists, checkBilling or
 * hideProgress runs directly. checkBilling connects BillingManager and either fades out the
 * progress cover or forwards to the video screen, while the presenter shows or hides the banner
 * ad.
 */
package com.renrera.photoeditor.light.presentation.start.ui

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.animation.Animator
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Base64
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.renrera.photoeditor.light.App
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.adapter.EventParameterAdapter
import com.renrera.photoeditor.light.common.base.BaseActivity
import com.renrera.photoeditor.light.constants.Event
import com.renrera.photoeditor.light.constants.EventParameter
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.constants.Screen
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.managers.EventManager
import com.renrera.photoeditor.light.managers.PremiumChecker
import com.renrera.photoeditor.light.managers.admob.ad_view.AdmobAdViewFactory
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity
import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImageActivity
import com.renrera.photoeditor.light.presentation.start.di.DaggerStartComponent
import com.renrera.photoeditor.light.presentation.start.di.StartComponent
import com.renrera.photoeditor.light.presentation.start.di.StartModule
import com.renrera.photoeditor.light.presentation.start_video.ui.StartVideoActivity
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import com.renrera.photoeditor.light.tracker_installation.manager.TrackerManager
import com.facebook.applinks.AppLinkData
import com.google.android.gms.ads.AdSize
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_start.*

class StartActivity : BaseActivity(), StartView {

    // Set by component?.inject in setupComponent; reading it before that throws
    // UninitializedPropertyAccessException.
    @Inject
    lateinit var presenter: StartPresenter

    // Built only once; the null check in setupComponent stops a second build and injection.
    private var component: StartComponent? = null
    // Assigned early in onViewReady, before any path that can reach checkBilling or
    // goToStartVideoActivity, which both use it.
    private lateinit var billingManager: BillingManager

    // Read from the IS_FORCE_LOADING extra; when true, each path that would leave for the video
    // screen only hides the progress instead.
    private var isForceLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set ahead of super.onCreate so the theme is in place before any view is inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
        val eventManager = EventManager(this).apply {
            // Integer.MIN_VALUE marks a missing PUSH_NUMBER extra, so only launches that carry it
            // log ENTER_FROM_PUSH; for example, PUSH_NUMBER 2 logs INDEX 2.
            intent.getIntExtra(Extra.PUSH_NUMBER.name, Integer.MIN_VALUE).let {
                if (it != Integer.MIN_VALUE) {
                    track(Event.ENTER_FROM_PUSH, EventParameterAdapter(mapOf(EventParameter.INDEX.name to it)))
                }
            }
        }

        supportActionBar?.hide()
        billingManager = BillingManager(applicationContext)

        val installIdManager = InstallIdManager(applicationContext)
        // The listener is chosen once here: with no stored install id it drives first-run
        // tracking, otherwise all of its callbacks are empty.
        val appsFlyerConversionListener = if (installIdManager.getInstallId() == null) {
            object : AppsFlyerConversionListener {
                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                }

                override fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>?) {
                    // Checked again when the callback runs, so nothing is sent once an install id
                    // has been stored.
                    if (installIdManager.getInstallId() == null) {
                        // When the conversion data has af_dp, it is used as the deep link
                        // unchanged.
                        var deeplinkTemplate = conversionData?.get("af_dp")

                        // Without a deep link from AppsFlyer, pick one by whether the install came from a campaign
                        if (deeplinkTemplate == null) {
                            // Both af_c_id and media_source must be present to pick the first
                            // template; null conversion data falls through to the second.
                            if (conversionData?.get("af_c_id") != null && conversionData["media_source"] != null) {
                                deeplinkTemplate = "myapp://trk.tracking.example/deeplink/3604?"
                            } else {
                                deeplinkTemplate = "myapp://trk.tracking.example/deeplink/3603?"
                            }
                        }

                        // On success the tracker result runs checkBilling; on failure it leaves
                        // for the video screen unless this is a force load.
                        val trackerManager = TrackerManager(
                            applicationContext,
                            DeepLinkStorageManager(applicationContext),
                            object : TrackerManager.QueryListener {
                                override fun onSuccess(installId: String?) {
                                    checkBilling()
                                }

                                override fun onFailure() {
                                    if (!isForceLoad) {
                                        goToStartVideoActivity()
                                    } else {
                                        hideProgress()
                                    }
                                }

                            }
                        )

                        // A deferred app link, when one is found, replaces the AppsFlyer-derived
                        // template and is sent with true; with none, the template is sent with
                        // false. A link without a target URI sends null with true.
                        AppLinkData.fetchDeferredAppLinkData(applicationContext, object : AppLinkData.CompletionHandler {
                            override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
                                if (appLinkData == null) {
                                    trackerManager.sendAfterInstallation(deeplinkTemplate, false)
                                } else {
                                    trackerManager.sendAfterInstallation(appLinkData.targetUri?.toString(), true)
                                }
                            }
                        })
                    }
                }

                override fun onInstallConversionFailure(errorMessage: String?) {
                    // The install is reported on a later launch; the start routing goes on.
                    checkBilling()
                }

                override fun onAttributionFailure(errorMessage: String?) {
                }
            }
        } else {
            object : AppsFlyerConversionListener {
                override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
                }

                override fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>?) {
                }

                override fun onInstallConversionFailure(errorMessage: String?) {
                }

                override fun onAttributionFailure(errorMessage: String?) {
                }
            }
        }

        // The dev key is kept Base64-encoded and decoded to a UTF-8 string here; init registers
        // the listener chosen above before tracking starts.
        AppsFlyerLib.getInstance().init(String(Base64.decode(AF_DEV_KEY, Base64.DEFAULT), Charsets.UTF_8), appsFlyerConversionListener, this)
        AppsFlyerLib.getInstance().startTracking(this.application)

        (intent.getSerializableExtra(Extra.SCREEN_AFTER_LOAD.name) as Screen?)?.let {
            when (it) {
                Screen.PREMIUM -> {
                    eventManager.track(Event.ENTER_FROM_PUSH)
                    finish()
                    val premiumIntent = Intent(this, PremiumActivity::class.java)
                    // SCREEN_AFTER_SKIP is put on the incoming intent and then all of its extras
                    // are copied, so PremiumActivity receives EDITOR along with the original
                    // extras.
                    intent.putExtra(Extra.SCREEN_AFTER_SKIP.name, Screen.EDITOR)
                    premiumIntent.putExtras(intent)
                    startActivity(premiumIntent)
                    // Passing 0, 0 turns off the transition animation.
                    overridePendingTransition(0, 0)
                }
                else -> {
                }
            }
            return
        }

        isForceLoad = intent.getBooleanExtra(Extra.IS_FORCE_LOADING.name, false)
        // Without an install id, hiding the progress or leaving the screen is left to the AppsFlyer
        // and tracker callbacks.
        if (installIdManager.getInstallId() != null) {
            if (isForceLoad) {
                hideProgress()
            } else {
                checkBilling()
            }
        }

        btnStart.setOnClickListener {
            // With permission granted, the button stays disabled until onActivityResult enables it
            // again, so repeated taps cannot open several SelectImageActivity screens.
            if (ContextCompat.checkSelfPermission(this@StartActivity, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                btnStart.apply {
                    isFocusable = false
                    isClickable = false
                    isEnabled = false
                }
                startActivityForResult(
                    Intent(this, SelectImageActivity::class.java), 0
                )
            } else {
                // The answer comes back in onRequestPermissionsResult under
                // WRITE_EXTERNAL_STORAGE_PERMISSION_CODE.
                ActivityCompat.requestPermissions(
                    this@StartActivity,
                    arrayOf(WRITE_EXTERNAL_STORAGE),
                    WRITE_EXTERNAL_STORAGE_PERMISSION_CODE
                )
            }
        }
    }

    // A force load always hides the progress. Otherwise only a confirmed premium subscription, at
    // either price, stays here. No subscription, or a failed billing setup, goes to the video
    // screen.
    private fun checkBilling() {
        billingManager.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(responseCode: Int) {
                // PremiumChecker is built on billingManager only after setup reports OK, so
                // hasPremium is asked only over a connected client.
                if (responseCode == BillingClient.BillingResponse.OK) {
                    if (isForceLoad) {
                        hideProgress()
                    } else if (PremiumChecker(billingManager).hasPremium()) {
                        hideProgress()
                    } else {
                        goToStartVideoActivity()
                    }
                } else {
                    if (isForceLoad) {
                        hideProgress()
                    } else {
                        goToStartVideoActivity()
                    }
                }
            }

            override fun onBillingServiceDisconnected() {

            }

        })
    }

    private fun hideProgress() {
        // Callers include billing and tracking callbacks, so the view work is posted to the UI
        // thread.
        runOnUiThread {
            // Alpha is reset to 1, then faded to 0 over 300 ms; at the end the container is set to
            // GONE, so it no longer covers the screen or takes touches.
            progressContainer.alpha = 1f
            progressContainer.animate().alpha(0f).setDuration(300).setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationEnd(animation: Animator?) {
                    progressContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {

                }

                override fun onAnimationStart(animation: Animator?) {

                }
            })
        }
    }

    // Clearing the container first keeps it to at most one banner, even if showAd runs again.
    override fun showAd() {
        layoutContainerAd.apply {
            removeAllViews()
        }
        layoutContainerAd.apply {
            visibility = View.VISIBLE
            addView(AdmobAdViewFactory(this@StartActivity).createAdView(AdSize.BANNER, getString(R.string.admob_banner_id)))
        }
    }

    override fun hideAd() {
        layoutContainerAd.apply {
            visibility = View.GONE
            removeAllViews()
        }
    }

    // Reached from checkBilling and the tracker failure callback; it finishes this screen without
    // animation and then destroys billingManager.
    internal fun goToStartVideoActivity() {
        val intent = Intent(applicationContext, StartVideoActivity::class.java)
        startActivity(intent)
        finish()
        overridePendingTransition(0, 0)

        billingManager.destroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can be empty when the request is interrupted, so it is checked before index
        // 0 is read.
        if (grantResults.isNotEmpty()) {
            if (requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION_CODE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(Intent(this, SelectImageActivity::class.java))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result from SelectImageActivity, including a cancel, enables the start button again
        // after the click handler disabled it.
        btnStart.apply {
            isFocusable = true
            isClickable = true
            isEnabled = true
        }
    }

    override fun layout() = R.layout.activity_start

    override fun setupComponent() {
        if (component == null) {
            // The App's component supplies StartComponent's dependencies, and StartModule binds
            // this activity as the StartView.
            component = DaggerStartComponent
                .builder()
                .appComponent(App.get(this).appComponent)
                .startModule(StartModule(this@StartActivity))
                .build()
            component?.inject(this)
        }
    }

    override fun attachToPresenter() {
        // StartPresenter.attachView calls showAd or hideAd on this activity straight away.
        presenter.attachView(this)
    }

    override fun detachFromPresenter() {
        presenter.detachView()
    }

    companion object {
        /**
         * Request code matched in onRequestPermissionsResult.
         */
        const val WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 1
        private const val AF_DEV_KEY = "em5jV2hDdVlacktkQzdVaXlmYTdLVg=="
    }
}

/*
 * Shows the premium subscription screen as a passive view driven by PremiumPresenter.
 * setupComponent builds the Dagger graph, injects the presenter and routes billing purchase
 * updates back to it. onViewReady writes into the presenter right away, so injection must already
 * have happened. It hands over the ad factories and the intent adapter, sets up the fading
 * TextSwitcher and sends clicks to the presenter. From then on the presenter controls the screen
 * through the PremiumView methods: it toggles progress and the subscribe button, sets the text,
 * launches purchases, and either finishes with a result or moves to another screen.
 */
package com.renrera.photoeditor.light.presentation.premium.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.Gravity
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast
import com.android.billingclient.api.PurchasesUpdatedListener
import com.renrera.photoeditor.light.App
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseActivity
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.constants.Screen
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.managers.DisplayManager
import com.renrera.photoeditor.light.managers.admob.interstitial.AdmobInterstitialAdFactory
import com.renrera.photoeditor.light.managers.admob.rewarded.AdmobRewardedVideoAdFactory
import com.renrera.photoeditor.light.presentation.premium.adapter.PremiumIntentAdapter
import com.renrera.photoeditor.light.presentation.premium.di.DaggerPremiumComponent
import com.renrera.photoeditor.light.presentation.premium.di.PremiumComponent
import com.renrera.photoeditor.light.presentation.premium.di.PremiumModule
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import javax.inject.Inject

class PremiumActivity : BaseActivity(), PremiumView {

    @Inject
    lateinit var presenter: PremiumPresenter

    private var component: PremiumComponent? = null

    override fun layout(): Int = R.layout.activity_premium

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
        // These are assigned on every call, so a second onViewReady replaces the factories and the
        // adapter with new ones.
        presenter.interstitialAdFactory = AdmobInterstitialAdFactory(this)
        presenter.rewardedVideoAdFactory = AdmobRewardedVideoAdFactory(this)
        presenter.intentAdapter = PremiumIntentAdapter(intent)
        supportActionBar?.hide()
        val switcher = findViewById<TextSwitcher>(R.id.textSwitcher)
        val inAnimation = AnimationUtils.loadAnimation(switcher.context, android.R.anim.fade_in)
        inAnimation.duration = TEXT_SWITCHER_ANIMATION_DURATION
        // The start offset equals the duration, so the new text fades in only after the old text
        // has faded out: out runs from 0 to 300 ms and in from 300 to 600 ms, with no overlap.
        inAnimation.startOffset = TEXT_SWITCHER_ANIMATION_DURATION
        switcher.inAnimation = inAnimation
        val outAnimation = AnimationUtils.loadAnimation(switcher.context, android.R.anim.fade_out)
        outAnimation.duration = TEXT_SWITCHER_ANIMATION_DURATION
        switcher.outAnimation = outAnimation
        // TextSwitcher calls this factory to create each child view it swaps between, so every
        // text shown gets the same centered white 18 sp style.
        switcher.setFactory {
            val displayManager = DisplayManager(applicationContext)
            val textView = TextView(applicationContext)
            textView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            textView.gravity = Gravity.CENTER
            textView.textSize = 18f
            // The 12f value goes through DisplayManager's conversion and is added as extra line
            // spacing, with the multiplier left at 1.
            textView.setLineSpacing(displayManager.convertPixelsToDp(12f), 1f)
            textView.setTextColor(Color.WHITE)
            return@setFactory textView
        }
        findViewById<Button>(R.id.btnSubscribe).setOnClickListener { presenter.onSubscribeClicked() }
        findViewById<TextView>(R.id.tvSkip).setOnClickListener { presenter.onSkipClicked() }
    }

    /**
     * Back is handled entirely by the presenter; the activity closes only if the presenter calls
     * backPress or startScreen.
     */
    override fun onBackPressed() = presenter.onBackPressed()

    override fun showSkipButton() {
        val textView = findViewById<TextView>(R.id.tvSkip)
        textView.visibility = VISIBLE
    }

    override fun showProgress() {
        val viewGroup = findViewById<ConstraintLayout>(R.id.progressContainer)
        viewGroup.visibility = VISIBLE
    }

    override fun hideProgress() {
        val viewGroup = findViewById<ConstraintLayout>(R.id.progressContainer)
        viewGroup.visibility = GONE
    }

    override fun setText(text: String?) {
        val textSwitcher = findViewById<TextSwitcher>(R.id.textSwitcher)
        textSwitcher.setText(text)
    }

    /**
     * Clearing focusable, clickable and enabled together stops the button from taking focus or
     * clicks and shows it as disabled.
     */
    override fun disableSubscribeButton() {
        val button = findViewById<Button>(R.id.btnSubscribe)
        button.isFocusable = false
        button.isClickable = false
        button.isEnabled = false
    }

    override fun enableSubscribeButton() {
        val button = findViewById<Button>(R.id.btnSubscribe)
        button.isFocusable = true
        button.isClickable = true
        button.isEnabled = true
    }

    /**
     * The activity passes itself as the host for the purchase flow; the result comes back through
     * the listener wired in setupComponent, not through this method.
     */
    override fun buySubsPurchase(billingManager: BillingManager, sku: String) {
        billingManager.buySubsPurchase(this, sku)
    }

    /**
     * RESULT_OK is returned whatever the outcome, so the caller must read IS_SUCCESSFUL_ACTION
     * from the returned intent, which is this activity's own launch intent with the flag added.
     */
    override fun backPress(isSuccessfulAction: Boolean) {
        intent.putExtra(Extra.IS_SUCCESSFUL_ACTION.name, isSuccessfulAction)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun showSuccessMessage() = Toast.makeText(this, R.string.you_bought_premium_access, Toast.LENGTH_LONG).show()

    /**
     * Only Screen.START maps to an activity; for any other screen nothing happens and this
     * activity stays open.
     */
    override fun startScreen(screen: Screen) {
        val activityClass: Class<*>? = when (screen) {
            Screen.START -> StartActivity::class.java
            else -> null
        }
        if (activityClass != null) {
            finish()
            val newActivity = Intent(applicationContext, activityClass)
            // The routing and sale extras this screen used are stripped from its own intent, so
            // they are not copied into the next activity; every other extra, such as the flow
            // type, is still forwarded by putExtras.
            intent.removeExtra(Extra.SCREEN_AFTER_LOAD.name)
            intent.removeExtra(Extra.PUSH_NUMBER.name)
            intent.removeExtra(Extra.SCREEN_AFTER_SKIP.name)
            intent.removeExtra(Extra.SCREEN_ON_BACK.name)
            intent.removeExtra(Extra.HAS_SALE.name)
            newActivity.putExtras(intent)
            startActivity(newActivity)
        }
    }

    override fun setupComponent() {
        // The null check makes repeated calls build the graph and inject only once.
        if (component == null) {
            // The listener reads presenter only when billing calls back, and by then inject at the
            // end of this chain has set the lateinit field.
            component = DaggerPremiumComponent.builder()
                .appComponent(App.get(this).appComponent)
                .premiumModule(PremiumModule(PurchasesUpdatedListener { responseCode, purchases ->
                    presenter.onPurchasesUpdated(responseCode, purchases)
                }))
                .build()
                .apply { inject(this@PremiumActivity) }
        }
    }

    override fun attachToPresenter() = presenter.attachView(this)

    override fun detachFromPresenter() = presenter.detachView()

    companion object {

        // The same 300 ms is used for the fade-out, the fade-in and the fade-in's start delay.
        private const val TEXT_SWITCHER_ANIMATION_DURATION = 300L
    }
}

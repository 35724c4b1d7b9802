/*
 * Lists the screen actions that PremiumPresenter drives: text, progress, button state, the
 * purchase launch and navigation away from the screen.
 */
package com.renrera.photoeditor.light.presentation.premium.ui

import com.renrera.photoeditor.light.common.base.BaseView
import com.renrera.photoeditor.light.constants.Screen
import com.renrera.photoeditor.light.managers.BillingManager

interface PremiumView : BaseView {

    fun setText(text: String?)
    /**
     * The flag tells the caller whether the screen closed after a purchase or a completed reward.
     */
    fun backPress(isSuccessfulAction: Boolean)
    fun showSuccessMessage()
    fun buySubsPurchase(billingManager: BillingManager, sku: String)
    fun enableSubscribeButton()
    fun disableSubscribeButton()
    fun showProgress()
    fun hideProgress()
    fun startScreen(screen: Screen)
    fun showSkipButton()

}

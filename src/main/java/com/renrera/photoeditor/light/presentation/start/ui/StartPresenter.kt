/*
 * Presenter for the start screen that, each time a view attaches, hides the banner ad if
 * PremiumChecker reports premium and shows it otherwise.
 */
package com.renrera.photoeditor.light.presentation.start.ui

import com.renrera.photoeditor.light.common.base.BasePresenter
import com.renrera.photoeditor.light.managers.PremiumChecker

class StartPresenter(private val premiumChecker: PremiumChecker) : BasePresenter<StartView>() {
    override fun attachView(view: StartView) {
        super.attachView(view)

        if (premiumChecker.hasPremium()) {
            view.hideAd()
        } else {
            view.showAd()
        }
    }
}

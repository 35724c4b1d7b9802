/*
 * Supplies the start screen's view and presenter to StartComponent, each held once per activity
 * scope. The presenter gets a PremiumChecker built on a BillingManager whose connection is started
 * while the presenter is being created, so the checker has a billing client to ask.
 */
package com.renrera.photoeditor.light.presentation.start.di

import android.content.Context
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.managers.PremiumChecker
import com.renrera.photoeditor.light.presentation.start.ui.StartPresenter
import com.renrera.photoeditor.light.presentation.start.ui.StartView
import dagger.Module
import dagger.Provides

@Module
class StartModule(private val view: StartView) {

    @ActivityScope
    @Provides
    fun provideStartView() = view

    @ActivityScope
    @Provides
    fun provideStartPresenter(context: Context) : StartPresenter {
        val billingManager = BillingManager(context)
        billingManager.startConnection()
        val premiumChecker = PremiumChecker(billingManager)

        return StartPresenter(premiumChecker)
    }
}

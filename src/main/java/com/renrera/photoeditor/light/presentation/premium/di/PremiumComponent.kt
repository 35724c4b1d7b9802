/*
 * Builds the premium screen's activity-scoped Dagger graph from AppComponent's bindings and
 * PremiumModule, and injects PremiumActivity's fields from it.
 */
package com.renrera.photoeditor.light.presentation.premium.di

import com.renrera.photoeditor.light.common.components.AppComponent
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity
import dagger.Component

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [PremiumModule::class]
)
interface PremiumComponent {

    fun inject(activity: PremiumActivity)
}

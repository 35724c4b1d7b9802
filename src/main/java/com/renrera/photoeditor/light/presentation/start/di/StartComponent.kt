/*
 * Dagger component for the start screen that takes shared bindings from AppComponent, adds
 * StartModule's activity-scoped ones, and injects them into StartActivity.
 */
package com.renrera.photoeditor.light.presentation.start.di

import com.renrera.photoeditor.light.common.components.AppComponent
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [StartModule::class])
interface StartComponent {
    fun inject(activity: StartActivity)
}

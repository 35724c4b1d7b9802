/*
 * Declares the activity-scoped component that injects SelectImageActivity from SelectImageModule,
 * with the Context it needs supplied by AppComponent.
 */
package com.renrera.photoeditor.light.presentation.select_image.di

import com.renrera.photoeditor.light.common.components.AppComponent
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImageActivity
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [SelectImageModule::class])
interface SelectImageComponent {
    fun inject(activity: SelectImageActivity)
}

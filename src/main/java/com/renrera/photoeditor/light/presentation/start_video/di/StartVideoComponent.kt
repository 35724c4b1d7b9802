/*
 * Dagger component for the video start screen. It takes its bindings from the app component and
 * injects them into the activity under activity scope.
 */
package com.renrera.photoeditor.light.presentation.start_video.di

import com.renrera.photoeditor.light.common.components.AppComponent
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.presentation.start_video.ui.StartVideoActivity
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class])
interface StartVideoComponent {

    fun inject(activity: StartVideoActivity)
}

/*
 * Dagger component for the editor screen: it injects EditorActivity with activity-scoped
 * EditorModule bindings and with bindings that AppComponent exposes.
 */
package com.renrera.photoeditor.light.presentation.editor.di

import com.renrera.photoeditor.light.common.components.AppComponent
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.presentation.editor.ui.EditorActivity
import dagger.Component

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [EditorModule::class]
)
interface EditorComponent {
    fun inject(activity: EditorActivity)
}

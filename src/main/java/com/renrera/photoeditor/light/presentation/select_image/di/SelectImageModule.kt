/*
 * Supplies the activity-scoped bindings for the photo picker: the view handed in at construction,
 * and a SelectImagePresenter built from whatever Context the component supplies.
 */
package com.renrera.photoeditor.light.presentation.select_image.di

import android.content.Context
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImagePresenter
import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImageView
import dagger.Module
import dagger.Provides

@Module
class SelectImageModule(private val view: SelectImageView) {

    @ActivityScope
    @Provides
    fun provideView() = view

    @ActivityScope
    @Provides
    fun providePresenter(context: Context) = SelectImagePresenter(context)
}

/*
 * Receives the photo paths the presenter finds, so it can display them.
 */
package com.renrera.photoeditor.light.presentation.select_image.ui

import com.renrera.photoeditor.light.common.base.BaseView

interface SelectImageView : BaseView {

    fun showPhotos(paths: List<String>)
}

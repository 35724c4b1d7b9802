/*
 * View contract for the start screen, adding calls to show and hide an ad.
 */
package com.renrera.photoeditor.light.presentation.start.ui

import com.renrera.photoeditor.light.common.base.BaseView

interface StartView: BaseView {

    fun showAd()

    fun hideAd()
}

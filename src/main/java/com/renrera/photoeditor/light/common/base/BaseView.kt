package com.renrera.photoeditor.light.common.base

/**
 * Hooks that BaseActivity calls during its create and destroy steps.
 */
interface BaseView {
    fun setupComponent()

    fun attachToPresenter()

    fun detachFromPresenter()
}

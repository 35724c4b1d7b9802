package com.renrera.photoeditor.light.common.base

/**
 * Contract to attach and detach a view; contravariant in T.
 */
interface BasePresenterView<in T : BaseView> {
    fun attachView(view: T)

    fun detachView()
}

package com.renrera.photoeditor.light.common.base

/**
 * Keeps the attached view, which is null before attach and after detach.
 */
abstract class BasePresenter<T : BaseView> : BasePresenterView<T> {

    var view: T? = null

    override fun attachView(view: T) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}

/*
 * Activity template fixing setup order: inflate the layout, set up the component, notify the
 * subclass, then attach to the presenter.
 */
package com.renrera.photoeditor.light.common.base

import android.content.Intent
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.support.v7.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity(), BaseView {

    @LayoutRes
    protected abstract fun layout(): Int

    protected abstract fun onViewReady(
            savedInstanceState: Bundle?,
            intent: Intent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(layout())
        setupComponent()
        onViewReady(savedInstanceState, intent)
        // Attaching last lets the presenter see a view that is already fully initialized.
        attachToPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()

        detachFromPresenter()
    }

    /**
     * Up navigation behaves exactly like Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}

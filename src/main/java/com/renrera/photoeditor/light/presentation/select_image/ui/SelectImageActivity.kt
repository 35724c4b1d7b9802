/*
 * Shows the photos the presenter finds in a three-column grid and opens the editor on the one
 * tapped. setupComponent injects the presenter through DaggerSelectImageComponent, with this
 * activity as the view. attachToPresenter hands the activity to the presenter, which answers with
 * showPhotos, and that call replaces the adapter's list. A tap turns the path into a file Uri,
 * starts EditorActivity with it and finishes this screen.
 */
package com.renrera.photoeditor.light.presentation.select_image.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.renrera.photoeditor.light.App
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseActivity
import com.renrera.photoeditor.light.presentation.editor.ui.EditorActivity
import com.renrera.photoeditor.light.presentation.select_image.di.DaggerSelectImageComponent
import com.renrera.photoeditor.light.presentation.select_image.di.SelectImageModule
import com.renrera.photoeditor.light.presentation.start.adapters.SelectPhotoAdapter
import com.renrera.photoeditor.light.presentation.start.listeners.SelectGalleryPhotoListener
import java.io.File
import javax.inject.Inject

class SelectImageActivity : BaseActivity(), SelectImageView {

    @Inject
    lateinit var presenter: SelectImagePresenter

    /**
     * Created empty along with the activity, and filled only when showPhotos runs.
     */
    private val adapter = SelectPhotoAdapter(mutableListOf(), object : SelectGalleryPhotoListener {
        override fun onSelect(uri: String) {
            // Finishing returns to StartActivity, which enables its Start button again.
            startActivity(Intent(this@SelectImageActivity, EditorActivity::class.java)
                    .putExtra(EditorActivity.EXTRA_IMAGE_URI, Uri.fromFile(File(uri))))
            finish()
        }
    })

    override fun layout() = R.layout.activity_select_image

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
        supportActionBar?.hide()
        findViewById<RecyclerView>(R.id.rvPhotos).apply {
            layoutManager = GridLayoutManager(this@SelectImageActivity, 3)
            adapter = this@SelectImageActivity.adapter
        }
    }

    override fun showPhotos(paths: List<String>) {
        // Copies the paths into a mutable list, since that is the type the adapter's data holds.
        adapter.data = paths.toMutableList()
    }

    override fun setupComponent() {
        DaggerSelectImageComponent.builder()
                .appComponent(App.get(this).appComponent)
                .selectImageModule(SelectImageModule(this))
                .build()
                .inject(this)
    }

    /**
     * The lateinit presenter must already be injected by setupComponent when this runs, or the
     * access throws.
     */
    override fun attachToPresenter() = presenter.attachView(this)

    override fun detachFromPresenter() = presenter.detachView()
}

/*
 * Runs on attach. Both folders are walked including all their subfolders, and the paths of the
 * matching files reach the view in a single showPhotos call.
 */
package com.renrera.photoeditor.light.presentation.select_image.ui

import android.content.Context
import android.os.Environment
import com.renrera.photoeditor.light.common.base.BasePresenter
import java.io.File

/**
 * Finds the photos in the shared DCIM and Pictures folders, newest first.
 */
class SelectImagePresenter(private val context: Context) : BasePresenter<SelectImageView>() {

    override fun attachView(view: SelectImageView) {
        super.attachView(view)
        view.showPhotos(arrayOf(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES)
                .flatMap { Environment.getExternalStoragePublicDirectory(it).walk().filter(::isPhoto).toList() }
                .sortedByDescending { it.lastModified() }
                .map { it.path })
    }

    /**
     * Letter case is ignored, so photo.JPG counts, while a folder named x.png does not.
     */
    private fun isPhoto(file: File) = file.isFile && file.extension.toLowerCase() in PHOTO_EXTENSIONS

    companion object {
        private val PHOTO_EXTENSIONS = setOf("jpg", "jpeg", "png", "webp")
    }
}

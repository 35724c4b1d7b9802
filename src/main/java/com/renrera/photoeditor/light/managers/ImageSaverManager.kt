/*
 * Writes a bitmap as a PNG file under external storage on a background thread and reports the
 * result through SaveListener. The settings live in the companion Builder's static fields and are
 * copied into the instance when it is constructed. Setters must therefore be called before
 * build(), and their values carry over to later builds until they are overwritten. Listener
 * callbacks run on the worker thread, not the caller's. scan separately asks the media scanner to
 * index a saved path.
 */
package com.renrera.photoeditor.light.managers

import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageSaverManager private constructor(builder: Builder) {
    /**
     * Read from the shared builder state at construction, so setter calls after build() don't
     * change this instance.
     */
    private var bitmap = Builder.bitmap
    private var path = Builder.path
    private var fileName = Builder.fileName
    private var saveListener = Builder.saveListener

    companion object Builder {
        private var bitmap: Bitmap? = null
        private var path: String? = null
        private var fileName: String? = null
        private var saveListener: SaveListener? = null

        fun setBitmap(bitmap: Bitmap?): Builder {
            Builder.bitmap = bitmap
            return this
        }

        fun setPath(path: String?): Builder {
            Builder.path = path
            return this
        }

        fun setFileName(fileName: String?): Builder {
            Builder.fileName = fileName
            return this
        }

        fun setSaveListener(saveListener: SaveListener): Builder {
            Builder.saveListener = saveListener
            return this
        }

        fun build(): ImageSaverManager {
            return ImageSaverManager(this)
        }
    }

    fun saveImageToGallery() {
        Thread {
            // The path is appended after a slash to the external storage root. For example,
            // "Pictures/App" gives <root>/Pictures/App.
            val dir = Environment.getExternalStorageDirectory().absolutePath + "/$path"
            val file = File(dir, fileName)
            // Creates any missing parent directories. The result isn't checked, so a failure only
            // shows up when the output stream is opened.
            file.parentFile.mkdirs()
            // Removes any earlier file of the same name so the new image replaces it; one that
            // can't be removed fails the save.
            file.delete()
            if (!file.exists()) {
                try {
                    // PNG is lossless; Bitmap.compress ignores the quality value for this format.
                    // It returns false when the image can't be written, e.g. on a full disk.
                    if (FileOutputStream(file).use { bitmap?.compress(Bitmap.CompressFormat.PNG, 100, it) } != true) {
                        throw IOException("$file was not written")
                    }
                } catch (e: Exception) {
                    saveListener?.onFailure(e)
                    return@Thread
                }
            } else {
                saveListener?.onFailure(IOException("$file could not be replaced"))
                return@Thread
            }
            // Reached only after a successful write. The listener receives this instance and the
            // written file.
            saveListener?.onSaved(this, file)
        }.start()
    }


    fun scan(activity: Activity, filePath: String) {
        // Asks the media scanner to index the file as image/png so it enters the MediaStore; no
        // completion callback is registered.
        MediaScannerConnection.scanFile(activity, arrayOf(filePath), arrayOf("image/png"), null)
    }

    /**
     * Both callbacks are invoked from the saving thread.
     */
    interface SaveListener {
        fun onSaved(imageSaverManager: ImageSaverManager, file: File)
        fun onFailure(e: Exception)
    }
}

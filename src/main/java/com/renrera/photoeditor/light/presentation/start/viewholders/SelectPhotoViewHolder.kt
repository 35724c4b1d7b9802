/*
 * Binds one gallery photo, held as a file path string, into a list cell. A tap anywhere on the
 * cell passes that path to the listener. The image is loaded from disk with Picasso, fitted and
 * center-cropped, and shows a placeholder shape until the load finishes.
 */
package com.renrera.photoeditor.light.presentation.start.viewholders

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.presentation.start.listeners.SelectGalleryPhotoListener
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import java.io.File

class SelectPhotoViewHolder(
    itemView: View,
    private val listener: SelectGalleryPhotoListener
) : BaseViewHolder<String>(itemView) {

    override fun bind() {
        itemView.findViewById<ConstraintLayout>(R.id.container).setOnClickListener {
            listener.onSelect(item!!)
        }

        Picasso.get().load(File(item!!))
            .fit()
            .centerCrop()
            .placeholder(R.drawable.shape_placeholder)
            .into(itemView.findViewById<ImageView>(R.id.ivPhoto), object : Callback {
                override fun onSuccess() {
                    // Only a successful load hides the progress bar. On error it stays visible
                    // over the placeholder.
                    itemView.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                }

                override fun onError(e: Exception?) {}

            })
    }
}

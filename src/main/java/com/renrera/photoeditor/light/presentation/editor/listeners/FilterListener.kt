/*
 * Callback that passes the photo filter the user tapped.
 */
package com.renrera.photoeditor.light.presentation.editor.listeners

import ja.burhanrashid52.photoeditor.PhotoFilter

interface FilterListener {
    fun onClick(photoFilter: PhotoFilter)
}

/*
 * Looks up string resources through a context that may be null, returning an empty string instead
 * of throwing when it is null.
 */
package com.renrera.photoeditor.light.managers

import android.content.Context

class ResourceManager(private val context: Context?) {

    fun getString(id: Int): String {
        return context?.getString(id) ?: ""
    }

    /**
     * formatArgs are spread into Context.getString, which formats the resource string with them.
     */
    fun getString(id: Int, vararg formatArgs: Any): String {
        return context?.getString(id, *formatArgs) ?: ""
    }

}

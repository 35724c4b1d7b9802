/*
 * Stores a sale flag in the default SharedPreferences under HAS_SALE. hasSale reads false until
 * setSale has stored a value.
 */
package com.renrera.photoeditor.light.managers

import android.content.Context
import android.preference.PreferenceManager

class PremiumSaleManager(private val context: Context) {
    companion object {
        private const val HAS_SALE_KEY = "HAS_SALE"
    }

    fun hasSale(): Boolean = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(HAS_SALE_KEY, false)

    /**
     * apply writes to disk asynchronously, but the in-memory preferences update at once, so a
     * following hasSale call sees the new value.
     */
    fun setSale(value: Boolean) = PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(HAS_SALE_KEY, value).apply()
}

/*
 * Creates premium-sale notifications whose third constructor argument is one more than the index,
 * so index 0 passes 1 and index 2 passes 3.
 */
package com.renrera.photoeditor.light.managers.push_notification

import android.content.Context
import com.renrera.photoeditor.light.managers.push_notification.data.NotificationPremiumSale

class NotificationFactory(private val context: Context) {

    fun createPremiumSaleNotification(index: Int): NotificationPremiumSale {
        return NotificationPremiumSale(context, index, index + 1)
    }
}

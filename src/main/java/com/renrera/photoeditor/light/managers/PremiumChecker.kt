/*
 * Reports premium status by looking for either premium subscription sku, the regular one or the 50
 * percent sale one, among the subscription purchases from BillingManager.
 */
package com.renrera.photoeditor.light.managers

import com.renrera.photoeditor.light.constants.BillingKey

class PremiumChecker(private val billingManager: BillingManager) {
    fun hasPremium(): Boolean {
        // A client that isn't ready counts as no premium: the method returns false without
        // querying.
        if (billingManager.isReady()) {
            billingManager.getSubsPurchases()?.purchasesList?.forEach {
                if (it.sku == BillingKey.PREMIUM_SUBSCRIPTION.key()
                        || it.sku == BillingKey.PREMIUM_SUBSCRIPTION_SALE_50_PERCENT.key()) return true
            }
        }
        return false
    }
}

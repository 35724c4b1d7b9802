package com.android.billingclient.api

/**
 * Test-only access to the billing stand-in's package-private state: what the store holds, what
 * the user owns, and whether the next purchase flow buys.
 */
object Store {
    fun reset() {
        BillingClient.ownedPurchases.clear()
        BillingClient.products.clear()
        BillingClient.nextFlowBuys = false
    }

    fun own(sku: String) {
        BillingClient.ownedPurchases.add(Purchase(sku, BillingClient.SkuType.SUBS))
    }

    fun owned(): List<String> = BillingClient.ownedPurchases.map { it.sku }

    fun buyNextFlow() {
        BillingClient.nextFlowBuys = true
    }

    fun sell(sku: String, priceAmountMicros: Long, currency: String) {
        BillingClient.products.add(SkuDetails(sku, BillingClient.SkuType.SUBS, priceAmountMicros, currency, sku, "P1M", "P3D"))
    }
}

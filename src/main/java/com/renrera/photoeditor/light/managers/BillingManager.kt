/*
 * Wraps one BillingClient, built from the given context, for querying and buying in-app products
 * and subscriptions. The connection is opened by startConnection and closed by destroy; destroy
 * only ends it when the client is ready. Purchase checks read the lists returned by queryPurchases
 * and scan them by sku. Sku details come back asynchronously through the caller's callback.
 */
package com.renrera.photoeditor.light.managers

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

class BillingManager(context: Context, purchasesUpdatedListener: PurchasesUpdatedListener? = null) {

    /**
     * When no listener is given, a no-op listener is installed, so purchase updates are ignored.
     */
    private val billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener ?: PurchasesUpdatedListener { _, _ -> })
            .build()

    fun startConnection(billingClientStateListener: BillingClientStateListener? = null) {
        // Does nothing while the client is already ready. Without a listener, setup results and
        // disconnections are ignored, so the caller cannot tell when the client becomes ready.
        if (!billingClient.isReady) {
            billingClient.startConnection(billingClientStateListener ?: object : BillingClientStateListener {
                override fun onBillingSetupFinished(responseCode: Int) {}
                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    fun destroy() {
        if (billingClient.isReady) billingClient.endConnection()
    }

    fun hasInAppPurchase(sku: String) = hasPurchase(sku, getInAppPurchases()?.purchasesList)

    fun hasSubsPurchase(sku: String) = hasPurchase(sku, getSubsPurchases()?.purchasesList)

    /**
     * Returns true at the first purchase whose sku matches. A null list, such as from a null query
     * result, gives false, and so does an empty list.
     */
    fun hasPurchase(sku: String, purchasesList: List<Purchase>?): Boolean {
        purchasesList?.forEach {
            if (it.sku == sku) return true
        }
        return false
    }

    fun getSubsSkuDetails(skuList: List<String>, callback: (responseCode: Int, skuDetailsList: List<SkuDetails>?) -> Unit) {
        val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(skuList)
                .build()
        // The callback runs when the query completes and gets the response code and the details
        // list unchanged; the list may be null.
        billingClient.querySkuDetailsAsync(params) { responseCode, skuDetailsList -> callback(responseCode, skuDetailsList) }
    }


    private fun buyPurchase(activity: Activity, sku: String, type: String): Int {
        val params = BillingFlowParams.newBuilder().setSku(sku).setType(type).build()
        // Returns SERVICE_UNAVAILABLE without launching when the client isn't ready. Callers
        // therefore get a billing response code either way.
        return if (billingClient.isReady) billingClient.launchBillingFlow(activity, params) else BillingClient.BillingResponse.SERVICE_UNAVAILABLE
    }

    fun buyInAppPurchase(activity: Activity, sku: String) = buyPurchase(activity, sku, BillingClient.SkuType.INAPP)

    fun buySubsPurchase(activity: Activity, sku: String) = buyPurchase(activity, sku, BillingClient.SkuType.SUBS)

    fun getInAppPurchases(): Purchase.PurchasesResult? = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

    fun getSubsPurchases(): Purchase.PurchasesResult? = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

    fun isReady() = billingClient.isReady
}

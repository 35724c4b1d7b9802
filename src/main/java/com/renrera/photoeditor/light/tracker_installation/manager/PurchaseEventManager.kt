/*
 * Reports a completed purchase to two places: the app's own tracking backend through the Retrofit
 * api, and a Facebook purchase event. logPurchase finds the purchase matching the SKU and sends it
 * to the tracker right away. It then asks BillingManager for that subscription's details before
 * logging price, currency and product fields to Facebook. The tracker send needs an install id; if
 * none is stored yet, it either sends an empty id or first runs the tracker's after-installation
 * request and sends once that answers.
 */
package com.renrera.photoeditor.light.tracker_installation.manager

import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.tracker_installation.api.Api
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PurchaseEventManager(
    private val logger: AppEventsLogger,
    private val billingManager: BillingManager,
    private val trackerManager: TrackerManager? = null,
    private val deepLinkStorageManager: DeepLinkStorageManager? = null,
    private val installIdManager: InstallIdManager,
    private val api: Api?
) {

    /**
     * Does nothing when purchases is null or holds no purchase with this SKU. Only the first match
     * is used.
     */
    fun logPurchase(sku: String, purchases: List<Purchase>?) {
        purchases?.let {
            val purchase = purchases.firstOrNull { it.sku == sku }
            purchase?.let {
                logToOurTracker(purchase)
                // The Facebook event waits on an async details query and is logged only for an OK
                // response whose list contains this SKU. The tracker send above has already
                // happened either way.
                billingManager.getSubsSkuDetails(listOf(sku)) { responseCode, skuDetailsList ->
                    if (responseCode == BillingClient.BillingResponse.OK) {
                        val skuDetails = skuDetailsList?.firstOrNull { it.sku == sku }
                        skuDetails?.let {
                            logToFacebook(sku, purchase, skuDetails)
                        }
                    }
                }
            }
        }
    }

    private fun logToFacebook(sku: String, purchase: Purchase, skuDetails: SkuDetails) {
        // Price is given in micros
        val price = BigDecimal.valueOf(skuDetails.priceAmountMicros, 6)
        val currency = Currency.getInstance(skuDetails.priceCurrencyCode)
        logger.logPurchase(price, currency, Bundle().apply {
            putString("fb_iap_subs_auto_renewing", purchase.isAutoRenewing.toString())
            putString("fb_iap_product_type", skuDetails.type)
            putString("fb_iap_package_name", "com.renrera.photoeditor.light")

            putString("fb_iap_product_title", skuDetails.title)
            putString("fb_iap_product_description", skuDetails.description)
            putString("fb_iap_subs_period", skuDetails.subscriptionPeriod)
            putString("fb_iap_purchase_time", purchase.purchaseTime.toString())
            putString("fb_free_trial_period", skuDetails.freeTrialPeriod)
            putString("fb_iap_purchase_token", purchase.purchaseToken)
            putString("fb_iap_product_id", sku)
        })
    }

    private fun logToOurTracker(purchase: Purchase) {
        if (installIdManager.installId == null) {
            if (deepLinkStorageManager == null) {
                sendPurchase("", purchase.orderId)
                return
            }

            trackerManager?.let {
                // The listener is set before sendAfterInstallation so that the tracker's answer
                // leads to the send: the stored install id on success, an empty id on failure.
                trackerManager.queryListener = object : TrackerManager.QueryListener {
                    override fun onSuccess(installId: String?) {
                        sendPurchase(installIdManager.installId, purchase.orderId)
                    }

                    override fun onFailure() {
                        sendPurchase("", purchase.orderId)
                    }
                }
            }

            // When trackerManager is null, this path sends no purchase at all.
            trackerManager?.sendAfterInstallation(
                deepLinkStorageManager.deepLink,
                deepLinkStorageManager.isFacebookDeepLink
            )
        } else {
            sendPurchase(installIdManager.installId, purchase.orderId)
        }
    }

    private fun sendPurchase(installId: String, orderId: String) {
        // The send is fire-and-forget. A null api skips it, and both the response and any failure
        // are ignored.
        api?.sendPurchase(installId, orderId, "com.renrera.photoeditor.light")?.enqueue(object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) {

            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {

            }
        })
    }
}

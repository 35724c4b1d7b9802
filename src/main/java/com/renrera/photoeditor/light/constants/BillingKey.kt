/*
 * Billing product identifiers; key() returns each constant's string id.
 */
package com.renrera.photoeditor.light.constants

enum class BillingKey(private val key: String) {

    PREMIUM_SUBSCRIPTION("premium"),
    PREMIUM_SUBSCRIPTION_SALE_50_PERCENT("premium_sale");

    fun key(): String {
        return key
    }
}

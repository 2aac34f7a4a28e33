// Stand-in for the public types of Google Play Billing Library 7 (com.android.billingclient:billing)
// that the game calls: BillingResult, BillingClientStateListener, PurchasesUpdatedListener, Purchase,
// ProductDetails and BillingFlowParams. The library is not served here; only the members called.
package com.android.billingclient.api

import org.json.JSONObject

/** A response code (BillingClient.BillingResponseCode values: 0 = OK) with its debug message. */
class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    override fun toString() = "Response Code: $responseCode, Debug Message: $debugMessage"
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}

/** A purchase as the store's JSON gives it; `c` is the parsed JSON the billing code reads. */
class Purchase(originalJson: String, val signature: String) {
    @JvmField
    val c = JSONObject(originalJson)
}

class ProductDetails(val productId: String, val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?) {
    class OneTimePurchaseOfferDetails(val formattedPrice: String)
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams(val productDetails: ProductDetails) {
        class Builder {
            private var productDetails: ProductDetails? = null
            fun setProductDetails(details: ProductDetails) = apply { productDetails = details }
            fun build() = ProductDetailsParams(productDetails!!)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(params: List<ProductDetailsParams>) = apply { list = params }
        /**
         * Builds even when no products were set, whereas the library's build() throws
         * IllegalArgumentException.
         */
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

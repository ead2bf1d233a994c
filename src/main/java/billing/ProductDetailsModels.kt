package billing

import com.android.billingclient.api.ProductDetails

/**
 * The one-time product as the store describes it; price in currency units (micros / 1,000,000).
 */
data class InAppProductDetails(
    val type: String,
    val productId: String,
    val title: String,
    val description: String,
    val priceCurrencyCode: String?,
    val price: Double?,
    val formattedPrice: String?,
)

/**
 * The subscription as the store describes it, with the pricing phases of its first offer.
 */
data class SubscriptionDetails(
    val type: String,
    val productId: String,
    val title: String,
    val description: String,
    val pricingPhases: List<ProductDetails.PricingPhase>?,
)

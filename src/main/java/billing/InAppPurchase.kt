/*
 * Wraps the Play Billing client for one one-time product, vip_upgrade, and one subscription,
 * iantitheft.sub.weekly, publishing their state through StateFlows and storing ownership flags in
 * AppPreferences. initialize must run first: it builds the client with this object as purchase
 * listener, then calls startConnection. When setup succeeds, a coroutine fetches details for both
 * products, scans in-app purchase history and queries current subscriptions, and each result feeds
 * a details flow or a preference flag. Later purchases arrive through onPurchasesUpdated and go
 * through handlePurchase; only a successful acknowledgement marks the matching flag and flow as
 * purchased.
 */
package billing

import android.app.Activity
import android.content.Context
import common.app.local.AppPreferences
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@Singleton
class InAppPurchase @Inject constructor(
    private val appPreferences: AppPreferences,
    private val context: Context
) : PurchasesUpdatedListener, PurchaseHistoryResponseListener, BillingService {
    /**
     * Null until initialize runs; every use goes through ?., so calls made before initialize do
     * nothing.
     */
    private var billingClient: BillingClient? = null

    /**
     * Set just before the client starts connecting and cleared when setup finishes, so a second
     * startConnection cannot begin while one is pending.
     */
    private var connecting: Boolean = false

    /**
     * Starts at None, becomes Disconnect when the service drops and ItemAlreadyOwned when owned
     * items are reported.
     */
    private val connectionState: MutableStateFlow<BillingConnectionState> =
        MutableStateFlow(BillingConnectionState.NoneState)
    private val connectionStateFlow: StateFlow<BillingConnectionState> =
        connectionState.asStateFlow()

    /**
     * State of the vip_upgrade purchase: handlePurchase sets Pending or Unspecified, and only an
     * OK acknowledgement sets Purchased.
     */
    private val purchaseState: MutableStateFlow<PurchaseState> =
        MutableStateFlow(PurchaseState.Unspecified)
    override val purchaseStateFlow: StateFlow<PurchaseState> =
        purchaseState.asStateFlow()

    /**
     * Same as purchaseState but for the weekly subscription; launchSubscriptionFlow can also set
     * Error here when the product query fails.
     */
    private val subscriptionState: MutableStateFlow<SubscriptionState> =
        MutableStateFlow(SubscriptionState.Unspecified)
    override val subscriptionStateFlow: StateFlow<SubscriptionState> =
        subscriptionState.asStateFlow()

    /**
     * Reset to Loading at the start of each fetchInAppProductDetails, so collectors see Loading
     * until the query answers.
     */
    private val productDetailsState: MutableStateFlow<ProductDetailsState> =
        MutableStateFlow(ProductDetailsState.Loading)

    override val productDetailsStateFlow: StateFlow<ProductDetailsState> =
        productDetailsState.asStateFlow()

    /**
     * Reset to Loading at the start of each fetchSubscriptionDetails, then set by
     * onSubscriptionDetailsResponse or by a failed setup.
     */
    private val subscriptionDetailsState: MutableStateFlow<SubscriptionDetailsState> =
        MutableStateFlow(SubscriptionDetailsState.Loading)

    override val subscriptionDetailsStateFlow: StateFlow<SubscriptionDetailsState> =
        subscriptionDetailsState.asStateFlow()


    /**
     * Starts at NoneRestoreState, the only value its sealed class defines.
     */
    private val restoreState: MutableStateFlow<PurchaseRestoreState> =
        MutableStateFlow(PurchaseRestoreState.NoneRestoreState)

    private val restoreStateFlow: StateFlow<PurchaseRestoreState> =
        restoreState.asStateFlow()

    /**
     * Must run before the other methods: builds the client with this object as
     * PurchasesUpdatedListener and pending purchases enabled for one-time products, then connects.
     * Calling it again replaces the client.
     */
    override fun initialize() {
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        startConnection()
    }

    override fun startConnection() {
        // Returns early when already connected or while a connection is under way, so repeated
        // calls during setup do not start parallel connections.
        if (billingClient?.isReady == true || connecting)
            return

        connecting = true

        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Cleared on every setup result, success or failure, so a later startConnection
                // can try again.
                connecting = false
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The follow-up work runs in a new IO coroutine because queryPurchaseHistory
                    // used below is a suspend extension.
                    CoroutineScope(Dispatchers.IO).launch {
                        // Both fetches only start asynchronous queries; their results reach the
                        // details flows through callbacks, in whatever order the client answers.
                        fetchInAppProductDetails()
                        fetchSubscriptionDetails()

                        // History is read for in-app products only; any record that includes
                        // vip_upgrade sets the ad-removal flag. Nothing in this class sets that
                        // flag back to false.
                        val queryPurchaseHistoryParams =
                            QueryPurchaseHistoryParams.newBuilder()
                                .setProductType(BillingClient.ProductType.INAPP)
                                .build()

                        billingClient?.let { client ->
                            val result = client.queryPurchaseHistory(queryPurchaseHistoryParams)
                            // A null record list skips the block, which keeps the !! below from
                            // throwing.
                            result.takeIf { it.purchaseHistoryRecordList != null }
                                ?.let {
                                    if (it.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                        for (purchase in it.purchaseHistoryRecordList!!) {
                                            if (purchase.products.contains("vip_upgrade")) {
                                                appPreferences.isUserPaidToRemoveAds = true
                                            }
                                        }
                                    }
                                }
                        }

                        // Unlike the history scan, this sets isUserPaidToSubscribed either way:
                        // true if any returned subscription is PURCHASED, otherwise false. For
                        // example, one PENDING purchase alone gives false, and an empty list gives
                        // false.
                        val queryPurchaseParams =
                            QueryPurchasesParams.newBuilder()
                                .setProductType(BillingClient.ProductType.SUBS)
                                .build()
                        billingClient?.queryPurchasesAsync(queryPurchaseParams) { result, purchases ->
                            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                                appPreferences.isUserPaidToSubscribed = (
                                    if (purchases.isNotEmpty()) {
                                        purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                                    } else false
                                )
                            }
                        }
                    }
                } else {
                    // On failed setup both details flows carry the client's debug message instead
                    // of staying at Loading; the connecting flag is already cleared, so a retry is
                    // possible.
                    productDetailsState.value = ProductDetailsState.Error(billingResult.debugMessage)
                    subscriptionDetailsState.value = SubscriptionDetailsState.Error(billingResult.debugMessage)
                }
            }

            // Only records the drop; reconnecting needs a later startConnection call.
            override fun onBillingServiceDisconnected() {
                connectionState.value = BillingConnectionState.DisconnectState
            }
        })
    }

    /**
     * True only when a client exists and reports ready; false before initialize.
     */
    override fun isReady(): Boolean {
        return billingClient?.isReady == true
    }

    /**
     * Called by the client after a billing flow. OK with a non-empty list sends each purchase to
     * handlePurchase; ITEM_ALREADY_OWNED sets the flags for the owned products reported and
     * publishes ItemAlreadyOwned; other codes, such as a user cancel, change nothing.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }

        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // purchases may be null for this code; then no flag changes, but ItemAlreadyOwned is
            // still published.
            purchases?.forEach { purchase ->
                if (purchase.products.contains("vip_upgrade")) {
                    appPreferences.isUserPaidToRemoveAds = true
                } else if (purchase.products.contains("iantitheft.sub.weekly")) {
                    appPreferences.isUserPaidToSubscribed = true
                }
            }
            connectionState.value = BillingConnectionState.ItemAlreadyOwnedState
        }
    }

    /**
     * Callback form of the history query; the startConnection coroutine uses the suspend extension
     * instead. Each matching record sets its flag, with vip_upgrade checked first, and
     * ItemAlreadyOwned is published whenever the list is non-empty, even if no record matched
     * either product.
     */
    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistoryRecords: MutableList<PurchaseHistoryRecord>?
    ) {
        try {
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchaseHistoryRecords.isNullOrEmpty()) {
                for (purchase in purchaseHistoryRecords) {
                    if (purchase.products.contains("vip_upgrade")) {
                        appPreferences.isUserPaidToRemoveAds = true
                    } else if (purchase.products.contains("iantitheft.sub.weekly")) {
                        appPreferences.isUserPaidToSubscribed = true
                    }
                }
                connectionState.value = BillingConnectionState.ItemAlreadyOwnedState
            }
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Routes one purchase by its state. A PURCHASED purchase that is not yet acknowledged gets
     * acknowledged, and flags and flows change only when onAcknowledgeResponse sees OK; an already
     * acknowledged one changes nothing here. PENDING and UNSPECIFIED_STATE only set the matching
     * flow, with vip_upgrade checked before the subscription.
     */
    fun handlePurchase(purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseResponseListener =
                        AcknowledgePurchaseResponseListener { billingResult ->
                            onAcknowledgeResponse(purchase, billingResult)
                        }

                    // The purchase token tells the client which purchase the acknowledgement is
                    // for.
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient?.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        acknowledgePurchaseResponseListener
                    )
                }
            }

            // No preference is written while payment is pending; flags are set only after
            // acknowledgement.
            Purchase.PurchaseState.PENDING -> {
                if (purchase.products.contains("vip_upgrade")) {
                    purchaseState.value = PurchaseState.Pending
                } else if (purchase.products.contains("iantitheft.sub.weekly")) {
                    subscriptionState.value = SubscriptionState.Pending
                }
            }

            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                if (purchase.products.contains("vip_upgrade")) {
                    purchaseState.value = PurchaseState.Unspecified
                } else if (purchase.products.contains("iantitheft.sub.weekly")) {
                    subscriptionState.value = SubscriptionState.Unspecified
                }
            }
        }
    }

    /**
     * Any non-OK response leaves flags and flows as they were. A purchase that lists both products
     * is treated as vip_upgrade only, because of the else-if.
     */
    private fun onAcknowledgeResponse(purchase: Purchase, billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchase.products.contains("vip_upgrade")) {
                appPreferences.isUserPaidToRemoveAds = true
                purchaseState.value = PurchaseState.Purchased
            } else if (purchase.products.contains("iantitheft.sub.weekly")) {
                appPreferences.isUserPaidToSubscribed = true
                subscriptionState.value = SubscriptionState.Purchased
            }
        }
    }

    /**
     * Queries the weekly subscription's details again and, on OK, opens the purchase screen on the
     * given activity with the first product and its first offer; the outcome comes back through
     * onPurchasesUpdated. If the product or offer is missing, nothing happens. The listed failure
     * codes set subscriptionState to Error, and other codes, such as a disconnected service, are
     * ignored.
     */
    override fun launchSubscriptionFlow(activity: Activity) {
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("iantitheft.sub.weekly")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        billingClient?.queryProductDetailsAsync(params.build()) { queryProductDetailsResult, productDetailsList ->
            if (queryProductDetailsResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // getOrNull keeps an empty list, or a product without offers, from throwing; only
                // the first offer is ever used.
                val productDetails = productDetailsList.getOrNull(0)
                val offerToken = productDetails?.subscriptionOfferDetails?.getOrNull(0)?.offerToken

                if (productDetails != null && offerToken != null) {
                    val productDetailsParamsList =
                        listOf(
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .setOfferToken(offerToken) // offer token from the product details
                                .build()
                        )

                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()

                    billingClient?.launchBillingFlow(activity, billingFlowParams)
                }
            } else if (
                queryProductDetailsResult.responseCode == BillingClient.BillingResponseCode.ERROR
                || queryProductDetailsResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
                || queryProductDetailsResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
                || queryProductDetailsResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR
                || queryProductDetailsResult.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR
            ) {
                subscriptionState.value =
                    SubscriptionState.Error(queryProductDetailsResult.debugMessage)
            }
        }
    }

    /**
     * Resets the flow to Loading, then asks for the weekly subscription's details; the answer goes
     * to onSubscriptionDetailsResponse.
     */
    private fun fetchSubscriptionDetails() {
        subscriptionDetailsState.value = SubscriptionDetailsState.Loading

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("iantitheft.sub.weekly")
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()

        billingClient?.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult, productDetailsList ->
            onSubscriptionDetailsResponse(billingResult, productDetailsList)
        }
    }

    private fun onSubscriptionDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>?
    ) {
        "iapSubscriptionProductDetails: $billingResult $productDetailsList"
        // On OK, the first product becomes SubscriptionDetails carrying the pricing phases of its
        // first offer. A null or empty list, or a code outside the listed failures, leaves the
        // flow at Loading.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productDetailsList?.firstOrNull()?.let {
                val subscriptionDetails = SubscriptionDetails(
                    BillingClient.ProductType.SUBS,
                    it.productId,
                    it.title,
                    it.description,
                    it.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList
                )
                subscriptionDetailsState.value =
                    SubscriptionDetailsState.Success(subscriptionDetails)
            }
        } else if (
            billingResult.responseCode == BillingClient.BillingResponseCode.ERROR
            || billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
            || billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
            || billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR
            || billingResult.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR
        ) {
            subscriptionDetailsState.value =
                SubscriptionDetailsState.Error(billingResult.debugMessage)
        }
    }

    /**
     * Resets the flow to Loading, then asks for vip_upgrade's details; the answer goes to
     * onInAppProductDetailsResponse.
     */
    private fun fetchInAppProductDetails() {
        productDetailsState.value = ProductDetailsState.Loading

        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("vip_upgrade")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()

        billingClient?.queryProductDetailsAsync(
            queryProductDetailsParams
        ) { billingResult, productDetailsList ->
            onInAppProductDetailsResponse(billingResult, productDetailsList)
        }
    }

    private fun onInAppProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: MutableList<ProductDetails>?
    ) {
        // On OK, the first product becomes InAppProductDetails. priceAmountMicros is millionths of
        // the currency unit, so 2990000 becomes 2.99. Missing one-time offer details leave the
        // currency, price and formatted price null. A null or empty list keeps the flow at
        // Loading.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            productDetailsList?.firstOrNull()?.let {
                val iapProductDetails = InAppProductDetails(
                    BillingClient.ProductType.INAPP,
                    it.productId,
                    it.title,
                    it.description,
                    it.oneTimePurchaseOfferDetails?.priceCurrencyCode,
                    (it.oneTimePurchaseOfferDetails?.priceAmountMicros?.toDouble()
                        ?.div(1000000)),
                    it.oneTimePurchaseOfferDetails?.formattedPrice
                )
                productDetailsState.value = ProductDetailsState.Success(iapProductDetails)
            }
        } else if (
            billingResult.responseCode == BillingClient.BillingResponseCode.ERROR
            || billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE
            || billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_UNAVAILABLE
            || billingResult.responseCode == BillingClient.BillingResponseCode.DEVELOPER_ERROR
            || billingResult.responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR
        ) {
            productDetailsState.value = ProductDetailsState.Error(billingResult.debugMessage)
        }
    }

    companion object
}

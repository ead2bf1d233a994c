/*
 * Drives the in-app purchase wrapper under Robolectric with no Play store present. The first test
 * starts the connection and idles the main looper so the failure callbacks run. It then checks
 * that readiness, both detail flows, the stored paid flags and the purchase state stay at their
 * error or unpaid values. The second test never connects: it hands purchases straight to
 * onPurchasesUpdated and checks which state flow and which preference each product changes,
 * reading the flags back through fresh AppPreferences instances.
 */
package billing

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import common.app.local.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingJobTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Only the response code is set, since that is all these tests need from a result.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    // purchaseState 0 is purchased and 4 pending, as the store writes them.
    private fun purchase(product: String, state: Int) = Purchase(
        """{"productId":"$product","purchaseState":$state,"purchaseToken":"token-$product","acknowledged":false}""", "sig")

    @Test
    fun withoutAStoreTheConnectionFailsAndTheUserStaysUnpaid() {
        val billing = InAppPurchase(AppPreferences(context), context)
        billing.initialize()
        // initialize only starts the connection, and the failure arrives through the main looper,
        // so the looper must be idled before any state is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(billing.isReady())
        assertTrue(billing.productDetailsStateFlow.value is ProductDetailsState.Error)
        assertTrue(billing.subscriptionDetailsStateFlow.value is SubscriptionDetailsState.Error)
        // A purchase the store cannot acknowledge grants nothing.
        billing.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase("vip_upgrade", 0)))
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = AppPreferences(context)
        assertFalse(prefs.isUserPaidToRemoveAds)
        assertFalse(prefs.isUserPaidToSubscribed)
        assertEquals(PurchaseState.Unspecified, billing.purchaseStateFlow.value)
    }

    @Test
    fun purchasesHandedToTheListenerAreRecorded() {
        val billing = InAppPurchase(AppPreferences(context), context)
        // purchaseState 4 is pending, so the weekly subscription flow becomes Pending and no paid
        // flag is written.
        billing.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase("iantitheft.sub.weekly", 4)))
        assertEquals(SubscriptionState.Pending, billing.subscriptionStateFlow.value)
        assertFalse(AppPreferences(context).isUserPaidToSubscribed)

        // ITEM_ALREADY_OWNED with a purchased vip_upgrade still records the remove-ads flag, and
        // only that one: the subscription flag stays false.
        billing.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), mutableListOf(purchase("vip_upgrade", 0)))
        assertTrue(AppPreferences(context).isUserPaidToRemoveAds)
        assertFalse(AppPreferences(context).isUserPaidToSubscribed)
    }
}

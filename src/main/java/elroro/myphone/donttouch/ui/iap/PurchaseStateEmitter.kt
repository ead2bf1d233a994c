/*
 * Records a completed purchase in preferences; no other state resets the flag, so it can only turn
 * on.
 */
package elroro.myphone.donttouch.ui.iap

import billing.PurchaseState
import kotlinx.coroutines.flow.FlowCollector

class PurchaseStateEmitter(private val activity: IapPremiumActivity) : FlowCollector<PurchaseState> {
    override suspend fun emit(value: PurchaseState) {
        if (value == PurchaseState.Purchased) activity.preferences.isUserPaidToRemoveAds = true
    }
}

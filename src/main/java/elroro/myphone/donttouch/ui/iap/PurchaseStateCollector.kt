/*
 * Collects purchase states into a new PurchaseStateEmitter; collect never returns and ends only
 * when cancelled.
 */
package elroro.myphone.donttouch.ui.iap

import billing.PurchaseState
import kotlinx.coroutines.flow.StateFlow

class PurchaseStateCollector(
    private val flow: StateFlow<PurchaseState>,
    private val activity: IapPremiumActivity
) {
    suspend fun run() { flow.collect(PurchaseStateEmitter(activity)) }
}

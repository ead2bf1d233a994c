/*
 * Collects purchase states only while the owner is at least in the given lifecycle state.
 */
package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.PurchaseState
import kotlinx.coroutines.flow.StateFlow

class PurchaseStateLifecycleCollector(
    private val owner: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: StateFlow<PurchaseState>,
    private val activity: IapPremiumActivity
) {
    /**
     * On each restart the StateFlow re-delivers its current value, so a Purchased state is written
     * again.
     */
    suspend fun run() { owner.repeatOnLifecycle(state) { PurchaseStateCollector(flow, activity).run() } }
}

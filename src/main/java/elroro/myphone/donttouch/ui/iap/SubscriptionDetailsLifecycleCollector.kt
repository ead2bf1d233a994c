/*
 * Ties collection of subscription details to the owner's lifecycle, passing the flow and activity
 * to SubscriptionDetailsBlock.
 */
package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.SubscriptionDetailsState
import kotlinx.coroutines.flow.StateFlow

// Runs the block each time the owner reaches the given lifecycle state.
class SubscriptionDetailsLifecycleCollector(
    private val owner: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: StateFlow<SubscriptionDetailsState>,
    private val activity: IapPremiumActivity
) {
    /**
     * The block is cancelled when the owner drops below the state, and run suspends until the
     * owner is destroyed.
     */
    suspend fun run() { owner.repeatOnLifecycle(state) { SubscriptionDetailsBlock(flow, activity).run() } }
}

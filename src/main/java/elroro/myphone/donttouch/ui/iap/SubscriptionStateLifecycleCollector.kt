/*
 * Collects subscription states only while the owner is at least in the given lifecycle state.
 */
package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import billing.SubscriptionState
import kotlinx.coroutines.flow.StateFlow

class SubscriptionStateLifecycleCollector(
    private val owner: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: StateFlow<SubscriptionState>,
    private val activity: IapPremiumActivity
) {
    /**
     * Each restart re-delivers the current value, so onSubscribed can fire again after the owner
     * returns to that state.
     */
    suspend fun run() { owner.repeatOnLifecycle(state) { SubscriptionStateCollector(flow, activity).run() } }
}

/*
 * Collects a Boolean StateFlow only while the owner is at least in the given lifecycle state.
 */
package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow

class LayoutReadyLifecycleCollector(
    private val owner: AppCompatActivity,
    private val state: Lifecycle.State,
    private val flow: StateFlow<Boolean>,
    private val activity: IapPremiumActivity
) {
    /**
     * Suspends until the owner is destroyed, and each restart builds a fresh collector.
     */
    suspend fun run() { owner.repeatOnLifecycle(state) { ObservableBooleanCollector(flow, activity).run() } }
}

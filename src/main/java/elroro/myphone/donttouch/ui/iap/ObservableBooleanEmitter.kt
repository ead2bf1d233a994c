/*
 * Reacts to each Boolean value by launching a DelayedActivityCheck in the activity's lifecycle
 * scope.
 */
package elroro.myphone.donttouch.ui.iap

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ObservableBooleanEmitter(private val activity: IapPremiumActivity) : FlowCollector<Boolean> {
    // Every emission starts the check, whatever the value.
    override suspend fun emit(value: Boolean) {
        // emit returns at once, without waiting for the launched coroutine.
        activity.lifecycleScope.launch { DelayedActivityCheck(activity) }
    }
}

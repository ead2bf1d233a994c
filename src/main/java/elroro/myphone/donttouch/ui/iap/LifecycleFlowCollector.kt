package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the view state flow each time the activity reaches the given lifecycle state.
suspend fun LifecycleFlowCollector(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<billing.SubscriptionDetailsState>,
    host: IapPremiumActivity
) {
    // Suspends until the activity is destroyed; collection restarts from scratch each time the
    // state is re-entered.
    activity.repeatOnLifecycle(state) {
        ViewStateCollector(flow, host)
    }
}

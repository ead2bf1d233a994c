package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the product details flow each time the activity reaches the given lifecycle state.
suspend fun LifecycleEventCollector(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<billing.ProductDetailsState>
) {
    // Collection is cancelled when the lifecycle drops below state and restarted when it returns.
    activity.repeatOnLifecycle(state) {
        EventStateCollector(flow)
    }
}

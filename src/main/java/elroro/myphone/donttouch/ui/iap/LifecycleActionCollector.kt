package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ads.FullScreenAdEvent
import kotlinx.coroutines.flow.Flow

// Collects the action events each time the activity reaches the given lifecycle state.
suspend fun LifecycleActionCollector(
    activity: AppCompatActivity,
    state: Lifecycle.State,
    flow: Flow<FullScreenAdEvent>,
    host: IapPremiumActivity
) {
    // Events emitted while the lifecycle is below state are not seen here; collection restarts on
    // return.
    activity.repeatOnLifecycle(state) {
        ActionCollector(flow, host)
    }
}

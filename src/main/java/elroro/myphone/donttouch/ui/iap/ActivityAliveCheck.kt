/*
 * Callback that starts the host's controller if the activity it receives passes the isReady check,
 * and does nothing otherwise.
 */
package elroro.myphone.donttouch.ui.iap

import android.app.Activity
import utils.isReady

internal class ActivityAliveCheck(
    private val host: IapPremiumActivity
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        onActivityAlive(activity)
    }

    fun onActivityAlive(activity: Activity) {
        if (activity.isReady()) {
            host.controller.start()
        }
    }
}

/*
 * Waits one second, then runs the alive check, which may start the controller.
 */
package elroro.myphone.donttouch.ui.iap

import kotlinx.coroutines.delay
import utils.checkIfActivityAlive

internal suspend fun DelayedActivityCheck(activity: IapPremiumActivity) {
    delay(1000)
    activity.checkIfActivityAlive(ActivityAliveCheck(activity))
}

/*
 * Waits half a second, then asks the host to refresh its layout.
 */
package elroro.myphone.donttouch.ui.iap

import kotlinx.coroutines.delay

internal suspend fun DelayedLayoutRefresh(host: IapPremiumActivity) {
    delay(500)
    host.refreshLayout()
}

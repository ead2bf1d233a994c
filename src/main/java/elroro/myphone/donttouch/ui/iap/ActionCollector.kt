/*
 * Suspends while collecting full-screen ad events, handing each one to an ActionHandler bound to
 * the host.
 */
package elroro.myphone.donttouch.ui.iap

import ads.FullScreenAdEvent
import kotlinx.coroutines.flow.Flow

suspend fun ActionCollector(
    flow: Flow<FullScreenAdEvent>,
    host: IapPremiumActivity
) {
    flow.collect(
        ActionHandler(host)
    )
}

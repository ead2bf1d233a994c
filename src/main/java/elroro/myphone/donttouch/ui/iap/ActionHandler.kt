/*
 * Reacts to full-screen ad events by finishing the host activity when a Completed event carries
 * either of two close-related keys. Every other event, and Completed events with any other key,
 * are ignored.
 */
package elroro.myphone.donttouch.ui.iap

import ads.AdKey
import ads.FullScreenAdEvent
import kotlinx.coroutines.flow.FlowCollector

class ActionHandler(
    private val host: IapPremiumActivity
) : FlowCollector<FullScreenAdEvent> {
    override suspend fun emit(value: FullScreenAdEvent) {
        when (value) {
            is FullScreenAdEvent.Completed -> {
                if (value.key == AdKey.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP) {
                    host.finishActivity()
                }
                if (value.key == AdKey.ACTION_CLOSE_UPGRADE_PREMIUM) {
                    host.finishActivity()
                }
            }
            else -> {}
        }
    }
}

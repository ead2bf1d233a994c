/*
 * Collects product details states into an EventStateSink until the flow completes.
 */
package elroro.myphone.donttouch.ui.iap

import kotlinx.coroutines.flow.Flow

suspend fun EventStateCollector(flow: Flow<billing.ProductDetailsState>) {
    flow.collect(
        EventStateSink()
    )
}

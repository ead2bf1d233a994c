/*
 * Receives product details states and evaluates whether each one is a Success state.
 */
package elroro.myphone.donttouch.ui.iap

import billing.ProductDetailsState
import kotlinx.coroutines.flow.FlowCollector

class EventStateSink : FlowCollector<ProductDetailsState> {
     override suspend fun emit(value: ProductDetailsState) {
        val isSuccess = value is ProductDetailsState.Success
    }
}

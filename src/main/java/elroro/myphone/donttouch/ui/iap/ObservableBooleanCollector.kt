/*
 * Collects the Boolean flow into a new ObservableBooleanEmitter; collect never returns and ends
 * only when cancelled.
 */
package elroro.myphone.donttouch.ui.iap

import kotlinx.coroutines.flow.StateFlow

class ObservableBooleanCollector(
    private val flow: StateFlow<Boolean>,
    private val activity: IapPremiumActivity
) {
    suspend fun run() { flow.collect(ObservableBooleanEmitter(activity)) }
}

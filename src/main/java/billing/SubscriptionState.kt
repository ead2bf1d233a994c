/*
 * States of the subscription purchase; unlike PurchaseState, it can also fail and carry a message.
 */
package billing

sealed class SubscriptionState {
    data object Unspecified : SubscriptionState()
    data object Pending : SubscriptionState()
    data object Purchased : SubscriptionState()
    data class Error(val message: String) : SubscriptionState()
}

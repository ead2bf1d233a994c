/*
 * Result of loading the subscription's store details: in progress, failed with a message, or the
 * details.
 */
package billing

sealed class SubscriptionDetailsState {
    data object Loading : SubscriptionDetailsState()
    data class Error(val message: String) : SubscriptionDetailsState()
    data class Success(val details: SubscriptionDetails) : SubscriptionDetailsState()
}

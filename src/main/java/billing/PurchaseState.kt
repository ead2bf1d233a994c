/*
 * States of a one-time purchase: none yet, waiting for payment, or bought.
 */
package billing

sealed class PurchaseState {
    data object Unspecified : PurchaseState()
    data object Pending : PurchaseState()
    data object Purchased : PurchaseState()
}

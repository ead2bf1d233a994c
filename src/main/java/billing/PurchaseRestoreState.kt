/*
 * Restore status; NoneRestoreState, printed as None, is its only value.
 */
package billing

sealed class PurchaseRestoreState {
    data object NoneRestoreState : PurchaseRestoreState() {
        override fun toString() = "None"
    }
}

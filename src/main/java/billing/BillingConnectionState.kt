/*
 * Connection and ownership statuses published by the billing wrapper; each case is a singleton
 * whose toString gives a short label.
 */
package billing

sealed class BillingConnectionState {
    data object NoneState : BillingConnectionState() {
        override fun toString() = "None"
    }

    data object DisconnectState : BillingConnectionState() {
        override fun toString() = "Disconnect"
    }

    data object ItemAlreadyOwnedState : BillingConnectionState() {
        override fun toString() = "ItemAlreadyOwned"
    }
}

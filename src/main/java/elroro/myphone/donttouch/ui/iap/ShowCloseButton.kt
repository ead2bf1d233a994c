/*
 * Shows the close icon and marks the host as closable.
 */
package elroro.myphone.donttouch.ui.iap

import extensions.visible

internal suspend fun ShowCloseButton(host: IapPremiumActivity) {
    host.binding.ivClose.visible()
    host.canClose = true
}

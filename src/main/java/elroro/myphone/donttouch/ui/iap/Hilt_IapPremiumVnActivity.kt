package elroro.myphone.donttouch.ui.iap

import dagger.hilt.internal.UnsafeCasts

/**
 * Base for IapPremiumVnActivity: the premium screen, injected through its own injector.
 */
abstract class Hilt_IapPremiumVnActivity : IapPremiumActivity() {
    private var injectedVn = false

    override fun inject() {
        if (!injectedVn) {
            injectedVn = true
            (generatedComponent() as IapOfferActivityInjector).injectIapPremiumVnActivityVoid(UnsafeCasts.unsafeCast(this))
        }
    }
}

package elroro.myphone.donttouch.ui.iap

import dagger.hilt.android.AndroidEntryPoint

/** The premium screen offered in Vietnam: the same offer and flow, injected on its own. */
@AndroidEntryPoint
class IapPremiumVnActivity : Hilt_IapPremiumVnActivity()

/*
 * Fills the premium screen from subscription details. A single pricing phase shows the renewing
 * price, several phases build a free-trial label, and any state other than Success shows a generic
 * free-trial text. In every case the premium block is made visible.
 */
package elroro.myphone.donttouch.ui.iap

import billing.SubscriptionDetailsState

import donttouchmyphone.antitheftalarm.iantitheft.R

import extensions.hide

import kotlinx.coroutines.flow.FlowCollector

import extensions.show

class PremiumStatusEmitter(private val activity: IapPremiumActivity) : FlowCollector<SubscriptionDetailsState> {
    override suspend fun emit(value: SubscriptionDetailsState) {
        if (value is SubscriptionDetailsState.Success) {
            val list = value.details.pricingPhases
            var trailDays = 0
            // A null or empty list goes to the else branch, where the label is built with zero
            // days.
            if (list != null && list.size == 1) {
                val purchase = list[0]
                activity.binding.tvGetFreeTrialLabel.hide()
                activity.binding.llPaymentNotRequire.hide()
                activity.binding.tvTitle.setText(R.string.premium_app_name)
                activity.binding.tvSubDesc.text = activity.getString(
                    R.string.premium_sub_desc_renew,
                    purchase.formattedPrice
                )
                activity.binding.tvSubDesc.setAllCaps(false)
            } else {
                // Despite its name, this holds the formatted price of the last paid phase, and it
                // stays empty if no phase is paid.
                var billingPeriod = ""
                // A free phase is the trial; the digit of its period gives the trial length.
                list?.forEach {
                    if (it.priceAmountMicros == 0.toLong()) {
                        // Only the second character of the billing period is read, so '7' gives 7. A non-digit
                        // or a too-short string throws.
                        trailDays = it.billingPeriod[1].digitToInt()
                        // showTrialDays picks between a text that names the day count and a
                        // generic free-trial text.
                        activity.binding.tvSubDesc.text = if (activity.showTrialDays) activity.getString(R.string.premium_sub_desc_new, trailDays.toString()) else activity.getString(R.string.premium_start_free_trail)
                        activity.binding.tvSubDesc.setAllCaps(false)
                    } else billingPeriod = it.formattedPrice
                }
                activity.binding.tvGetFreeTrialLabel.show()
                activity.binding.llPaymentNotRequire.show()
                // For a free P3D phase followed by a paid phase, this reads 3 days followed by
                // that phase's price.
                activity.binding.tvGetFreeTrialLabel.text = activity.getString(R.string.premium_sub_desc_trail, trailDays.toString(), billingPeriod)
            }
            activity.binding.llPremium.show()
        } else {
            activity.binding.tvGetFreeTrialLabel.hide()
            activity.binding.llPaymentNotRequire.hide()
            activity.binding.tvSubDesc.text = activity.getString(R.string.premium_start_free_trail)
            activity.binding.tvSubDesc.setAllCaps(false)
            activity.binding.llPremium.show()
        }
    }
}

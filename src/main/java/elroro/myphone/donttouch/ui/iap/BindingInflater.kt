package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import binding.ActivityIapPremiumBinding
import n1.a_2

class BindingInflater(
    private val activity: AppCompatActivity
) : () -> a_2 {
    /**
     * Each call inflates a new binding from the activity's layout inflater.
     */
    override fun invoke(): a_2 {
        return ActivityIapPremiumBinding.inflate(activity.layoutInflater)
    }
}

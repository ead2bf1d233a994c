/*
 * Inflates a new ActivityIapPremiumBinding from the activity's layout inflater each time it is
 * invoked.
 */
package elroro.myphone.donttouch.ui.iap

import androidx.appcompat.app.AppCompatActivity
import binding.ActivityIapPremiumBinding
import androidx.viewbinding.ViewBinding

class BindingInflater(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return ActivityIapPremiumBinding.inflate(activity.layoutInflater)
    }
}

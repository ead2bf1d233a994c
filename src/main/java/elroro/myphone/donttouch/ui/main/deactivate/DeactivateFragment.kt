/*
 * On creation, clears both the deactivated and activating flags and passes the deactivate log call
 * to BackgroundWorker.run; this screen posts no FeatureOpened event.
 */
package elroro.myphone.donttouch.ui.main.deactivate

import android.os.Bundle
import elroro.myphone.donttouch.common.fireabase.FirebaseHelper
import task.BackgroundWorker

class DeactivateFragment : DeactivateFragmentBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        featureViewModel.setDeactivated(false)
        featureViewModel.setActivating(false)
        BackgroundWorker.run {
            FirebaseHelper.logDeactivate(requireContext())
        }
    }
}

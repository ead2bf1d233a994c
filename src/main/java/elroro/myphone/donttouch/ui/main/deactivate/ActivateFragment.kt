/*
 * On creation, posts FeatureOpened to the shared view model, marks the feature deactivated and not
 * activating, then passes the activation log call to BackgroundWorker.run.
 */
package elroro.myphone.donttouch.ui.main.deactivate

import android.os.Bundle
import elroro.myphone.donttouch.common.fireabase.FirebaseHelper
import elroro.myphone.donttouch.ui.main.ScreenAction
import task.BackgroundWorker

class ActivateFragment : ActivateFragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel.postEvent(ScreenAction.FeatureOpened)
        featureViewModel.setDeactivated(true)
        featureViewModel.setActivating(false)
        BackgroundWorker.run {
            FirebaseHelper.logActivate(requireContext())
        }
    }
}

/*
 * On creation, posts FeatureOpened to the shared view model, sets the activating flag to true and
 * passes the alternate-deactivate log call to BackgroundWorker.run; the deactivated flag is left
 * as it was.
 */
package elroro.myphone.donttouch.ui.main.deactivate

import android.os.Bundle
import elroro.myphone.donttouch.common.fireabase.FirebaseHelper
import elroro.myphone.donttouch.ui.main.ScreenAction
import task.BackgroundWorker

class DeactivateAlternateFragment : DeactivateAlternateFragmentBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedViewModel.postEvent(ScreenAction.FeatureOpened)
        featureViewModel.setActivating(true)
        BackgroundWorker.run {
            FirebaseHelper.logDeactivateAlternate(requireContext())
        }
    }
}

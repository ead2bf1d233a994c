/*
 * Gives the host screen a Hilt-injected view model that passes its remote config repository and
 * saved state to BaseViewModel and adds nothing more.
 */
package elroro.myphone.donttouch.ui.main.home

import androidx.lifecycle.SavedStateHandle
import core.base.ui.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import domain.RemoteConfigRepo

@HiltViewModel
class MainHostViewModel @Inject constructor(
    private val remoteConfigRepository: RemoteConfigRepo,
    private val handle: SavedStateHandle,
) : BaseViewModel<MainHostEvent>(remoteConfigRepository, handle)

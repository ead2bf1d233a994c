/*
 * Shared view model that turns a back request into ScreenAction.ActionBack through the base
 * class's sendAction, and relays connectivity booleans into a shared flow from viewModelScope.
 */
package elroro.myphone.donttouch.ui.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.screen.Screen
import core.base.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import domain.RemoteConfigRepo

class MainSharedViewModel @Inject constructor(
    private val remoteConfigRepo: RemoteConfigRepo,
    private val handle: SavedStateHandle
) : BaseViewModel<ScreenAction>(remoteConfigRepo, handle) {

    private var networkFlow = MutableSharedFlow<Boolean>()
    private val networkStateFlow: SharedFlow<Boolean> = networkFlow.asSharedFlow()
    override fun navigateBack(screenType: Screen) = sendAction(ScreenAction.ActionBack(screenType))
    /**
     * Launched in viewModelScope because emit suspends; with zero replay and no buffer, a value
     * sent while nothing collects is dropped, not kept for later collectors.
     */
    fun onNetworkLiveData(connected: Boolean) {
        viewModelScope.launch {
            networkFlow.emit(connected)
        }
    }
}

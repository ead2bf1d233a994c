package core.base.ui.base

import action.ViewAction
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.screen.Screen
import domain.RemoteConfigRepo
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * One event stream per view model. No replay, so a one-shot action runs once per collector; the
 * buffer lets plain click code send without suspending.
 */
abstract class BaseViewModel<E : ViewAction>(
    private val remoteConfigRepo: RemoteConfigRepo,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    private val eventFlow = MutableSharedFlow<E>(extraBufferCapacity = 64)
    val events: SharedFlow<E> = eventFlow.asSharedFlow()

    fun sendEvent(event: E) {
        eventFlow.tryEmit(event)
    }

    fun sendAction(event: E) = sendEvent(event)
    fun postEvent(event: E) = sendEvent(event)
    fun send(event: E) = sendEvent(event)

    fun events(): SharedFlow<E> = events
    fun screenActions(): SharedFlow<E> = events
    fun actionFlow(): SharedFlow<E> = events

    /** Called by a screen that leaves; the shared view model tells the others. */
    open fun navigateBack(screenType: Screen) {}
}

/*
 * Collects a flow for a fragment only while its view lifecycle is at least a given state.
 * collectFlowInState launches in the view's lifecycleScope and repeats collection with
 * repeatOnLifecycle. The other functions forward to it, using STARTED by default or a passed
 * state, and collectLatestIn uses collectLatest instead. Each must run while the view exists,
 * since viewLifecycleOwner throws otherwise, and each returns the Job so the caller can cancel
 * early.
 */
package core.base.ui.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the flow on the fragment's view lifecycle while it is at least in the given state.
 */
fun <T> Fragment.collectFlowInState(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
): Job = viewLifecycleOwner.lifecycleScope.launch {
    // Collection is cancelled each time the view drops below state and starts over when it
    // returns, so a no-replay SharedFlow's events sent in between are missed.
    viewLifecycleOwner.repeatOnLifecycle(state) { flow.collect { block(it) } }
}

fun <T> Fragment.collect(flow: Flow<T>, block: suspend (T) -> Unit) = collectFlowInState(flow, block = block)
fun <T> Fragment.collectFlow(flow: Flow<T>, block: suspend (T) -> Unit) = collectFlowInState(flow, block = block)
fun <T> Fragment.observe(flow: Flow<T>, block: suspend (T) -> Unit) = collectFlowInState(flow, block = block)
fun <T> Fragment.collectIn(flow: Flow<T>, state: Lifecycle.State, block: suspend (T) -> Unit) =
    collectFlowInState(flow, state, block)
fun <T> Fragment.observeWithState(flow: Flow<T>, state: Lifecycle.State, block: suspend (T) -> Unit) =
    collectFlowInState(flow, state, block)
fun <T> Fragment.flowCollect(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) = collectFlowInState(flow, state, block)

/** Like collectFlowInState, but a new value cancels the block still running for the last one. */
fun <T> Fragment.collectLatestIn(flow: Flow<T>, block: suspend (T) -> Unit): Job =
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collectLatest { block(it) } }
    }

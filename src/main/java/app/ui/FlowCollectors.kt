package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects a view model's flow for a screen: values reach [action] while the screen is started,
 * and collection ends when the screen is destroyed.
 */
object FlowCollectors {

    @JvmStatic
    fun <T> collectFlow(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) {
        owner.lifecycleScope.launchWhenStarted {
            flow.collect { action(it) }
        }
    }
}

fun <T> LifecycleOwner.collect(flow: Flow<T>, action: suspend (T) -> Unit) =
    FlowCollectors.collectFlow(this, flow, action)

fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) =
    FlowCollectors.collectFlow(this, flow, action)

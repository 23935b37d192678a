package app.util

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The coroutine scope of the screen that holds [view]: the lifecycle scope of the activity (or
 * other lifecycle owner) its context belongs to, so collectors started for the view stop with the
 * screen. A view whose context has no lifecycle owner gets a main-thread scope of its own.
 */
fun viewScope(view: View): CoroutineScope {
    var context: Context? = view.context
    while (context != null) {
        if (context is LifecycleOwner) return context.lifecycleScope
        context = (context as? ContextWrapper)?.baseContext
    }
    return MainScope()
}

package app.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or emitEmpty().
 *
 **/
class SingleEventLiveData<T> : MutableLiveData<T>() {
    /**
     * Shared by every observer, so each set value reaches only the first active observer that sees
     * it.
     */
    private val pending = AtomicBoolean(false)

    /**
     * Adds an observer to listen for [MutableLiveData] changes; each set value is delivered only once.
     */
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>
    ) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    /**
     * Updates the new value to be dispatched on the next notification.
     */
    override fun setValue(value: T?) {
        // Set before dispatch so the wrapped observer finds it true during super.setValue.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Helper method that sets a null value to emit a single event.
     */
    fun emitEmpty() {
        setValue(null)
    }
}

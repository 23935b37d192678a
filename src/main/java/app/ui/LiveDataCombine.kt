package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * This helper function returns a MediatorLiveData that combines this LiveData with [other].
 * The [onChange] function contains the logic to apply to the values
 * contained in both LiveData objects; it runs once both sources have emitted.
 */
fun <T, A, B> LiveData<A>.combine(other: LiveData<B>,
                                  onChange: (A, B) -> T): MediatorLiveData<T> {
  // Each flag flips on its source's first emission and never resets, so every later emission from
  // either side recomputes the result.
  var source1emitted = false
  var source2emitted = false
  val result = MediatorLiveData<T>()

  val mergeF = fun () {
    val source1Value = this@combine.value
    val source2Value = other.value
    // Nothing is published until both sources have emitted at least once.
    if (source1emitted && source2emitted) {
      result.value = onChange(source1Value!!, source2Value!!)
    }
  }

  result.addSource(this) { source1emitted = true; mergeF.invoke() }

  result.addSource(other) { source2emitted = true; mergeF.invoke() }

  return result
}

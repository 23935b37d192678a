/*
 * Merges several LiveData sources into one MediatorLiveData, recomputed by a supplied function
 * whenever any source emits, using the other sources' current values. combine, combine3 and
 * combine4 pass null for sources without a value. combineNonNull waits until both values are
 * non-null. The result observes its sources only while it is itself observed.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import java9.util.function.BiFunction

object LiveDataCombiner {

    @JvmStatic
    fun <X, Y, O> combine(data1: LiveData<X>, data2: LiveData<Y>, biFun: BiFunction<X, Y, O>): LiveData<O> {
        val result = MediatorLiveData<O>()
        // Each data1 emission is paired with data2's latest value, which is null if data2 has
        // never been set.
        result.addSource(data1) { value -> result.setValue(biFun.apply(value, data2.value)) }
        result.addSource(data2) { value -> result.setValue(biFun.apply(data1.value, value)) }
        return result
    }

    @JvmStatic
    fun <X, Y, O> combineNonNull(data1: LiveData<X>, data2: LiveData<Y>, biFun: BiFunction<X, Y, O>): LiveData<O> {
        val result = MediatorLiveData<O>()
        // If data1 emits 5 while data2 is unset, nothing is published. When data2 later emits "a",
        // biFun receives 5 and "a".
        result.addSource(data1) { value -> if (null != value && null != data2.value) result.setValue(biFun.apply(value, data2.value)) }
        result.addSource(data2) { value -> if (null != data1.value && null != value) result.setValue(biFun.apply(data1.value, value)) }
        return result
    }

    @JvmStatic
    fun <X, Y, Z, O> combine3(data1: LiveData<X>, data2: LiveData<Y>, data3: LiveData<Z>, triFun: TriFunction<X, Y, Z, O>): LiveData<O> {
        val result = MediatorLiveData<O>()
        result.addSource(data1) { value -> result.setValue(triFun.apply(value, data2.value, data3.value)) }
        result.addSource(data2) { value -> result.setValue(triFun.apply(data1.value, value, data3.value)) }
        result.addSource(data3) { value -> result.setValue(triFun.apply(data1.value, data2.value, value)) }
        return result
    }

    @JvmStatic
    fun <X, Y, Z, A, O> combine4(data1: LiveData<X>, data2: LiveData<Y>, data3: LiveData<Z>, data4: LiveData<A>, quadFun: QuadFunction<X, Y, Z, A, O>): LiveData<O> {
        val result = MediatorLiveData<O>()
        result.addSource(data1) { value -> result.setValue(quadFun.apply(value, data2.value, data3.value, data4.value)) }
        result.addSource(data2) { value -> result.setValue(quadFun.apply(data1.value, value, data3.value, data4.value)) }
        result.addSource(data3) { value -> result.setValue(quadFun.apply(data1.value, data2.value, value, data4.value)) }
        result.addSource(data4) { value -> result.setValue(quadFun.apply(data1.value, data2.value, data3.value, value)) }
        return result
    }

    /**
     * Parameters are nullable because combine3 passes the current value of sources that may never
     * have emitted.
     */
    fun interface TriFunction<T, U, V, R> {
        fun apply(s: T?, t: U?, u: V?): R
    }

    /**
     * Nullable for the same reason as TriFunction: combine4 reads sources that may still be empty.
     */
    fun interface QuadFunction<T, U, V, W, R> {
        fun apply(t: T?, u: U?, v: V?, w: W?): R
    }
}

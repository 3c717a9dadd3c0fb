/*
 * Small LiveData helpers: two forms of lifecycle-bound observe, and combine, which merges two
 * LiveData into one LiveData of pairs through a MediatorLiveData.
 */
package app.ui.dispatch

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * Observe this [LiveData] for as long as [owner] is active; takes a lambda or a function
 * reference alike.
 */
fun <T> LiveData<T>.observeValue(owner: LifecycleOwner, observer: Observer<T>) {
    // The observer is removed when owner is destroyed, as LiveData.observe does.
    observe(owner, observer)
}

/** [observeValue] with the LiveData passed in. */
fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
    liveData.observe(owner, observer)
}

/**
 * The latest values of [first] and [second] as a pair, emitted whenever either changes; a side
 * that has no value yet is null.
 */
fun <A, B> combine(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> {
    val mediator = MediatorLiveData<Pair<A?, B?>>()
    // Each source's update pairs its new value with the other source's current value; first
    // emitting 1 before second has a value, for example, gives (1, null).
    mediator.addSource(first) { mediator.value = it to second.value }
    mediator.addSource(second) { mediator.value = first.value to it }
    // The sources are observed only while the returned LiveData has an active observer.
    return mediator
}

/** [combine] of this LiveData and [other]. */
fun <A, B> LiveData<A>.combineLatest(other: LiveData<B>): LiveData<Pair<A?, B?>> = combine(this, other)

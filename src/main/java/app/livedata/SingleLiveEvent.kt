/*
 * Thin subclasses of EventLiveData with no behaviour of their own. MutableEventLiveData(value)
 * starts with that value pending, and SingleLiveEvent starts empty whichever constructor is used.
 */
package app.livedata

/**
 * An [EventLiveData] that the code holding it sets.
 */
open class MutableEventLiveData<T> : EventLiveData<T> {

    constructor() : super()

    constructor(value: T) : super(value)
}

/**
 * The view models' one-off event, e.g. "navigate" or "show this message".
 */
class SingleLiveEvent<T>() : MutableEventLiveData<T>() {

    /**
     * For callers compiled with the default-argument mask of an older constructor
     * (`SingleLiveEvent(3)`); the mask carries no setting.
     */
    constructor(@Suppress("UNUSED_PARAMETER") defaultArgsMask: Int) : this()
}

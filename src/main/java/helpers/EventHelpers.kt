/*
 * A process-wide LiveData that broadcasts the id of the event whose data changed.
 */
package helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tells the screens of an event that its data changed elsewhere in the app (a participant
 * followed or unfollowed, a selfie shared), so that they reload what they show.
 */
object EventHelpers {
    private val _changes = MutableLiveData<Long>()

    /** The id of the event whose data changed last. */
    val changes: LiveData<Long> get() = _changes

    @JvmStatic
    fun notifyChanged(eventId: Long) {
        // postValue can be called from any thread. Several posts before the main thread delivers
        // keep only the last id.
        _changes.postValue(eventId)
    }
}

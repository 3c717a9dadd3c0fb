/*
 * Keeps one app-wide unread flag for pushes, as LiveData that observers can read but not change.
 */
package nu.veldezo.event_core.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether a push came in that the notification list has not shown yet: the dot on the
 * notifications buttons of the timeline and explore screens.
 */
object Notifications {
    /**
     * postValue lets any thread call these methods. The new value reaches observers later on the
     * main thread, and of two quick posts only the last is delivered.
     */
    private val _hasUnread = MutableLiveData(false)
    val hasUnread: LiveData<Boolean> get() = _hasUnread

    /** A push came in. */
    @JvmStatic
    fun markUnread() = _hasUnread.postValue(true)

    /** The notification list was shown. */
    @JvmStatic
    fun markRead() = _hasUnread.postValue(false)
}

/*
 * Loads the selected event's notifications from EventRepository, page by page, into LiveData.
 * Creating the view model loads page 1. refresh loads page 1 again and replaces the list, while
 * loadNext appends the following page. Each successful load stores the pagination that the next
 * call reads, and marks the notifications read.
 */
package nu.veldezo.event_core.feature.notifications

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenAnalytics
import app.event2.ActiveEventManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.notifications.Notifications
import nu.veldezo.shared.data.model.Pagination
import repository.EventRepository

/** The pushes sent about the selected event, newest first, a page at a time. */
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    private val eventRepository: EventRepository,
) : ViewModel() {

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "notifications")

    private val _notifications = MutableLiveData<List<Notification>>()
    val notifications: LiveData<List<Notification>> get() = _notifications

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    /** The pages of the last answer: whether there is a next one. */
    @JvmField
    var pagination: Pagination? = null

    /**
     * The first page loads as soon as the view model is made, before any screen observes it.
     */
    init {
        refresh()
    }

    fun refresh() = load(page = 1)

    /** Appends the next page, when there is one and none is loading. */
    fun loadNext() {
        // Does nothing until the first answer has arrived.
        val current = pagination ?: return
        if (current.links?.next == null || _isLoading.value == true) return
        // Example: with currentPage 2 and a next link, this loads page 3.
        load(current.currentPage + 1)
    }

    private fun load(page: Int) {
        viewModelScope.launch {
            _isLoading.value = true
            val result = eventRepository.getNotifications(ActiveEventManager.selectedEventId, page)
            _isLoading.value = false
            // A failed request leaves the list and the pagination as they were; only isLoading is
            // reset.
            val data = result.data ?: return@launch
            pagination = data.pagination
            // Page 1 replaces the list and a later page is appended; for example, 20 rows shown
            // plus 20 loaded gives 40.
            _notifications.value = if (page == 1) data.data else _notifications.value.orEmpty() + data.data
            Notifications.markRead()
        }
    }
}

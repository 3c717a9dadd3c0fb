/*
 * Loads the contact details of the event selected in ActiveEventManager once, when the view model
 * is created. The screen view is reported through app.
 */
package nu.veldezo.event_core.feature.contact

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
import nu.veldezo.event_core.data.model.ContactInfo
import repository.EventRepository

/** How to reach the organiser of the selected event. */
@HiltViewModel
class ContactViewModel @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    private val eventRepository: EventRepository,
) : ViewModel() {

    /** The screen's analytics: [App.user] reports that the user opened the contact sheet. */
    val app = App(ScreenAnalytics(analyticsHelper, "contact"))

    class App(private val analytics: ScreenAnalytics) {
        fun user() = analytics.trackView()
    }

    /** Null while loading. */
    private val _data = MutableLiveData<ContactInfo?>(null)
    val data: LiveData<ContactInfo?> get() = _data

    init {
        viewModelScope.launch {
            // A failed or empty result becomes an empty ContactInfo. After loading, data is
            // therefore never null, and null alone means still loading. A later change of the
            // selected event is not picked up.
            _data.value = eventRepository.getContact(ActiveEventManager.selectedEventId).data ?: ContactInfo()
        }
    }
}

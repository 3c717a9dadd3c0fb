package app.util

import androidx.fragment.app.Fragment
import app.event2.ActiveEventManager
import nu.veldezo.event_core.data.model.Event

/** The event a screen shows: the selected one. */
@Suppress("UnusedReceiverParameter")
fun Fragment.argsEvent(): Event? = ActiveEventManager.currentEventLiveData.value

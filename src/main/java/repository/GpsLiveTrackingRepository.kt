/*
 * Turns the live broadcast on and off through the API and mirrors each success in state's
 * LiveData. The value is posted, so the calls may run on any thread. The event a broadcast was
 * started for is remembered, so disabling targets it even if the selected event has changed since.
 * Without a remembered event, the current selection is used.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.GpsApi
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status
import okhttp3.ResponseBody
import utils.executeRequest

/** Whether the user's position is broadcast live to the followers, and turning it on and off. */
class GpsLiveTrackingRepository(
    private val api: GpsApi,
    private val selectedEventId: () -> Long,
) {
    /** The broadcast state: [liveData] holds true while the position is broadcast. */
    class State {
        /**
         * Internal, so only this module can write the flag; screens observe liveData.
         */
        internal val mutable = MutableLiveData(false)
        val liveData: LiveData<Boolean> = mutable
    }

    val state = State()
    private var broadcastEventId: Long? = null

    suspend fun enableLiveBroadcast(eventId: Long = selectedEventId()): Resource<ResponseBody> =
        executeRequest { api.enableLiveBroadcast(eventId) }.also {
            if (it.status == Status.SUCCESS) {
                broadcastEventId = eventId
                // A failed request leaves both the flag and the remembered event as they were.
                state.mutable.postValue(true)
            }
        }

    /** Stops the broadcast of the event it was started for. */
    suspend fun disableLiveBroadcast(): Resource<ResponseBody> {
        val eventId = broadcastEventId ?: selectedEventId()
        return executeRequest { api.disableLiveBroadcast(eventId) }.also {
            if (it.status == Status.SUCCESS) {
                broadcastEventId = null
                state.mutable.postValue(false)
            }
        }
    }
}

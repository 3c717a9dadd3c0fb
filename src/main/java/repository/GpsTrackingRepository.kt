/*
 * Posts one passing as a map body with the loop's id, the time and the distance under the keys
 * timing_loop_id, time and distance. It returns the Resource from executeRequest unchanged.
 */
package repository

import app.network.GpsApi
import nu.veldezo.event_core.data.model.TimingLoop
import nu.veldezo.shared.data.network.Resource
import okhttp3.ResponseBody
import utils.executeRequest

/** Sends the timing-loop passings the user's own GPS made. */
class GpsTrackingRepository(private val api: GpsApi) {
    /**
     * @param time the moment of passing, in milliseconds of server time
     * @param distance the metres covered up to the passing
     */
    suspend fun sendPassing(eventId: Long, timingLoop: TimingLoop, time: Long, distance: Double): Resource<ResponseBody> =
        executeRequest {
            api.sendPassing(eventId, mapOf("timing_loop_id" to timingLoop.id, "time" to time, "distance" to distance))
        }
}

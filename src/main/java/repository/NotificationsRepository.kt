/*
 * Sends the event id as a map body under event_id and returns executeRequest's Resource; nothing
 * is kept here.
 */
package repository

import app.network.PushApi
import nu.veldezo.shared.data.network.Resource
import okhttp3.ResponseBody
import utils.executeRequest

/** Tells the API which event this device's pushes are about. */
class NotificationsRepository(private val api: PushApi) {
    suspend fun setPushEvent(eventId: Long): Resource<ResponseBody> =
        executeRequest { api.setPushEvent(mapOf("event_id" to eventId)) }
}

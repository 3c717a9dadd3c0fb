package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ProfileApi
import java.io.File
import nu.veldezo.event_core.data.model.EventSettings
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.shared.data.network.Resource
import nu.veldezo.shared.data.network.Status
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import utils.executeRequest

/**
 * The logged-in user's profile for the selected event. Without a login there is no profile, and
 * [currentProfile] holds null.
 */
class ProfileRepository(
    private val api: ProfileApi,
    private val selectedEventId: () -> Long,
    private val isLoggedIn: () -> Boolean,
    /** Joins the participant's race from its race_id. */
    private val withRace: (Participant) -> Participant = { it },
) {
    private val profile = MutableLiveData<Profile?>(null)

    /** The profile as last answered by the API. */
    val currentProfile: LiveData<Profile?> = profile

    fun getProfileLiveData(): LiveData<Profile?> = profile

    private fun keep(result: Resource<Profile>, publish: Boolean = true): Resource<Profile> {
        if (publish && result.status == Status.SUCCESS) profile.postValue(result.data?.let { it.copy(participant = it.participant?.let(withRace)) })
        return result
    }

    /** Loads the profile from the API; null when logged out, without an event or on failure. */
    suspend fun fetchProfile(): Resource<Profile> {
        if (!isLoggedIn() || selectedEventId() == -1L) {
            profile.postValue(null)
            return Resource.success(null)
        }
        return keep(executeRequest { api.getProfile(selectedEventId()) })
    }

    /** The profile from the API, or the one last known when the API can't be reached. */
    suspend fun getProfile(): Profile? {
        val result = fetchProfile()
        return if (result.status == Status.SUCCESS) result.data else profile.value
    }

    /** Sends the whole profile; [publish] also hands the answer to the profile's observers. */
    suspend fun updateProfile(profile: Profile, publish: Boolean = true): Resource<Profile> =
        keep(executeRequest { api.updateProfile(selectedEventId(), profile) }, publish)

    suspend fun updateSettings(settings: EventSettings): Resource<Profile> =
        keep(executeRequest { api.updateSettings(selectedEventId(), settings) })

    /** Uploads the picture at [path] as the profile's image. */
    suspend fun updateImage(path: String): Resource<Profile> {
        val file = File(path)
        val type = if (file.extension.equals("png", true)) "image/png" else "image/jpeg"
        return keep(executeRequest { api.uploadImage(selectedEventId(), file.asRequestBody(type.toMediaType())) })
    }

    /** Posts a selfie (JPEG bytes) to the event's feed in the name of this profile. */
    suspend fun uploadSelfie(jpeg: ByteArray): Resource<ResponseBody> =
        executeRequest { api.uploadSelfie(selectedEventId(), jpeg.toRequestBody("image/jpeg".toMediaType())) }

    /** Sets the PIN code others need to follow this profile's participant (4 digits). */
    suspend fun updatePinCode(pinCode: String): Resource<Profile> =
        keep(executeRequest { api.updatePinCode(selectedEventId(), mapOf("pin_code" to pinCode)) })

    /** Links the participant with this start number to the profile; 409 when another claimed it. */
    suspend fun connectStartNumber(startNumber: String): Resource<Profile> =
        keep(executeRequest { api.changeProfile(selectedEventId(), mapOf("start_number" to startNumber)) })

    /** Unlinks the start number (and its participant) from the profile. */
    suspend fun disconnectStartNumber(): Resource<Profile> =
        keep(executeRequest { api.changeProfile(selectedEventId(), mapOf("start_number" to null)) })

    suspend fun deleteProfile(): Resource<ResponseBody> =
        executeRequest { api.deleteProfile(selectedEventId()) }.also {
            if (it.status == Status.SUCCESS) profile.postValue(null)
        }
}

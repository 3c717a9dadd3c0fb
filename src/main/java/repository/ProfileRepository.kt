/*
 * Holds the logged-in user's profile for the selected event, both in an observable holder and in
 * the field latest, which is set at once while the holder, fed by postValue, catches up later.
 * Every answer that returns a profile goes through keep, which joins the participant's race,
 * stores the result in latest and posts it to observers. Calls use the global endpoints when the
 * selected event id is -1 and the event's endpoints otherwise, reading the selected event anew on
 * each call. latest lets updateProfile and updateSettings skip sending what the API already holds,
 * and updateSettings runs under a mutex so that each change compares against the answer to the one
 * before it.
 */
package repository

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.AppContext
import app.network.ProfileApi
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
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
    // The one holder behind both currentProfile and getProfileLiveData; only this class writes to
    // it.
    private val profile = MutableLiveData<Profile?>(null)

    /** The profile as last answered by the API. */
    val currentProfile: LiveData<Profile?> = profile

    // Returns the same object as currentProfile.
    fun getProfileLiveData(): LiveData<Profile?> = profile

    /** The profile as the API last answered it, known at once (the live data gets it later). */
    private var latest: Profile? = null

    /** Keeps an answered profile, its participant's race joined, and hands it to the observers when [publish]. */
    private fun keep(result: Resource<Profile>, publish: Boolean = true): Resource<Profile> {
        // A failed answer is handed back as it came and changes neither latest nor the holder.
        if (result.status != Status.SUCCESS) return result
        // A success without data sets latest to null; a profile without a participant keeps its
        // participant null.
        latest = result.data?.let { it.copy(participant = it.participant?.let(withRace)) }
        // With publish false only latest changes, so observers keep the previous profile until a
        // later keep posts.
        if (publish) profile.postValue(latest)
        // The caller gets the race-joined copy, not the raw answer.
        return Resource.success(latest)
    }

    /** Loads the profile from the API: the event's, or the global one without an event; null when logged out. */
    suspend fun fetchProfile(): Resource<Profile> {
        // Logged out, both latest and the holder are cleared and null is returned as success
        // without a call.
        if (!isLoggedIn()) {
            latest = null
            profile.postValue(null)
            return Resource.success(null)
        }
        // Read once before the request, so the check after it can tell whether the selection
        // changed meanwhile.
        val eventId = selectedEventId()
        // The id -1 picks the global profile.
        val result = executeRequest { if (eventId == -1L) api.getGlobalProfile() else api.getProfile(eventId) }
        // The answer for an event no longer selected is not kept
        return if (eventId == selectedEventId()) keep(result) else Resource.success(null)
    }

    /** The selected event's profile from the API, or the one last known when the API can't be reached; null without an event. */
    suspend fun getProfile(): Profile? {
        // Without an event this returns null at once, even though fetchProfile alone would load
        // the global profile.
        if (selectedEventId() == -1L) return null
        val result = fetchProfile()
        // On failure this falls back to the value last delivered to the holder. A success for an
        // event that was switched during the load carries null, and null is returned.
        return if (result.status == Status.SUCCESS) result.data else profile.value
    }

    /**
     * Sends the whole profile, unless it is the one the API last answered: a profile is saved once
     * per change, and an unchanged copy can't undo a newer change. [publish] also hands the answer
     * to the profile's observers.
     */
    suspend fun updateProfile(profile: Profile, publish: Boolean = true): Resource<Profile> =
        if (profile == latest) Resource.success(profile)
        else keep(executeRequest { if (selectedEventId() == -1L) api.updateGlobalProfile(profile) else api.updateProfile(selectedEventId(), profile) }, publish)

    // Serializes updateSettings: a second call waits until the first's answer is kept and then
    // compares against it. For example, the same settings sent twice in quick succession make one
    // request when the first answer holds those settings.
    private val savingSettings = Mutex()

    /**
     * Sends the settings of the selected event, one change at a time: settings the profile already
     * holds, or no event, send nothing.
     */
    suspend fun updateSettings(settings: EventSettings): Resource<Profile> = savingSettings.withLock {
        // Nothing is sent in these cases, and the current latest, possibly null, is returned as
        // success.
        if (selectedEventId() == -1L || settings == latest?.eventSettings) Resource.success(latest)
        else keep(executeRequest { api.updateSettings(selectedEventId(), settings) })
    }

    /** Uploads the picture at [path], a file path or a URI (the cropper's content), as the profile's image. */
    suspend fun updateImage(path: String): Resource<Profile> {
        // A plain file path parses to a URI with no scheme; a content URI keeps its scheme.
        val uri = Uri.parse(path)
        // The type comes from the file extension, ignoring case: "photo.PNG" gives image/png,
        // while any other extension or none gives image/jpeg. When the URI has no path, the raw
        // string is used instead.
        val type = (if (File(uri.path ?: path).extension.equals("png", true)) "image/png" else "image/jpeg").toMediaType()
        // The body is built inside the request block, so the file or stream is only read when the
        // request runs.
        return keep(executeRequest {
            // Without a scheme the file is streamed from disk; with a scheme the content is read
            // whole into memory through the content resolver, on the IO dispatcher.
            val body = if (uri.scheme == null) File(path).asRequestBody(type) else withContext(Dispatchers.IO) {
                // A resolver that opens no stream counts as a missing file, named by the given
                // path.
                AppContext.context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw FileNotFoundException(path)
            }.toRequestBody(type)
            // The event id is read when the upload runs.
            api.uploadImage(selectedEventId(), body)
        })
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

    // On success only the observable holder is cleared to null.
    suspend fun deleteProfile(): Resource<ResponseBody> =
        executeRequest { api.deleteProfile(selectedEventId()) }.also {
            if (it.status == Status.SUCCESS) profile.postValue(null)
        }
}

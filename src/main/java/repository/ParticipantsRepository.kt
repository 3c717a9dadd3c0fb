/*
 * Keeps one observable holder per participant id and one list of followed participants, and fills
 * both from API answers and pushes. Every answer that carries a participant goes through publish,
 * which joins its race, posts it to the holder for its id, and adds it to or drops it from the
 * followed list by its followed flag. getParticipant and getParticipantsState start a load on a
 * background IO scope and return their holder at once, so observers first see null or the old
 * value. The SupervisorJob keeps one failed load from cancelling the others. The id -1 means none
 * and never reaches the API.
 */
package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ParticipantsApi
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.PagedResponse
import nu.veldezo.shared.data.network.Resource
import utils.executeRequest

/**
 * The participants of the selected event, and the ones this user or device follows. Every
 * participant the API answers or a push brings is published to whoever watches it.
 */
class ParticipantsRepository(
    private val api: ParticipantsApi,
    /** Joins the participant's race from its race_id. */
    private val withRace: (Participant) -> Participant = { it },
    private val selectedEventId: () -> Long,
) {
    // Loads run on the IO dispatcher and outlive any single screen; they are never cancelled from
    // here.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    // One holder per id, created on first ask and kept afterwards, so every caller asking for the
    // same id observes the same holder.
    private val participants = ConcurrentHashMap<Long, MutableLiveData<Participant?>>()
    // Starts empty, so observers get a list, never null, before the first load answers.
    private val followed = MutableLiveData<List<Participant>>(emptyList())

    // A new holder starts at null, which observers see until a load or push posts a value.
    private fun liveParticipant(id: Long) = participants.getOrPut(id) { MutableLiveData(null) }

    /** Publishes [participant] everywhere it is shown, the followed list included. */
    private fun publish(answered: Participant) {
        // The race is joined before anything is posted, so both the holder and the list get the
        // joined copy.
        val participant = withRace(answered)
        liveParticipant(participant.id).postValue(participant)
        // Any older copy of this participant is taken out first, so the list never holds an id
        // twice.
        val list = followed.value.orEmpty().filter { it.id != participant.id }
        // For example, list [A, B] and B answered with followed false gives [A]; with followed
        // true it gives [A, B'], the new copy moved to the end.
        followed.postValue(if (participant.followed) list + participant else list)
    }

    /** The participant, loaded from the API now and updated as it changes; id -1 stays null. */
    fun getParticipant(id: Long): LiveData<Participant?> {
        // A fresh holder outside the map, so no load or push ever posts to it.
        if (id == -1L) return MutableLiveData(null)
        // The load runs in the background; its answer reaches the returned holder through publish.
        scope.launch { fetchParticipant(id) }
        return liveParticipant(id)
    }

    /** The followed participants of the selected event, refreshed from the API. */
    fun getParticipantsState(): LiveData<List<Participant>> {
        // The refresh posts the new list into the same holder that is returned here.
        scope.launch { refreshFollowed() }
        return followed
    }

    // Only an answer with data is published; a failed one is returned as it came and leaves the
    // holders unchanged.
    suspend fun fetchParticipant(id: Long): Resource<Participant> =
        executeRequest { api.getParticipant(id) }.also { it.data?.let(::publish) }

    // The default reads the selected event at call time.
    suspend fun refreshFollowed(eventId: Long = selectedEventId()): Resource<List<Participant>> {
        // Without an event the list is cleared and success is reported with no API call.
        if (eventId == -1L) return Resource.success(emptyList<Participant>()).also { followed.postValue(emptyList()) }
        // Replaces the whole list, each entry with its race joined; the per-id holders are left as
        // they are.
        return executeRequest { api.getFollowed(eventId) }.also { result -> result.data?.let { followed.postValue(it.map(withRace)) } }
    }

    /** Participants by race and by name or start number (3 characters or more), a page at a time. */
    suspend fun searchParticipants(
        eventId: Long = selectedEventId(),
        search: String? = null,
        raceId: Long? = null,
        page: Int = 1,
    ): Resource<PagedResponse<Participant>> = executeRequest { api.getParticipants(eventId, search, raceId, page) }

    /** Follows a participant that isn't followed yet, else stops following it. */
    suspend fun toggleFollow(participant: Participant): Resource<Participant> =
        if (participant.followed) {
            // The answer comes back with followed false, so publish drops the participant from the
            // followed list.
            executeRequest { api.unfollow(participant.id) }.also { it.data?.let(::publish) }
        } else {
            // A public participant is followed with no PIN; the map still carries pin_code, with a
            // null value.
            follow(participant.id, null)
        }

    /** Follows a participant; a private one takes its [pinCode]. */
    suspend fun follow(participantId: Long, pinCode: String?): Resource<Participant> =
        executeRequest { api.follow(participantId, mapOf("pin_code" to pinCode)) }.also { it.data?.let(::publish) }

    /** Takes in a participant as a push brought it. */
    fun updateParticipant(participant: Participant) {
        // A push says nothing about following, so the known state is kept
        val known = participants[participant.id]?.value ?: followed.value.orEmpty().firstOrNull { it.id == participant.id }
        // For example, if the kept copy is followed and the push says not followed, the push is
        // published with followed true, so it stays in the followed list.
        publish(if (known != null && known.followed != participant.followed) participant.copy(followed = known.followed) else participant)
    }
}

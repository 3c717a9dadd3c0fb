/*
 * Exposes the followed participants as the repository's shared LiveData, with isEmpty derived from
 * it. loadFollowing() only asks the repository to refresh; the new list arrives through that
 * LiveData, so this class never writes participants itself.
 */
package nu.veldezo.event_core.feature.following

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.ScreenAnalytics
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository

/**
 * The participants this user or device follows in the selected event.
 */
@HiltViewModel
class FollowingViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    analyticsHelper: AnalyticsHelper,
) : BaseViewModel() {

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "following")

    /** The followed participants; a follow or unfollow elsewhere shows here at once. */
    val participants: LiveData<List<Participant>> = participantsRepository.getParticipantsState()

    private val _isRefreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> = _isRefreshing

    /**
     * Recomputed on every emission; isEmpty has no value until the repository emits.
     */
    val isEmpty: LiveData<Boolean> = participants.map { it.isEmpty() }

    /** Loads the followed participants from the API again. */
    fun loadFollowing() {
        viewModelScope.launch {
            // isRefreshing stays true for as long as refreshFollowed() suspends.
            _isRefreshing.value = true
            participantsRepository.refreshFollowed()
            _isRefreshing.value = false
        }
    }
}

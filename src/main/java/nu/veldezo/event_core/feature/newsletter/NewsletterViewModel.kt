/*
 * Holds the newsletter sheet's state as LiveData and starts the sign-up. signUp hands this view
 * model to NewsletterLaunchBlock, which CoroutineLauncher runs in viewModelScope.
 * subscribedSettings gives the profile's settings with the flag switched on, or default settings
 * with the flag on when there is no profile.
 */
package nu.veldezo.event_core.feature.newsletter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutines.CoroutineLauncher
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import newsletterjobs.NewsletterLaunchBlock
import nu.veldezo.event_core.data.model.EventSettings
import repository.ProfileRepository

/**
 * The newsletter prompt: signs the logged-in user up for the current event's newsletter
 * through their profile's event settings.
 */
@HiltViewModel
class NewsletterViewModel @Inject constructor(
    val profileRepository: ProfileRepository,
) : ViewModel() {

    /**
     * Starts false, and signUp reads it to drop taps while a sign-up is running.
     */
    @JvmField
    val loading = MutableLiveData(false)

    /** True once signed up: the sheet closes. */
    @JvmField
    val done = MutableLiveData<Boolean>()

    /** A sign-up tap, from screens that observe it. */
    @JvmField
    val submitted = MutableLiveData<Boolean>()

    /** The failure of the last sign-up, or null. */
    @JvmField
    val error = MutableLiveData<String?>()

    /** The profile's settings for the event with the newsletter switched on. */
    fun subscribedSettings(): EventSettings =
        (profileRepository.currentProfile.value?.settings ?: EventSettings()).copy(flag = true)

    fun signUp() {
        // Returns at once while loading is true, so a tap during a running sign-up starts nothing.
        if (loading.value == true) return
        // The block receives this view model, so it can set the LiveData fields above.
        CoroutineLauncher.launch(viewModelScope, coroutine = NewsletterLaunchBlock(this, null))
    }
}

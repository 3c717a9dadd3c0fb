package nu.veldezo.event_core.feature.profile.setup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.distinct
import javax.inject.Inject
import repository.ProfileRepository
import app.base.BaseViewModel

@HiltViewModel
/**
 * ViewModel for the profile picture setup step
 *
 */
class ProfileSetupImageViewModel @Inject constructor(

    savedStateHandle: SavedStateHandle,
    val profileRepository: ProfileRepository

) : BaseViewModel() {

    val currentProfile = profileRepository.getProfileLiveData()

    /**
     * Reads the same argument key the fragment is created with; it falls back to false when the
     * key is absent.
     */
    private val isLastPage = savedStateHandle.get<Boolean>(ProfileSetupImageFragment.ARG_IS_LAST_PAGE) ?: false

    // Selected image path, null until the user selects one from the gallery or takes one with the camera
    private val _imagePath = MutableLiveData<String?>(null)
    @JvmField
    val imagePath = _imagePath

    /** The selected image, under the names the page's Java listeners read. */
    @JvmField val imageUri: LiveData<String?> = _imagePath
    @JvmField val image: LiveData<String?> = _imagePath

    /** The profile being set up, as the title reads it. */
    @JvmField val profile = currentProfile

    /** Asks the page to offer camera or gallery. */
    @JvmField val pickImage = MutableLiveData<Boolean>()

    /** Asks the page to upload the selected image. */
    @JvmField val saveImage = MutableLiveData<Boolean>()

    /**
     * Every label depends only on whether a path is set, so selecting a photo switches all of them
     * together.
     */
    val titleText = imagePath.map { if (it == null) R.string.profile_setup_avatar_title else R.string.profile_setup_avatar_title_selected }
    val descriptionText = imagePath.map { if (it == null) R.string.profile_setup_avatar_description else null }
    /**
     * After selection the button reads finish on the last page and next on any other page.
     */
    val buttonText = imagePath.map { if (it == null) R.string.profile_setup_avatar_select else if (isLastPage) R.string.general_finish else R.string.general_next }
    val skipText = imagePath.map { if (it == null) R.string.profile_setup_avatar_skip else R.string.profile_setup_avatar_change }

    private val _loading = MutableLiveData<Boolean>()
    val loading = _loading.distinct()

    private val _finished = MutableLiveData<Boolean>()
    val finished = _finished.distinct()

    /**
     * Fill the image path with the newly selected or taken photo
     */
    fun updateImagePath(imagePath: String) {

        _imagePath.value = imagePath
    }

    /**
     * Called when the user clicks on the confirm or skip button
     */
    fun confirm() {

        // Upload the image if it is not null, otherwise skip the image upload
        when (_imagePath.value) {

            // No image selected, skip the image upload and finish
            null -> {

                // No upload happens here, so skipping finishes at once without loading.
                _finished.value = true
            }

            // Image selected, upload it and finish
            else -> loadIfSuccess(

                maybeAttempt = { profileRepository.updateImage(_imagePath.value!!) },
                onLoading = { _loading.value = it },
                onError = { it.showToast(context) },
                onSuccess = { _finished.value = true }
            )
        }
    }
}

/*
 * Drives the selfie screen through LiveData and one-shot events. The camera's picture goes out as
 * pictureEvent, and uploadSelfie and shareSelfie work from the state held in selfieState. Both
 * compress the bitmap to JPEG off the main thread and set isLoading around the work. A successful
 * upload stops the camera, leaves full screen and asks to close toward home. The lazy initializer
 * must be started once to enter full screen and get fresh overlays.
 */
package nu.veldezo.event_core.feature.selfie

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.AppContext
import app.base.BaseViewModel
import app.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import io.fotoapparat.result.PhotoResult
import java.io.ByteArrayOutputStream
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.shared.data.network.Status
import repository.ProfileRepository
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.SelfieOverlay
import timber.log.Timber

/**
 * The selfie screen: the picture taken, its confirmation (terms), the upload to the event feed and
 * sharing it.
 */
@HiltViewModel
class SelfieViewModel @Inject constructor(
    private val profileRepository: ProfileRepository,
) : BaseViewModel() {

    /** The picture being confirmed; null while the camera films. */
    val selfieState = MutableLiveData<SelfieState?>(null)

    /** The confirmed picture's bitmap, or null while the camera films. */
    val currentSelfie: LiveData<Bitmap?> = selfieState.map { it?.image }

    /**
     * True during an upload or a share; it also blocks a second upload while one runs.
     */
    val isLoading = MutableLiveData(false)

    /** Non-null while the screen shows the camera full screen. */
    val fullscreenState = MutableLiveData<Boolean?>(null)

    /**
     * Fired after a successful upload, before full screen is left and the close event is sent.
     */
    val stopCameraEvent = SingleLiveEvent<Unit>()

    /** True: go to the home screen (after an upload); false: back to the previous screen. */
    val closeEvent = SingleLiveEvent<Boolean>()

    /**
     * Fired with each picture taken; nothing in this view model stores it in selfieState.
     */
    val pictureEvent = SingleLiveEvent<Bitmap?>()

    /** The content uri of the picture to share. */
    val shareEvent = SingleLiveEvent<Uri>()

    /** The profile's overlays and participant, for the overlay pages (the dynamic ones draw the participant). */
    val overlayState: LiveData<Pair<List<SelfieOverlay>?, Participant?>> =
        profileRepository.getProfileLiveData().map { it?.overlays to it?.participant }

    /** Started by the screen once its view exists: full screen, and the profile's overlays fresh. */
    val initializer = viewModelScope.launch(start = CoroutineStart.LAZY) {
        // Set before the fetch so full screen applies at once rather than after the profile call
        // returns.
        fullscreenState.value = true
        profileRepository.fetchProfile()
    }

    fun withSelfieState(block: (SelfieState) -> Unit) {
        // Runs [block] only when a picture is waiting; otherwise nothing happens.
        selfieState.value?.let(block)
    }

    /** The camera's picture, handed on as a bitmap. */
    fun onPictureTaken(photo: PhotoResult) {
        pictureEvent.value = photo.bitmap
    }

    /**
     * Uploads the picture to the event feed; only once the user accepted the terms.
     * @param info a caption, none from the camera screen
     */
    fun uploadSelfie(info: String?, image: Bitmap) {
        val state = selfieState.value ?: return
        // A missing state, unaccepted terms or a running upload end the call silently. The bitmap
        // sent is [image], not the state's own.
        if (!state.acceptTerms || isLoading.value == true) return
        viewModelScope.launch {
            isLoading.value = true
            // Compression runs on the default dispatcher, off the main thread, and the loading
            // flag is cleared whatever the outcome.
            val jpeg = withContext(Dispatchers.Default) { image.toJpeg() }
            val result = profileRepository.uploadSelfie(jpeg)
            isLoading.value = false
            if (result.status == Status.SUCCESS) {
                // The caption only goes to the log, in parentheses when one is given.
                Timber.d("Selfie uploaded%s", info?.let { " ($it)" } ?: "")
                stopCameraEvent.value = Unit
                fullscreenState.value = null
                closeEvent.value = true
            } else {
                // A failure is only logged; the state stays so the user can try again.
                Timber.w("Selfie upload failed: %s", result.error)
            }
        }
    }

    /** Writes the picture to the cache and hands its content uri to the share sheet. */
    fun shareSelfie() {
        // Nothing is shared without a waiting picture; unlike an upload, accepted terms are not
        // needed.
        val image = selfieState.value?.image ?: return
        viewModelScope.launch {
            isLoading.value = true
            val context = AppContext.context
            val uri = withContext(Dispatchers.IO) {
                // Every share overwrites the same cache file, so only the latest picture stays on
                // disk.
                val dir = File(context.cacheDir, "selfies").apply { mkdirs() }
                val file = File(dir, "selfie.jpg")
                file.writeBytes(image.toJpeg())
                // The authority is the package name plus ".fileprovider", which must match the
                // provider the app declares.
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            }
            isLoading.value = false
            shareEvent.value = uri
        }
    }

    /**
     * Quality is 90 on the 0 to 100 scale, and the stream is closed after its bytes are copied
     * out.
     */
    private fun Bitmap.toJpeg(): ByteArray =
        ByteArrayOutputStream().use { out ->
            compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.toByteArray()
        }
}

/*
 * Holds the state of the picture step: the chosen picture, upload progress, errors and completion,
 * all as LiveData that the screens observe. A tap runs selectImageClicked. With no picture, it
 * registers a one-shot picker on the activity's result registry; the picked content is copied into
 * the cache and exposed as a file Uri. Once a picture exists, the same tap calls submit. submit
 * reads the file's bytes and passes them to uploadImageTask, while awaitReady and awaitDone toggle
 * uploading and clear the old error. skipClicked ends the step without a picture.
 */
package nu.veldezo.sportid.image

import android.app.Application
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.image.upload.uploadImageTask
import app.repository.SportIdRepository
import events.tracx.cyclehartstichting.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Choosing a picture and uploading it: the account's picture after sign-up, or a location's
 * picture. The screen's arguments give "type" (an [ImageViewModel.Type]) and, for a location,
 * "location_id".
 */
class ImageViewModel(
    handle: SavedStateHandle,
    val sportIdRepository: SportIdRepository,
    application: Application,
) : AndroidViewModel(application) {

    /**
     * Each type holds the string resources the screen switches between: title and description
     * before and after a picture is chosen, plus the button text before one is chosen.
     */
    enum class Type(
        @StringRes val title: Int,
        @StringRes val selectedTitle: Int,
        @StringRes val description: Int,
        @StringRes val selectedDescription: Int,
        @StringRes val submit: Int,
    ) {
        ACCOUNT(
            R.string.image_account_title, R.string.image_account_selected_title,
            R.string.image_account_description, R.string.image_account_selected_description,
            R.string.image_account_submit,
        ),
        LOCATION(
            R.string.image_location_title, R.string.image_location_selected_title,
            R.string.image_location_description, R.string.image_location_selected_description,
            R.string.image_location_submit,
        ),
    }

    /**
     * The handle holds the screen's arguments; with no "type" argument the account flow is
     * assumed.
     */
    val type: Type = handle.get<Type>("type") ?: Type.ACCOUNT

    /**
     * The value 0 stands for a missing "location_id", which is the case for ACCOUNT and for
     * intents built by ImageActivity.intent.
     */
    val locationId: Long = handle.get<Long>("location_id") ?: 0L

    /** The chosen picture, a copy in the app's cache; null before one is chosen. */
    @JvmField
    val imageUri = MutableLiveData<Uri?>()

    /**
     * This is the same LiveData object as imageUri, not a copy, so writes to either reach the
     * observers of both.
     */
    @JvmField
    val selectedImage: MutableLiveData<Uri?> = imageUri

    /** True while the picture is uploaded. */
    @JvmField
    val uploading = MutableLiveData(false)

    /** True once the picture is stored (or skipped): the screen closes. */
    @JvmField
    val selectedFlag = MutableLiveData<Boolean>()

    /**
     * This is the same object as selectedFlag; MaterialImageFragment finishes the activity when it
     * turns true.
     */
    @JvmField
    val uploadComplete: MutableLiveData<Boolean> = selectedFlag

    /** The message of a failed upload (string resource). */
    @JvmField
    val uploadProgress = MutableLiveData<Int?>()

    /** Taps on the picture or the button, from screens that observe them. */
    @JvmField
    val imageClicked = MutableLiveData<Boolean>()

    @JvmField
    val buttonClicked = MutableLiveData<Boolean>()

    /**
     * The launcher is kept so it can be unregistered. Registry launchers have no lifecycle owner,
     * so nothing removes them otherwise.
     */
    private var picker: ActivityResultLauncher<String>? = null

    /** Opens the system's picture picker; with a picture chosen, the button uploads it instead. */
    fun selectImageClicked(fragment: Fragment) {
        // Once a picture is chosen, the same button means upload.
        if (imageUri.value != null) {
            submit()
            return
        }
        // Only one launcher is kept under PICKER_KEY at a time, so an earlier registration from a
        // second tap is dropped first.
        picker?.unregister()
        // Registering through the activity's registry works at tap time. A fragment's
        // registerForActivityResult must be called before the fragment is started.
        picker = fragment.requireActivity().activityResultRegistry
            .register(PICKER_KEY, ActivityResultContracts.GetContent()) { uri ->
                picker?.unregister()
                // The callback removes its own registration, so each launch delivers exactly one
                // result. A cancelled pick returns a null uri and changes nothing.
                picker = null
                if (uri != null) copyToCache(uri)
            }
        picker?.launch("image/*")
    }

    /** Copies the picked picture into the cache, so it can be shown from a file and uploaded later. */
    private fun copyToCache(uri: Uri) {
        // The copy runs on the IO dispatcher, while the LiveData writes after it happen back on
        // the main thread, because viewModelScope runs on the main dispatcher.
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) {
                try {
                    val app = getApplication<Application>()
                    // There is one fixed file per type, e.g. LOCATION gives
                    // "sportid_location_image.jpg", so a new pick overwrites the last one.
                    val target = File(app.cacheDir, "sportid_${type.name.lowercase()}_image.jpg")
                    // openInputStream can return null for a uri it cannot open; that counts as a
                    // failure, just as an exception does.
                    app.contentResolver.openInputStream(uri)?.use { input ->
                        target.outputStream().use { input.copyTo(it) }
                    } ?: return@withContext null
                    target
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
            }
            if (file != null) {
                // A file Uri lets submit read it back through its path.
                imageUri.value = Uri.fromFile(file)
            } else {
                // The failure goes through uploadProgress, so ImageActivity shows it in its
                // message bar.
                uploadProgress.value = R.string.upload_image_error_failure
            }
        }
    }

    /** Uploads the chosen picture; nothing without one or while an upload runs. */
    fun submit() {
        // Without a chosen picture there is nothing to send.
        val path = imageUri.value?.path ?: return
        // This keeps a second tap during an upload from starting another one.
        if (uploading.value == true) return
        viewModelScope.launch {
            // A read failure becomes null instead of throwing, and is reported with the same
            // message as a failed copy.
            val bytes = withContext(Dispatchers.IO) { runCatching { File(path).readBytes() }.getOrNull() }
            if (bytes == null) {
                uploadProgress.value = R.string.upload_image_error_failure
                return@launch
            }
            // The bytes and this view model go to the upload task, which is the other caller of
            // awaitReady and awaitDone.
            uploadImageTask(this@ImageViewModel, bytes)
        }
    }

    fun handleClick() = submit()

    /** Chooses another picture. */
    fun retryClicked() {
        // Clearing the picture sends both screens back to their "choose" texts and buttons; the
        // cached file stays until the next pick overwrites it.
        imageUri.value = null
    }

    /** Goes on without a picture. */
    fun skipClicked() {
        // Turning the flag true closes the screen through the uploadComplete observer;
        // ImageActivity has already set the RESULT_OK answer.
        selectedFlag.value = true
    }

    suspend fun awaitReady() {
        // Marks an upload as running and clears the previous error before it starts.
        uploading.value = true
        uploadProgress.value = null
    }

    suspend fun awaitDone() {
        uploading.value = false
    }

    /**
     * Drops a picker that is still waiting, so its callback does not outlive this view model.
     */
    override fun onCleared() {
        picker?.unregister()
        picker = null
    }

    companion object {
        private const val PICKER_KEY = "sportid_image_picker"
    }
}

/*
 * Setting participationId starts a fetch of that participant and switches to the repository's
 * stored participant. The event's overlay is rendered for that participant into a drawable. share
 * flattens a card view onto an optional map snapshot and writes it as a JPEG to the app cache. It
 * answers a share intent through a fresh LiveData per call. Progress shows in isLoading; failures
 * arrive as one-off ShareResultEvent values.
 */
package nu.veldezo.event_core.feature.share_result

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.AppContext
import app.base.BaseViewModel
import app.event2.ActiveEventManager
import app.graphics.toBitmap
import app.livedata.SingleLiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.shared.data.network.Status
import repository.ParticipantsRepository
import repository.ProfileRepository

/**
 * The result card of one participant: the event's overlay with the participant's time and distance
 * over a map, shared as an image.
 */
@HiltViewModel
class ShareResultViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    profileRepository: ProfileRepository,
) : BaseViewModel() {

    /** The user's profile of the event, which a selfie needs. */
    val profile = profileRepository.getProfileLiveData()

    /** Set by the screen from its arguments; loading starts with it. */
    val participationId = MutableLiveData<Long>()

    /**
     * Set by both load and share, so either one running shows the loader.
     */
    val isLoading = MutableLiveData(false)

    val events = SingleLiveEvent<ShareResultEvent>()

    @JvmField
    val participant: LiveData<Participant?> = participationId.switchMap { id ->
        load(id)
        // load only starts the network fetch, as a side effect. The participant's value comes from
        // the repository's LiveData for that id. A new id drops the previous source, but an
        // earlier fetch keeps running.
        participantsRepository.getParticipant(id)
    }

    /** The participant's layer of the event's overlay, drawn from its view. */
    val overlay: LiveData<Drawable?> = participant.map { participant ->
        participant?.let {
            // Runs on the main thread each time participant changes. A null participant maps
            // straight to a null drawable.
            val context = AppContext.context
            val view = ActiveEventManager.dynamicOverlayData.getOverlayView(context, it)
            // The overlay view is rendered to a bitmap once per participant value and wrapped for
            // display.
            BitmapDrawable(context.resources, view.toBitmap())
        }
    }

    val isFullScreen = MutableLiveData(false)

    /** The map shows once there is a participant to share. */
    val isMapVisible: LiveData<Boolean> = participant.map { it != null }

    /**
     * isLoading goes true, then false around the fetch. Any status other than SUCCESS emits an
     * Error with the error's message, and a null message shows the oops string.
     */
    private fun load(id: Long) {
        viewModelScope.launch {
            isLoading.value = true
            val result = participantsRepository.fetchParticipant(id)
            isLoading.value = false
            if (result.status != Status.SUCCESS) {
                events.value = ShareResultEvent.Error(result.error?.message)
            }
        }
    }

    fun toggleFullScreen() {
        // A null value counts as false, so the first toggle turns full screen on.
        isFullScreen.value = isFullScreen.value != true
    }

    /**
     * Draws the card ([view], over [background] when the map's snapshot is given) into a JPEG in
     * the cache and answers with the share sheet's title and intent.
     */
    fun share(view: View, background: Bitmap? = null): LiveData<Pair<String, Intent>> {
        val result = MutableLiveData<Pair<String, Intent>>()
        // The card's bitmap fixes the output size. A snapshot is scaled to exactly that width and
        // height without keeping its aspect ratio: a 1080×1920 snapshot under a 1000×1000 card is
        // squashed to 1000×1000.
        val card = view.toBitmap()
        val image = background?.let { map ->
            Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888).also { bitmap ->
                val canvas = Canvas(bitmap)
                canvas.drawBitmap(Bitmap.createScaledBitmap(map, card.width, card.height, true), 0f, 0f, null)
                // Map first and card second, so the map shows through the card's transparent
                // parts.
                canvas.drawBitmap(card, 0f, 0f, null)
            }
        } ?: card
        // All bitmap drawing happens on the calling thread before this coroutine; only the file
        // write and the URI lookup move to the IO dispatcher.
        viewModelScope.launch {
            isLoading.value = true
            val context = AppContext.context
            val uri = withContext(Dispatchers.IO) {
                // mkdirs is a no-op when the folder exists. The file name never changes, so each
                // share overwrites the previous image.
                val dir = File(context.cacheDir, "share").apply { mkdirs() }
                val file = File(dir, "result.jpg")
                // JPEG at quality 90 out of 100. use closes the stream even if compress throws.
                file.outputStream().use { image.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                // The authority is the package name plus ".fileprovider". getUriForFile throws
                // when no FileProvider with that authority covers this cache folder.
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            }
            isLoading.value = false
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
                // The read grant lets the receiving app open the content URI without needing a
                // storage permission of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // The result gets exactly one value, the pair of the share title and the intent.
            result.value = context.getString(R.string.general_share_result) to intent
        }
        // Returned while still empty; it gets its value once the file is written.
        return result
    }
}

/*
 * Shares a feed selfie by its URL. Coil fetches the image, it is written as a JPEG into the cache,
 * and FileProvider turns it into a content uri sent through onShareImage. shareState is true for
 * the whole run.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.livedata.SingleLiveEvent
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import androidx.core.graphics.drawable.toBitmap
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import timber.log.Timber

/**
 * The action sheet of a feed selfie: sharing fetches the image and hands a content uri of a local
 * copy to the share sheet.
 */
@HiltViewModel
class SelfieActionViewModel @Inject constructor() : BaseViewModel() {

    /** The content uri of the image to share. */
    val onShareImage = SingleLiveEvent<Uri>()

    /** True while the image is fetched for sharing. */
    val shareState = SingleLiveEvent<Boolean>()

    fun share(context: Context, imageUrl: String) {
        // The application context lets the coroutine outlive the screen without holding on to it.
        val appContext = context.applicationContext
        viewModelScope.launch {
            shareState.value = true
            // Asks Coil for a software bitmap rather than a hardware one before it is compressed
            // below.
            val request = ImageRequest.Builder(appContext).data(imageUrl).allowHardware(false).build()
            val result = appContext.imageLoader.execute(request)
            // Any non-success result leaves uri null and ends in the warning below.
            val uri = (result as? SuccessResult)?.drawable?.let { drawable ->
                withContext(Dispatchers.IO) {
                    val dir = File(appContext.cacheDir, "selfies").apply { mkdirs() }
                    // Uses a file name of its own in the shared selfies folder, so it does not
                    // overwrite the camera screen's selfie.jpg.
                    val file = File(dir, "shared_selfie.jpg")
                    file.outputStream().use { drawable.toBitmap().compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    FileProvider.getUriForFile(appContext, "${appContext.packageName}.fileprovider", file)
                }
            }
            shareState.value = false
            if (uri != null) onShareImage.value = uri else Timber.w("Selfie %s could not be loaded for sharing", imageUrl)
        }
    }
}

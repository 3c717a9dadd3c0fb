/*
 * Turns a text payload into a QR bitmap off the main thread and publishes the result through a
 * ViewState. It also shares a link to the current profile's participant and tracks that as an
 * analytics event. generateQR sets qr and Loading at once, then a coroutine encodes the payload on
 * Dispatchers.Default and replaces the state with Success or Failure. Nothing here builds the
 * payload from the profile; callers pass it in. generateShareIntent reads the repository's current
 * profile itself.
 */
package nu.veldezo.event_core.feature.profile.qr

import analytics.AnalyticsHelper
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics
import app.helpers.ShareHelper
import app.race.display.ShortcutNavigation
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nu.veldezo.event_core.feature.profile.ViewState
import repository.ProfileRepository

/**
 * The QR sheet of the signed-in user's profile: draws the profile's QR code (see
 * [profileUrl]) and shares the profile's link.
 */
@HiltViewModel
class CyviRexViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val profileRepository: ProfileRepository,
    @JvmField val moshi: Moshi,
    analyticsHelper: AnalyticsHelper,
) : ViewModel() {

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "show_qr")

    /** Reports that the sheet was shown. */
    @JvmField
    val tracker = ViewTracker(analytics)

    /** The text of the QR code, as last set (Base64 of the profile's payload). */
    @JvmField
    val qr = MutableLiveData<String>()

    private val _state = MutableLiveData<ViewState<QrResult>>(ViewState.Loading)
    val state: LiveData<ViewState<QrResult>> = _state

    /** Draws [qrContent] as a QR code; [logo] is the profile picture shown beside it. */
    fun generateQR(qrContent: String?, logo: String?) {
        // A null payload fails at once without encoding. That Failure carries no error, and qr
        // keeps its earlier value.
        if (qrContent == null) {
            _state.value = ViewState.Failure()
            return
        }
        qr.value = qrContent
        _state.value = ViewState.Loading
        viewModelScope.launch {
            // runCatching turns any encoder or bitmap exception into Failure instead of letting it
            // end the coroutine. The result is then assigned on viewModelScope's main dispatcher,
            // where setting the value directly is allowed.
            val result = runCatching { withContext(Dispatchers.Default) { encode(qrContent) } }
            _state.value = result.fold(
                onSuccess = { ViewState.Success(QrResult(it, logo)) },
                onFailure = { ViewState.Failure(it) },
            )
        }
    }

    /** Shares the link to the profile's participant. */
    fun generateShareIntent() {
        // Without a current profile or a linked participant, nothing is tracked or shared.
        val participant = profileRepository.currentProfile.value?.participant ?: return
        analytics.tracker.track(AnalyticsEvent("show_qr_click_share_profile", AnalyticsParams.ParticipantParams(participant.id)))
        ShareHelper.shareEvent(context, ShortcutNavigation.ShareProfile(participant.id))
    }

    private fun encode(content: String): Bitmap {
        // A margin of 0 drops the quiet-zone border that the encoder would otherwise put around
        // the code.
        val matrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, SIZE, SIZE, mapOf(EncodeHintType.MARGIN to 0),
        )
        // The pixel array is row-major. In a 512-wide matrix, index 515 is x 3, y 1. Set modules
        // become black and all others white.
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix.get(index % matrix.width, index / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /** A drawn QR code and the picture to show with it. */
    class QrResult(val qr: Bitmap, val logo: String?)

    /**
     * Lets the screen report a view through one object that holds the screen's analytics.
     */
    class ViewTracker(private val analytics: ScreenAnalytics) {
        fun track() = analytics.trackView()
    }

    private companion object {
        const val SIZE = 512
    }
}

/*
 * Turns a scanned barcode into a followed participant. processScanResult decodes and parses the
 * payload and emits it on scannedProfile; the collector started in init calls follow, which asks
 * the repository and publishes either qrResult or an error message. lastScannedData and scanState
 * gate processScanResult, so repeated frames of one code and scans made during a follow are
 * dropped. Errors go through Message, which posts its value, so it can be set from any thread.
 */
package nu.veldezo.event_core.feature.qr

import analytics.AnalyticsHelper
import android.util.Base64
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.analytics.ScreenAnalytics
import app.base.BaseViewModel
import app.livedata.SingleLiveEvent
import com.journeyapps.barcodescanner.BarcodeResult
import com.squareup.moshi.Moshi
import dagger.hilt.android.lifecycle.HiltViewModel
import events.tracx.cyclehartstichting.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.CyviRex
import nu.veldezo.event_core.data.model.Participant
import repository.ParticipantsRepository

/**
 * Scanning a profile's QR code: its payload (Base64 of a JSON [CyviRex]) names a participant and,
 * for a private profile, its PIN code; the participant is then followed and handed back.
 */
@HiltViewModel
class ScanQrViewModel @Inject constructor(
    private val participantsRepository: ParticipantsRepository,
    val moshi: Moshi,
    analyticsHelper: AnalyticsHelper,
) : BaseViewModel() {

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "scan_qr")

    /** The payload scanned last; the same code seen again is ignored. */
    var lastScannedData: String? = null

    /** The profiles read from scanned codes, followed as they come. */
    val scannedProfile = MutableSharedFlow<CyviRex>()

    /** A message to show: the code could not be read, or the participant not followed. */
    val errorMessage = Message()

    /**
     * True only while follow is running; processScanResult ignores codes while it is true.
     */
    private val _scanState = MutableLiveData(false)

    /** Whether a scanned participant is being followed. */
    val scanState: LiveData<Boolean> = _scanState

    /** The participant of the scanned code, followed. */
    val qrResult = SingleLiveEvent<Participant>()

    val navigationEvents = SingleLiveEvent<NavDirections>()

    /** The screen is left without a result. */
    val closeEvent = SingleLiveEvent<Unit>()

    init {
        // The collector lives as long as the model. collect handles one item at a time, so follows
        // never overlap.
        viewModelScope.launch {
            scannedProfile.collect { follow(it) }
        }
    }

    /** Reads a scanned code; codes that are not a profile's show an error. */
    fun processScanResult(result: BarcodeResult) {
        val data = result.text ?: return
        // lastScannedData is set before parsing. A code that fails to parse is therefore dropped
        // on repeat and shows its error once, until a different code is seen.
        if (data == lastScannedData || _scanState.value == true) return
        lastScannedData = data
        // Any exception from Base64 decoding or JSON parsing yields null, the same as a JSON null,
        // so both end in the invalid-data message.
        val cyviRex = try {
            val json = String(Base64.decode(data, Base64.NO_WRAP), Charsets.UTF_8)
            moshi.adapter(CyviRex::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }
        if (cyviRex == null) {
            errorMessage.set(R.string.scan_qr_invalid_data)
            return
        }
        // emit suspends until the collector takes the value, so it runs in its own coroutine.
        viewModelScope.launch { scannedProfile.emit(cyviRex) }
    }

    /**
     * On success lastScannedData keeps the code, so the same code is not followed a second time.
     */
    private suspend fun follow(cyviRex: CyviRex) {
        _scanState.value = true
        val result = participantsRepository.follow(cyviRex.participantId, cyviRex.privateCode)
        _scanState.value = false
        val participant = result.data
        if (participant != null) {
            qrResult.value = participant
        } else {
            // Lets the same code be tried again
            lastScannedData = null
            // The repository's error message is used when there is one; otherwise the invalid-data
            // text is shown.
            errorMessage.set(result.error?.messageRes ?: R.string.scan_qr_invalid_data)
        }
    }

    /** Without the camera nothing can be scanned, so the screen closes. */
    fun onPermissionDenied() = clickBack()

    fun clickBack() {
        closeEvent.value = Unit
    }

    /** A message resource to show, set from any thread. */
    class Message : MutableLiveData<Int>() {
        /**
         * LiveData.postValue delivers later on the main thread, and values posted in quick
         * succession can collapse into the last one.
         */
        fun set(@StringRes message: Int) = postValue(message)
    }
}

/*
 * Handles barcode scanner results for a ScanQrFragment. Each new code is Base64-decoded to UTF-8
 * JSON, parsed into a CyviRex with the view model's Moshi, and emitted on scannedProfile from the
 * view model's scope. A repeat of the last scanned text is ignored, and any decoding or parsing
 * exception sets an error message instead.
 */
package app.qr

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.CyviRex
import nu.veldezo.event_core.feature.qr.ScanQrFragment
import nu.veldezo.event_core.feature.qr.ScanQrViewModel

class QrScanListener(val fragment: ScanQrFragment) : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult) {
        val data = result.text ?: return
        val viewModel: ScanQrViewModel = fragment.viewModel
        // Ignore the same code being scanned again
        if (data == viewModel.lastScannedData) return
        // Recorded before decoding, so an invalid code reports its error once and is not parsed
        // again while it stays in view.
        viewModel.lastScannedData = data
        try {
            val json = String(Base64.decode(data, Base64.NO_WRAP), Charsets.UTF_8)
            val cyviRex = viewModel.moshi.adapter(CyviRex::class.java).fromJson(json)
            // A JSON null literal parses to null and is dropped without an error.
            if (cyviRex != null) {
                viewModel.viewModelScope.launch {
                    viewModel.scannedProfile.emit(cyviRex)
                }
            }
        } catch (e: Exception) {
            viewModel.errorMessage.set(R.string.scan_qr_invalid_data)
        }
    }

    /**
     * Candidate result points are ignored.
     */
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) = Unit
}

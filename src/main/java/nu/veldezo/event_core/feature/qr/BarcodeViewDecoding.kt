package nu.veldezo.event_core.feature.qr

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeView

/** Decodes every code the scanner sees, handing each to [callback], until the view is paused. */
internal fun BarcodeView.i(callback: BarcodeCallback) = decodeContinuous(callback)

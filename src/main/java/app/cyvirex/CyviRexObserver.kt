package app.cyvirex

import android.util.Base64
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import coil.load
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.data.model.CyviRex
import nu.veldezo.event_core.feature.profile.qr.CyviRexBottomSheetFragment

/**
 * Observe the profile liveData from the view model
 */
class CyviRexObserver<T>(val fragment: CyviRexBottomSheetFragment) : Observer<T> {

    /**
     * Null values are ignored, so a cleared profile leaves the sheet showing the last bound
     * profile.
     */
    override fun onChanged(value: T) {
        if (value == null) return
        // Unchecked cast: any non-null value that is not a Profile throws ClassCastException here.
        val profile = value as Profile

        // Init image
        profile.imageUrl?.let { imageUrl ->
            fragment.binding.image.load(imageUrl)
            // Initials are hidden only when an image URL exists; with no URL their visibility is
            // left as it was.
            fragment.binding.initials.isVisible = false
        }

        // Init name and initials
        fragment.binding.initials.text = profile.initials()
        fragment.binding.name.text = profile.name()

        // Init visibility
        if (profile.isPrivate) {
            fragment.binding.eyeIcon.setImageResource(R.drawable.ic_eye_private_profile)
            fragment.binding.statusLabel.text = fragment.getString(R.string.profile_qr_private)
        } else {
            fragment.binding.eyeIcon.setImageResource(R.drawable.ic_eye_public_profile)
            fragment.binding.statusLabel.text = fragment.getString(R.string.profile_qr_public)
        }

        // Init description
        fragment.binding.descriptionLabel.text = if (profile.privateCode == null)
            fragment.getString(R.string.profile_qr_public_description)
        else
            fragment.getString(
                R.string.profile_qr_private_description,
                profile.privateCode
            )

        // Encode the QR payload as Base64 JSON
        val viewModel = fragment.viewModel
        // The payload is JSON of CyviRex, then Base64 without line breaks so the QR text is one
        // line. A profile with no participant encodes id -1.
        val qrJson = viewModel.moshi.adapter(CyviRex::class.java)
            .toJson(CyviRex(profile.participant?.id ?: -1L, profile.privateCode))
        val qrData = String(Base64.encode(qrJson.toByteArray(), Base64.NO_WRAP), Charsets.UTF_8)
        // postValue is used so the update is safe from any thread; observers see only the latest
        // posted value.
        viewModel.viewModelScope.launch {
            viewModel.qr.postValue(qrData)
        }

    }
}

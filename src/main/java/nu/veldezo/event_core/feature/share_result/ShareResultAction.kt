/*
 * Receives the map's snapshot, passes it with the fragment's overlay view to the view model's
 * share, and opens the share sheet with the title and intent that share answers.
 */
package nu.veldezo.event_core.feature.share_result

import android.graphics.Bitmap
import com.google.android.gms.maps.GoogleMap
import nu.veldezo.event_core.data.model.Participant

/**
 * The map's snapshot for the share of [participant]'s result card: the card is drawn over it and
 * the share sheet opens.
 */
class ShareResultAction(
    private val fragment: ShareResultFragment,
    private val participant: Participant,
) : GoogleMap.SnapshotReadyCallback {
    override fun onSnapshotReady(snapshot: Bitmap?) {
        // The snapshot can arrive after the view is gone. Without this check, binding and
        // viewLifecycleOwner would be read with no view.
        if (fragment.view == null) return
        fragment.viewModel.share(fragment.binding.overlayImage, snapshot)
            .observe(fragment.viewLifecycleOwner) { (title, intent) ->
                fragment.navigator.startShareSheet(intent, title)
            }
    }
}

package nu.veldezo.event_core.data.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.event.ActionGlobalShareResultFragment as ShareResultAction
import events.tracx.cyclehartstichting.R
import ui.layout.OverlaySelfieBinding
import ui.layout.OverlaySelfieJuichmomentBinding

/**
 * Keep stops code shrinking from removing or renaming these objects.
 */
@Keep
sealed class DynamicOverlayData(@StringRes val buttonTextRes: Int) {

    object ShareResultOverlay : DynamicOverlayData(R.string.general_share_result) {

        /**
         * The view is inflated without a parent, so its layout params must be set by whoever
         * places it.
         */
        override fun getOverlayView(context: Context, participant: Participant): View =
            OverlaySelfieBinding.inflate(LayoutInflater.from(context))
                .apply {
                    text.text = context.getString(
                        R.string.dynamic_overlay_title,
                        participant.displayName(),
                        participant.race?.name ?: ""
                    )
                    distance.text = participant.formattedDistance(context)
                    time.text = participant.formattedTime()
                }
                .root

        override fun getNavDirections(participant: Participant): NavDirections =
            ShareResultAction(participant.id)
    }

    object JuichmomentOverlay : DynamicOverlayData(R.string.general_juichmoment) {

        override fun getOverlayView(context: Context, participant: Participant): View =
            OverlaySelfieJuichmomentBinding.inflate(LayoutInflater.from(context))
                .apply {
                    text.text = participant.name
                    time.text =
                        "${participant.formattedTime() ?: "00:00:00"} - ${participant.formattedDistance(context)}"
                }
                .root

        override fun getNavDirections(participant: Participant): NavDirections =
            if (participant.hasProfile) {
                ActionOnlyNavDirections(R.id.action_global_selfie)
            } else {
                ActionOnlyNavDirections(R.id.action_global_selfieCreateProfileBottomSheetFragment)
            }
    }

    /**
     * Returns a view that contains the overlay created from a dynamic selfie overlay
     * @param context Context used for inflating the view and for appearing into strings
     * @param participant The participant for which to get the overlay
     */
    abstract fun getOverlayView(context: Context, participant: Participant): View

    /**
     * Returns the navigation directions for this overlay
     * @param participant The participant for which to get the action
     */
    abstract fun getNavDirections(participant: Participant): NavDirections

}

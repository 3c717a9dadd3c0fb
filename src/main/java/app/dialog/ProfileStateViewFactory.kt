/*
 * Lazily builds the profile-state button's binding. Invoking the factory inflates the state layout
 * straight into the given button, then looks up its background, image and progress children. It
 * throws if any child is missing and returns them wrapped with the button as root.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.components.EventProfileStateButton
import ui.layout.ProfileStateBinding

class ProfileStateViewFactory(
    private val context: Context,
    private val stateButton: EventProfileStateButton,
) : () -> ProfileStateBinding {

    override fun invoke(): ProfileStateBinding {
        val inflater = LayoutInflater.from(context)
        // Passing the button as root attaches the inflated views to it, so the lookups below
        // search the button itself.
        inflater.inflate(R.layout.button_profile_state, stateButton)

        val background = stateButton.requireChildView<ImageView>(R.id.background)
        val image = stateButton.requireChildView<ImageView>(R.id.image)
        val progressBar = stateButton.requireChildView<ProgressBar>(R.id.progress)

        return ProfileStateBinding(
            stateButton,
            background,
            image,
            progressBar
        )
    }
}

/*
 * A round CardView that shows a participant's profile state as an icon over a tinted background,
 * plus a progress indicator for loading. ProfileStateViewFactory creates the binding lazily on
 * first access, which happens in init at the progress tint. onMeasure forces the view into a
 * square and works out the corner radius and paddings from its width. setProfileState(Participant)
 * maps the participant's flags to a ProfileStateIcon and hands it to the overload that applies the
 * icon and tint.
 */
package nu.veldezo.event_core.components

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import ui.layout.ProfileStateBinding
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Participant
import app.race.display.ProfileStateIcon
import nu.veldezo.event_core.theme.ThemeColors
import app.dialog.ProfileStateViewFactory

class EventProfileStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?) : CardView(context, attrs, 0) {

    private val binding: ProfileStateBinding by lazy(ProfileStateViewFactory(context, this))

    init {
        setCardBackgroundColor(ThemeColors.resolveColor(this, R.attr.backgroundColor))
        setCardElevation(resources.getDimension(R.dimen.elevation))
        val transition = LayoutTransition()
        // Turning off parent-hierarchy animation keeps changes such as showing or hiding the
        // progress from animating the parent views.
        transition.setAnimateParentHierarchy(false)
        layoutTransition = transition

        binding.progress.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Measured as a square based on the width
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        // Example: a width of 120 px gives radius 60, a full circle, with image padding 30 and
        // background padding 10.
        radius = measuredWidth / 2.0f
        binding.image.setPadding(measuredWidth / 4, measuredWidth / 4, measuredWidth / 4, measuredWidth / 4)
        binding.background.setPadding(measuredWidth / 12, measuredWidth / 12, measuredWidth / 12, measuredWidth / 12)
    }

    fun setLoading(isLoading: Boolean) {
        binding.progress.visibility = if(isLoading) VISIBLE else GONE
    }

    fun setProfileState(participant: Participant) {
        val favourite = participant.favourite
        val profile = participant.profile

        // The first true branch wins. A favourite always shows ic_favourite with the primary tint,
        // even if the profile is private. A non-favourite private profile shows ic_private, and
        // any other non-favourite shows ic_add.
        val state: ProfileStateIcon = when {
            favourite -> ProfileStateIcon(
                ActiveEventManager.getPrimaryColorStateList(),
                R.drawable.ic_favourite)
            profile?.isPrivate == true -> ProfileStateIcon(
                ActiveEventManager.getSecondaryColorStateList(),
                R.drawable.ic_private)
            !favourite -> ProfileStateIcon(
                ActiveEventManager.getSecondaryColorStateList(),
                R.drawable.ic_add)
            else -> ProfileStateIcon(
                ActiveEventManager.getSecondaryColorStateList(),
                R.drawable.ic_private)
        }
        setProfileState(state)
    }

    fun setProfileState(state: ProfileStateIcon) {
        binding.image.setImageResource(state.iconRes)
        // The state's tint goes on the background image, not on the icon.
        binding.background.imageTintList = state.tint
    }
}

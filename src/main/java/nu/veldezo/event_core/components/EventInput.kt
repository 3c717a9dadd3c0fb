/*
 * Restyles VeldezoInput for the active event. The label keeps its own casing, and selected text
 * uses the secondary color at alpha 130 of 255. The icon uses the primary color list and the
 * action text the theme's backgroundColor. All of this is set once, in init.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.core.graphics.ColorUtils
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.event_core.theme.ThemeColors

class EventInput @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : VeldezoInput(context, attrs, 0) {

    init {
        binding.label.isAllCaps = false
        binding.input.highlightColor = ColorUtils.setAlphaComponent(ActiveEventManager.getSecondaryColor(), 130)
        binding.icon.imageTintList = ActiveEventManager.getPrimaryColorStateList()
        binding.actionText.setTextColor(ThemeColors.resolveColor(this, R.attr.backgroundColor))
    }
}

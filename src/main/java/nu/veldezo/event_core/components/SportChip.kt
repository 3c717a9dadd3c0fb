/*
 * Shows a sport as a compact chip: a background drawable tinted with the sport's color at low
 * opacity, plus an icon and a name drawn in the full color. setSport fills in the content, and
 * setCollapsed hides the name so only the icon remains.
 */
package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.dispatch.dpToPx
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Sport
import ui.layout.SportChipBinding

class SportChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val binding =
        SportChipBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Generates an id only when none was set, so an id given in XML is kept.
        if (id == NO_ID) {
            id = generateViewId()
        }

        // Minimum width and height of 26dp.
        minHeight = 26.dpToPx
        minWidth = 26.dpToPx

        setBackgroundResource(R.drawable.bg_event_type)
    }

    fun setCollapsed(isCollapsed: Boolean) {
        // Both views go GONE when collapsed and both come back when expanded, so the spacer before
        // the icon never shows without the name.
        binding.sportChipName.isGone = isCollapsed
        binding.sportChipSpaceIconStart.isVisible = !isCollapsed
    }

    fun setSport(sport: Sport) {
        val color = sport.getColor(context)

        // 255 * 0.12f is 30.6, which toInt truncates to 30, so the background is the sport color
        // at about 12% opacity.
        backgroundTintList = ColorStateList.valueOf(
            ColorUtils.setAlphaComponent(color, (255 * 0.12f).toInt())
        )

        binding.sportChipIcon.setImageResource(sport.iconRes)
        binding.sportChipIcon.imageTintList = ColorStateList.valueOf(color)

        binding.sportChipName.setText(sport.nameRes)
        binding.sportChipName.setTextColor(color)
    }
}

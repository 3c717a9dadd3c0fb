/*
 * Gives colours from a view's theme attributes and from the active event through static helpers,
 * with top-level forms that call getColor. Color.parseColor throws on event colour text it cannot
 * read. The secondary text colour falls back to the app's primary colour when the theme does not
 * define it.
 */
package nu.veldezo.event_core.theme

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import app.event2.ActiveEventManager
import com.google.android.material.color.MaterialColors

/**
 * Colours looked up in the theme of a view, and the active event's brand colour.
 */
object ThemeColors {

    /** The colour [attr] resolves to in [view]'s theme; throws when the theme lacks it. */
    @JvmStatic
    @ColorInt
    fun getColor(view: View, @AttrRes attr: Int): Int = MaterialColors.getColor(view, attr)

    /**
     * Another name for getColor, with the same result and the same exception when the attribute is
     * missing.
     */
    @JvmStatic
    @ColorInt
    fun resolveColor(view: View, @AttrRes attr: Int): Int = getColor(view, attr)

    /** [color] with its alpha channel set to [alpha] (0-255). */
    @JvmStatic
    @ColorInt
    fun withAlpha(@ColorInt color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

    /** The active event's primary colour (the app's own while no event is loaded). */
    val primaryColorStateList: ColorStateList
        get() = ActiveEventManager.primaryColorStateList

    /**
     * The primary colour the active event sets, or the theme's secondary text colour when the
     * event sets none.
     */
    @get:ColorInt
    val primaryOrTextSecondaryColor: Int
        get() = ActiveEventManager.currentEventLiveData.value?.primaryColor?.let { Color.parseColor(it) }
            ?: MaterialColors.getColor(
                ActiveEventManager.context,
                android.R.attr.textColorSecondary,
                ActiveEventManager.primaryColor,
            )

    /**
     * Returns the same list as primaryColorStateList, read from the active event on each call.
     */
    fun primaryTint(): ColorStateList = primaryColorStateList
}

/** [ThemeColors.getColor] for this view. */
@ColorInt
fun View.themeColor(@AttrRes attr: Int): Int = ThemeColors.getColor(this, attr)

/**
 * The top-level form of getColor, which also throws when the theme lacks the attribute.
 */
@ColorInt
fun resolveColor(view: View, @AttrRes attr: Int): Int = ThemeColors.getColor(view, attr)

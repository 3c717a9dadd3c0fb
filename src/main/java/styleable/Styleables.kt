package styleable

import events.tracx.cyclehartstichting.R

/**
 * The attribute sets the app's custom views read in their constructors, in the order their
 * index constants (commented at each caller) assume.
 */
object Styleables {

    /** 0 enabled, 1 text, 2 icon, 3 iconTint, 4 textColor */
    @JvmField
    val EventButton = intArrayOf(
        android.R.attr.enabled,
        R.attr.text,
        R.attr.icon,
        R.attr.iconTint,
        android.R.attr.textColor,
    )

    /** 0 icon, 1 text */
    @JvmField
    val FilterButton = intArrayOf(R.attr.icon, R.attr.text)

    /** 0 icon, 1 toggle on click, 2 text */
    @JvmField
    val FilledToggle = intArrayOf(R.attr.toggleIcon, R.attr.toggleOnClick, R.attr.toggleText)
}

package app.race.display

import android.content.res.ColorStateList
import androidx.annotation.DrawableRes

/**
 * What a profile state button shows: the icon and the tint of the circle behind it.
 */
data class ProfileStateIcon(
    val tint: ColorStateList,
    @DrawableRes val iconRes: Int,
)

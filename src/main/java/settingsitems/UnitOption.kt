package settingsitems

import androidx.annotation.StringRes
import nu.veldezo.event_core.data.model.UnitDistance

/**
 * One choice of the units screen: the distance unit and the label it is shown with.
 */
data class UnitOption(
    val unit: UnitDistance,
    @StringRes val labelRes: Int,
)

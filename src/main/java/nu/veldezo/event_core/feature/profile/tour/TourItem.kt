/*
 * Defines the three onboarding tour pages, each pairing a drawable with title and subtitle
 * strings.
 */
package nu.veldezo.event_core.feature.profile.tour

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import events.tracx.cyclehartstichting.R

/**
 * The annotations let lint check that each argument is a drawable or string resource ID.
 */
enum class TourItem(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int,
) {
    FIRST(
        imageRes = R.drawable.tour_1,
        titleRes = R.string.tour_1_title,
        subtitleRes = R.string.tour_1_subtitle,
    ),
    /**
     * This page uses a layered drawable rather than a single image.
     */
    SECOND(
        imageRes = R.drawable.tour_2_layer,
        titleRes = R.string.tour_2_title,
        subtitleRes = R.string.tour_2_subtitle,
    ),
    THIRD(
        imageRes = R.drawable.tour_3,
        titleRes = R.string.tour_3_title,
        subtitleRes = R.string.tour_3_subtitle,
    )
}

/*
 * Maps the profile role strings in JSON to constants, each with the string resource for its
 * display label. Lookups go by the @Json names, so those four keys must match the incoming values
 * exactly.
 */
package nu.veldezo.event_core.data.model

import androidx.annotation.StringRes

import com.squareup.moshi.Json

import events.tracx.cyclehartstichting.R

enum class ProfileRole(
    @StringRes val nameRes: Int
) {
    @Json(name = "participant") PARTICIPANT(R.string.profile_role_participant),
    @Json(name = "supporter") SUPPORTER(R.string.profile_role_supporter),
    @Json(name = "volunteer") VOLUNTEER(R.string.profile_role_volunteer),
    @Json(name = "follower") FOLLOWER(R.string.profile_role_follower)
}

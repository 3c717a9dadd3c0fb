/*
 * Lists the genders the API knows, each with its wire name and the string resource shown for it;
 * Moshi reads and writes the @Json names.
 */
package nu.veldezo.shared.data.model

import androidx.annotation.StringRes
import com.squareup.moshi.Json
import events.tracx.cyclehartstichting.R

/**
 * PREFER_NOT_TO_SAY stays last: the gender picker offers every value but the last.
 */
enum class Gender(val key: String, @StringRes val translatedName: Int) {
    @Json(name = "male") MALE("male", R.string.gender_male),
    @Json(name = "female") FEMALE("female", R.string.gender_female),
    @Json(name = "other") OTHER("other", R.string.gender_other),
    @Json(name = "prefer_not_to_say") PREFER_NOT_TO_SAY("prefer_not_to_say", R.string.gender_prefer_not_to_say);

    /**
     * Returns translatedName unchanged, under a second name.
     */
    @get:StringRes
    val genderRes: Int
        get() = translatedName
}

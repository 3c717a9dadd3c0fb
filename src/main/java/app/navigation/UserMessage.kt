/*
 * A message carried either as literal text or as a string resource id, for the screen to resolve.
 */
package app.navigation

import androidx.annotation.StringRes

/** A message for the user that the account view model hands to its screen: a text or a string resource. */
sealed class UserMessage {
    data class Text(val text: String) : UserMessage()
    data class Resource(@StringRes val resId: Int) : UserMessage()
}

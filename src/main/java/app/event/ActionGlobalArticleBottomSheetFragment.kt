/*
 * Navigation action that opens the article bottom sheet, passing the article id as a Long under
 * the argument key "articleId".
 */
package app.event

import android.os.Bundle
import androidx.navigation.NavDirections
import events.tracx.cyclehartstichting.R

data class ActionGlobalArticleBottomSheetFragment(
    val articleId: Long
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("articleId", articleId)
        }

    override val actionId: Int
        get() = R.id.action_global_articleBottomSheetFragment
}

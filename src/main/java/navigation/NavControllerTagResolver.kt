/*
 * Reads the NavController tag of a view, whether it is held directly or inside a WeakReference. A
 * missing tag, a cleared reference or a tag of any other type gives null.
 */
package navigation

import android.view.View
import androidx.navigation.NavController
import events.tracx.cyclehartstichting.R
import java.lang.ref.WeakReference

object NavControllerTagResolver : (View) -> NavController? {
    override fun invoke(view: View): NavController? =
        when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
            null -> null
            is WeakReference<*> -> tag.get() as NavController?
            is NavController -> tag
            else -> null
        }
}

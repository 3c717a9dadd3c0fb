package navigation

import android.view.View
import events.tracx.cyclehartstichting.R
import java.lang.ref.WeakReference

/**
 * The tag may hold the controller directly or through a WeakReference. A reference that has been
 * cleared resolves to null.
 */
object NavControllerTagResolver : (View) -> NavigationController? {
    override fun invoke(view: View): NavigationController? =
        when (val tag = view.getTag(R.id.nav_controller_view_tag)) {
            null -> null
            is WeakReference<*> -> tag.get() as NavigationController?
            is NavigationController -> tag
            else -> null
        }
}

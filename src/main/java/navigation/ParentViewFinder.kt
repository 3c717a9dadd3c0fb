/*
 * Stops at the root, whose parent is not a View, and at detached views.
 */
package navigation

import android.view.View

/**
 * The next step of a walk up the view tree: a view's parent while that parent is a view, else
 * null, which ends the walk.
 */
object ParentViewFinder : (View) -> View? {
    override fun invoke(view: View): View? = view.parent as? View
}

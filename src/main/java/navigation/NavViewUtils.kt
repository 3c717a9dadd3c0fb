/*
 * Stores and finds the NavController of a view through a view tag, and writes visibility straight
 * into the private mViewFlags field of View by reflection. findNavController walks from the view
 * up through its parents and returns the first controller it finds. The reflected field is looked
 * up once and then cached in the companion, where every instance shares it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation

import android.util.Log
import android.view.View
import events.tracx.cyclehartstichting.R
import java.lang.reflect.Field
import androidx.navigation.NavController

open class NavViewUtils {

    open fun setViewFlagsVisibility(view: View, visibility: Int) {
        // The lookup is marked as done even when the field is missing, so later calls skip
        // reflection and do nothing.
        if (!viewFlagsFieldLoaded) {
            try {
                mViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                mViewFlagsField?.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldLoaded = true
        }

        mViewFlagsField?.let { field ->
            try {
                // The mask 0xc clears the two bits that INVISIBLE (4) and GONE (8) use. For
                // example, flags 0x18 with visibility 0 become 0x10.
                val flags = field.getInt(view)
                // Replace only the visibility bits of the view flags
                field.setInt(view, visibility or (flags and 0xc.inv()))
            } catch (ignored: IllegalAccessException) {
            }
        }
    }

    companion object {
        @JvmField
        var mViewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldLoaded = false

        // Sentinel value marking a failed condition
        @JvmField
        internal val CONDITION_FALSE = Any()

        @JvmStatic
        fun findNavController(view: View): NavController {
            // The sequence ends when ParentViewFinder returns null, and only then does the
            // exception apply.
            return generateSequence(view, ParentViewFinder)
                .mapNotNull(NavControllerTagResolver)
                .firstOrNull()
                ?: throw IllegalStateException("View $view does not have a NavController set")
        }

        @JvmStatic
        fun setNavController(view: View, controller: NavController?) {
            view.setTag(R.id.nav_controller_view_tag, controller)
        }
    }
}

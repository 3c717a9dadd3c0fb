/*
 * Wraps a timetable fragment. It looks up the NavController on every use, leaves with a fragment
 * result, wires the tracking button, and hands each FragmentState to a matching handler.
 */
package navigation

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.eventdetail.FragmentClickListener
import app.eventdetail.FragmentStateObserver
import app.observers3.ClickDispatcher
import nu.veldezo.event_core.feature.timetable.TimetableFragment
import nu.veldezo.event_core.feature.timetable.TimetableViewModel

/**
 * Where the timetable screen goes: back (with a result for the screen below), to the live map,
 * the share sheet; and the route it draws once its map is ready.
 */
class TimetableNavigator(private val fragment: TimetableFragment) {

    /**
     * Looked up on every read, so the fragment must be attached to a navigation host.
     */
    val navController: NavController get() = fragment.findNavController()

    fun navigateUp() = navController.navigateUp()

    /** Closes the timetable and tells the screen below whether it was [dismissed] by the user. */
    fun dismissWithResult(dismissed: Boolean) {
        // The result is set before leaving, so the screen below receives it under RESULT_KEY with
        // the "dismissed" flag.
        fragment.setFragmentResult(RESULT_KEY, bundleOf("dismissed" to dismissed))
        navController.navigateUp()
    }

    /** Makes [button] open the live map of the race. */
    fun openTracking(button: View) {
        // The click goes to a FragmentClickListener built with the fragment and case 26.
        button.setOnClickListener(FragmentClickListener(fragment, 26))
    }

    fun handle(state: TimetableViewModel.FragmentState) {
        when (state) {
            is TimetableViewModel.FragmentState.Route -> FragmentStateObserver(fragment, 28).onChanged(state.route)
            TimetableViewModel.FragmentState.Share -> ClickDispatcher(fragment, 28).onClick(fragment.view)
        }
    }

    companion object {
        const val RESULT_KEY = "timetable_closed"
    }
}

/** The navigator of the timetable screen, made when first used. */
fun TimetableFragment.lazyNavigator(): Lazy<TimetableNavigator> = lazy(LazyThreadSafetyMode.NONE) { TimetableNavigator(this) }

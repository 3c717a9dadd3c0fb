/*
 * Wraps a fragment to run its navigation. The NavController is looked up on every use. Going back
 * pops the back stack. Sharing wraps the intent in a chooser. The selfie screen first checks for a
 * profile when the fragment is a ShareResultFragment.
 */
package fragmentext

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ScreenObserver
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.share_result.ShareResultFragment

/**
 * A screen's own navigation steps, on its [NavController]: back, the share sheet, and the selfie
 * screen.
 */
class FragmentNavigator(private val fragment: Fragment) {

    /**
     * Looked up again on each read, so the fragment must be attached to a navigation host when
     * this is used.
     */
    val navController: NavController
        get() = fragment.findNavController()

    fun goBack() {
        navController.popBackStack()
    }

    /** Opens the system share sheet for [intent], titled [title]. */
    fun startShareSheet(intent: Intent, title: CharSequence?) {
        // The chooser makes the system ask every time instead of using a default app.
        fragment.startActivity(Intent.createChooser(intent, title))
    }

    /**
     * Opens the selfie camera, to share the result as a selfie with the event's overlay; a user
     * without a profile of the event is asked to create one first (ScreenObserver case 28).
     */
    fun openShareSelfie() {
        // Only a ShareResultFragment checks for a profile. With a null profile value it goes to
        // the ScreenObserver, and with a profile it navigates. Any other fragment goes straight to
        // the selfie screen.
        val shareResult = fragment as? ShareResultFragment
        if (shareResult != null && shareResult.viewModel.profile.value == null) ScreenObserver(shareResult, 28).onChanged(null)
        else navController.navigate(R.id.action_global_selfie)
    }
}

/** The fragment's [FragmentNavigator], made on first use. */
fun Fragment.navigator(): Lazy<FragmentNavigator> = lazy(LazyThreadSafetyMode.NONE) { FragmentNavigator(this) }

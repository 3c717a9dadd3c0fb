package app.util

import android.os.IBinder
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.navigation.lazyNavController
import coil.ImageLoader
import nu.veldezo.event_core.util.imageLoader as fragmentImageLoader
import app.ui.dispatch.hideKeyboard as hideFragmentKeyboard
import app.ui.dispatch.openUrl as openFragmentUrl

/**
 * Fragment helpers with the fragment passed in, for the callers (Java ones among them) that do
 * not call them as extensions. Each hands on to the one implementation named beside it.
 */
object ArgsLazyProvider {

    /** See [lazyNavController]. */
    @JvmStatic
    fun navController(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()

    /** The same lazy NavController, for callers that keep it untyped. */
    @JvmStatic
    fun provide(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()

    /** See nu.veldezo.event_core.util.imageLoader. */
    @JvmStatic
    fun imageLoader(fragment: Fragment): ImageLoader = fragment.fragmentImageLoader()

    /** See app.ui.dispatch.openUrl. */
    @JvmStatic
    fun openUrl(fragment: Fragment, url: String?) = fragment.openFragmentUrl(url)

    /** See app.ui.dispatch.hideKeyboard. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment, windowToken: IBinder?) = hideFragmentKeyboard(fragment, windowToken)
}

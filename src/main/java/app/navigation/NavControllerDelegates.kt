package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/**
 * The fragment's [NavController], looked up on first use (the view must exist by then) and kept.
 */
fun Fragment.lazyNavController(): Lazy<NavController> =
    lazy(LazyThreadSafetyMode.NONE) { findNavController() }

/** As [lazyNavController], with the fragment passed in. */
@JvmName("lazyNavControllerOf")
fun lazyNavController(fragment: Fragment): Lazy<NavController> = fragment.lazyNavController()

package extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * What a list of live participant rows needs from its screen: the scope of the screen's view, in
 * which the rows run their live updates, so that they stop with the view.
 */
fun Fragment.providePropertiesManager(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope

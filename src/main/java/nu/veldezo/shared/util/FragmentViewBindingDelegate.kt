/*
 * Binds a fragment's view on first read and caches the binding for that view. The init block waits
 * for the fragment's onCreate and then follows viewLifecycleOwnerLiveData. Every non-null owner
 * gets an observer that calls onViewDestroyed when that view is destroyed. onViewDestroyed clears
 * the cache and runs onDestroyView on the old binding.
 */
package nu.veldezo.shared.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * The fragment's view binding, bound on first read after the view exists and dropped when the
 * view is destroyed; [onDestroyView] then runs on the old binding (to detach adapters, say).
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val bind: (View) -> T,
    val onDestroyView: T.(T) -> Unit = {},
) : ReadOnlyProperty<Fragment, T> {

    // Binding of the current view; null before the first read and after each view is destroyed.
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    // A null owner means the fragment's view is gone.
                    viewLifecycleOwner?.lifecycle?.addObserver(
                        `FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1`(this@FragmentViewBindingDelegate)
                    )
                }
            }
        })
    }

    /** Called when the view the binding belongs to is destroyed. */
    fun onViewDestroyed() {
        val old = binding ?: return
        // Cleared before the callback, so the cache is empty even if onDestroyView throws.
        binding = null
        old.onDestroyView(old)
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A binding of an earlier view (read again while that view was being torn down) is not
        // handed out for the new one.
        binding?.takeIf { it.root === thisRef.view }?.let { return it }
        // requireView throws when the fragment has no view, so reads must come while a view
        // exists.
        return bind(thisRef.requireView()).also { binding = it }
    }
}

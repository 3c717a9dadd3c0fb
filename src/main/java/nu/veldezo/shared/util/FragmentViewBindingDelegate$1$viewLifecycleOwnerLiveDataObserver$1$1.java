/*
 * Observer added to each new view lifecycle of a fragment; when that lifecycle reaches onDestroy,
 * it calls the delegate's onViewDestroyed, which drops the cached binding.
 */
package nu.veldezo.shared.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches one view lifecycle of the fragment and drops the delegate's binding when that view is
 * destroyed.
 */
public final class FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1 implements DefaultLifecycleObserver {
    private final FragmentViewBindingDelegate<?> delegate;

    public FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1(FragmentViewBindingDelegate<?> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Does nothing when no binding was read for this view.
        delegate.onViewDestroyed();
    }
}

/*
 * Every observer is registered through a wrapper that passes a value on only while the shared
 * pending flag is up. setValue raises the flag, and the first wrapper to run lowers it. A map from
 * each caller's observer to its wrapper lets removeObserver accept the caller's own observer.
 */
package app.livedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A MutableLiveData for one-off events: each value is handed to one observer once. A value set
 * while nobody observes stays pending and goes to the next observer; a value already handed on is
 * not replayed when an observer attaches again (after a rotation, say).
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    /**
     * There is one flag for all observers. With two observers, each value goes to whichever one
     * LiveData notifies first, and the other gets nothing.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);
    private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

    public EventLiveData() {
        super();
    }

    public EventLiveData(T value) {
        super(value);
        // A value given at construction counts as not yet delivered, so the first observer
        // receives it.
        pending.set(true);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, wrap(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(wrap(observer));
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // The caller's own observer is looked up first. The fall-through below handles a wrapper
        // passed in directly, and drops the map entry that holds it as a value.
        Observer<T> wrapper = wrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
            return;
        }
        // Called with a wrapper itself, as LiveData does for owners that are destroyed.
        wrappers.values().remove(observer);
        super.removeObserver(observer);
    }

    @Override
    public void setValue(T value) {
        pending.set(true);
        super.setValue(value);
    }

    private Observer<T> wrap(Observer<? super T> observer) {
        Observer<T> wrapper = value -> {
            // compareAndSet checks and lowers the flag in one step. When LiveData hands its
            // current value to an observer that attaches again, the flag is already down, so that
            // value is dropped.
            if (pending.compareAndSet(true, false)) observer.onChanged(value);
        };
        wrappers.put(observer, wrapper);
        return wrapper;
    }
}

/*
 * Observes a LiveData of any value and uses each change only as a trigger. The value is never
 * read. On each change it asks the race detail sheet held in target to have its view model refresh
 * the user's location.
 */
package observers;

import androidx.lifecycle.Observer;

import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;

/**
 * One observer class for several screens; the kind selects the screen and what it does with the
 * value. Kind 7: the race detail sheet, told whether location may be used, reads the user's
 * position again (or drops it).
 */
public final class IndexedObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public IndexedObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object value) {
        // Every kind, 7 or any other, takes this one branch, so target must always be a
        // RaceDetailBottomSheetFragment or the cast throws.
        switch (kind) {
            case 7:
            default: {
                RaceDetailBottomSheetFragment fragment = (RaceDetailBottomSheetFragment) target;
                // Without a view the sheet is skipped, so requireContext is only reached while the
                // fragment's view exists.
                if (fragment.getView() == null) {
                    return;
                }
                fragment.getViewModel().refreshLocation(fragment.requireContext());
                return;
            }
        }
    }
}

/*
 * Carries an untyped target, value and kind, and casts them in run according to kind. Only kind 2
 * has an action; any other kind runs and does nothing.
 */
package ui.stats;

import java.util.List;

import nu.veldezo.event_core.data.model.MultiSportStatsItem;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;

/**
 * Runs once a list has been committed to its adapter; kind picks what follows. Kind 2: the
 * multi-sport stats of a participant during the race scroll to the sport under way (items and
 * transitions alternate, so item i stands at position 2 i).
 */
public final class StatsCommitCallback implements Runnable {
    private final Object target;
    private final Object value;
    private final int kind;

    public StatsCommitCallback(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) target;
            List<?> items = (List<?>) value;
            // If every item has an end time, the loop finishes without scrolling.
            for (int i = 0; i < items.size(); i++) {
                // Every element must be a MultiSportStatsItem or the cast throws; the first with
                // no end time is taken as under way. For example, items [ended, ended, open] give
                // i = 2 and position 4.
                if (((MultiSportStatsItem) items.get(i)).getEndTime() == null) {
                    // The view may be gone by the time the commit finishes; then nothing scrolls.
                    if (fragment.getView() != null) fragment.getBinding().multisportStatsRecycler.scrollToPosition(2 * i);
                    return;
                }
            }
        }
    }
}

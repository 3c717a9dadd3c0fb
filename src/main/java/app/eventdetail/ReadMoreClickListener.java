/*
 * Expands or collapses a fragment's text view when the read-more button is clicked, using the
 * view's current max lines as the state, where 3 means collapsed. Each click picks a new line
 * limit and target height, passes both to the fragment's resizeTextView, and switches the button
 * label between read less and read more.
 */
package app.eventdetail;

import android.view.View;
import android.widget.TextView;

import events.tracx.cyclehartstichting.R;

import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;

/** Toggles a text view between three visible lines and its full line count. */
public final class ReadMoreClickListener implements View.OnClickListener {
    public final TextView textView;
    /**
     * Full number of lines the text needs. It is the expanded line limit and the factor used to
     * scale heights.
     */
    public final int lineCount;
    public final EventDetailBottomSheetFragment fragment;

    @Override
    public final void onClick(View view) {
        TextView textView = this.textView;
        int lineCount = this.lineCount;
        EventDetailBottomSheetFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(textView, "$textView");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (textView.getMaxLines() == 3) {
            // Scales the collapsed height up by lines. A measured height of 60 over 3 lines is 20
            // per line, so 10 lines ask for 200; integer division drops remainders, so 61 also
            // gives 20 per line.
            EventDetailBottomSheetFragment.resizeTextView(fragment, textView, lineCount, textView.getMeasuredHeight() / 3 * lineCount);
            fragment.getBinding().readMoreButton.setText(R.string.general_read_less);
        } else {
            // Reverses that scaling from the expanded height: 200 over 10 lines is 20 per line,
            // times 3 gives 60.
            EventDetailBottomSheetFragment.resizeTextView(fragment, textView, 3, textView.getMeasuredHeight() / lineCount * 3);
            fragment.getBinding().readMoreButton.setText(R.string.general_read_more);
        }
    }

    public ReadMoreClickListener(TextView textView, int lineCount, EventDetailBottomSheetFragment fragment) {
        this.textView = textView;
        this.lineCount = lineCount;
        this.fragment = fragment;
    }
}

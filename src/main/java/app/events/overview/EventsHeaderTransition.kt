package app.events.overview

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.ClickDispatcher
import app.observers.ShortcutDetailActionListener
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment
import s1.b_2
import s1.m_2
import s1.n_2

/**
 * Invoked with the header layout and two ints that this body never reads; only the fragment's
 * shape views and the header's buttons are used.
 */
class EventsHeaderTransition(
    val fragment: EventsOverviewFragment,
) : (ConstraintLayout, Int, Int) -> Unit {
    /**
     * Animate the shape views of the header and set up its action buttons
     */
    override fun invoke(header: ConstraintLayout, start: Int, end: Int) {
        val leftShapeView = fragment.leftShapeView
        val rightShapeView = fragment.rightShapeView

        /**
         * Construct our custom transition with overshoot animations
         */
        if (leftShapeView != null && rightShapeView != null) {
            val leftTransition = b_2().apply {
                b(leftShapeView)
                p = 300
                q = OvershootInterpolator()
            }
            val rightTransition = b_2().apply {
                b(rightShapeView)
                // The right shape starts 150 later than the left, so both run for 300 and the
                // right one finishes last.
                o = 150
                p = 300
                q = OvershootInterpolator()
            }
            val transition = n_2().apply {
                N(leftTransition)
                N(rightTransition)
            }

            /**
             * Update the constraints of the shape views, animated by the transition
             */
            val constraintSet = androidx.constraintlayout.widget.b_2().apply {
                c(header)

                d(leftShapeView.id, 6, 6)
                d(rightShapeView.id, 7, 7)
            }

            // The transition is armed before the new constraints are applied; in the reverse order
            // the views would jump to their end positions without animating.
            m_2.a(header, transition)
            constraintSet.a(header)
        }

        /**
         * Set up header action buttons
         */
        header.findViewById<View>(R.id.button)?.setOnClickListener(ClickDispatcher(fragment, 2))
        header.findViewWithTag<View>("moreButton")?.setOnClickListener(ShortcutDetailActionListener(fragment, 3))
    }
}

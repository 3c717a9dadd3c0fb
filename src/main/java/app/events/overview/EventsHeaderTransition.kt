/*
 * Runs the events overview header's entry animation: it slides the fragment's two shape views to
 * the header's edges with an overshooting transition and wires up the header's action buttons. It
 * acts as a function taking the header and two ints, which it does not use. The animation runs
 * only when both shape views exist, but the buttons are wired on every call.
 */
package app.events.overview

import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.clicks.ClickDispatcher
import app.observers.ShortcutDetailActionListener
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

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
            val leftTransition = ChangeBounds().apply {
                addTarget(leftShapeView)
                // The left view moves for 300 ms with an overshoot that passes its target and
                // settles back.
                setDuration(300)
                setInterpolator(OvershootInterpolator())
            }
            val rightTransition = ChangeBounds().apply {
                addTarget(rightShapeView)
                // The right view starts 150 ms later, so the pair finishes at 450 ms.
                setStartDelay(150)
                setDuration(300)
                setInterpolator(OvershootInterpolator())
            }
            val transition = TransitionSet().apply {
                addTransition(leftTransition)
                addTransition(rightTransition)
            }

            /**
             * Update the constraints of the shape views, animated by the transition
             */
            val constraintSet = ConstraintSet().apply {
                // Cloning the header's current constraints keeps all the others unchanged. Only
                // the left view's start and the right view's end are re-pinned to the parent
                // edges.
                clone(header)

                connect(leftShapeView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                connect(rightShapeView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            }

            // The delayed transition must begin before applyTo so the constraint change is
            // captured and animated; otherwise the views would jump.
            TransitionManager.beginDelayedTransition(header, transition)
            constraintSet.applyTo(header)
        }

        /**
         * Set up header action buttons
         */
        header.findViewById<View>(R.id.button)?.setOnClickListener(ClickDispatcher(fragment, 2))
        // Both lookups are null-safe, so a header lacking either button simply skips it. The first
        // button is found by id and this one by tag.
        header.findViewWithTag<View>("moreButton")?.setOnClickListener(ShortcutDetailActionListener(fragment, 3))
    }
}

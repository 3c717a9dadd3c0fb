/*
 * Builds and starts an endless confetti animation inside a given FrameLayout for the race-finish
 * dialog fragment that owns it. The class is itself a function of a layout and two offsets, so
 * callers invoke it directly. Each call loads eleven confetti drawables, tints them with the
 * active event's secondary colour, turns them into bitmaps and hands them to a ConfettiManager.
 * Emission never ends by itself, so the manager is tied to the fragment's view lifecycle and
 * terminated when that view is destroyed.
 */
package app.ixlavia

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.ConfettiSource
import com.github.jinatonic.confetti.Utils
import confetti.BitmapSource
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment

class IxlaViaConfettiLauncher(val fragment: IxlaViaDialogFragment) :
    (FrameLayout, Int, Int) -> Unit {
    override fun invoke(layout: FrameLayout, offsetX: Int, offsetY: Int) {
        // Pieces spawn along a horizontal line from x 0 to the layout's current width, 100 px
        // above the top edge, so they fall into view. An unmeasured layout has width 0, and then
        // all pieces start at one point.
        val settings = ConfettiSource(0, -100, layout.width, -100)

        val bitmaps = listOf(
            R.drawable.confetti_1,
            R.drawable.confetti_2,
            R.drawable.confetti_3,
            R.drawable.confetti_4,
            R.drawable.confetti_5,
            R.drawable.confetti_6,
            R.drawable.confetti_7,
            R.drawable.confetti_8,
            R.drawable.confetti_9,
            R.drawable.confetti_10,
            R.drawable.confetti_11
        ).map {
            // requireContext throws if the fragment is not attached, and the !! throws if the
            // drawable cannot be loaded.
            val drawable = AppCompatResources.getDrawable(fragment.requireContext(), it)!!
            // The tint is set before toBitmap, so the colour is baked into each bitmap.
            drawable.setTint(ActiveEventManager.secondaryColor)
            drawable.toBitmap()
        }
        val bitmapSource = BitmapSource(bitmaps, 5)

        val confettiManager = ConfettiManager(
            fragment.requireContext(),
            bitmapSource,
            settings,
            layout
        )
        // Each pair is a base speed and a deviation in pixels per second, so horizontal speed
        // ranges from -200 to 200 and vertical speed from 400 to 600.
        confettiManager.setVelocityX(0f, 200f)
        confettiManager.setVelocityY(500f, 100f)
        confettiManager.enableFadeOut(Utils.getDefaultAlphaInterpolator())
        confettiManager.setInitialRotation(0, 360)
        confettiManager.setRotationalAcceleration(90f, 0f)
        confettiManager.setTargetRotationalVelocity(360f, 0f)
        // 30 pieces appear at once, then 30 more each second for as long as the animation runs.
        confettiManager.setNumInitialCount(30)
        confettiManager.setEmissionDuration(ConfettiManager.INFINITE_DURATION)
        confettiManager.setEmissionRate(30f)

        // Stops any running animation, moves the active confetti back to the pool, attaches the
        // confetti view to the container and starts the per-frame updates, which run until
        // cancelled.
        confettiManager.animate()
        // The observer is registered on the view lifecycle, not the fragment's own, so the
        // animation stops together with the view that holds the layout.
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                confettiManager.terminate()
            }
        })
    }
}

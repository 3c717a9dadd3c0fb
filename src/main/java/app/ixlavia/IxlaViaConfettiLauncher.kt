package app.ixlavia

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.p0_2
import confetti.BitmapSource
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment

/**
 * Builds and starts a confetti burst inside the given layout. The offset arguments are never read,
 * so the burst position depends only on the layout width.
 */
class IxlaViaConfettiLauncher(val fragment: IxlaViaDialogFragment) :
    (FrameLayout, Int, Int) -> Unit {
    override fun invoke(layout: FrameLayout, offsetX: Int, offsetY: Int) {
        val settings = y2.d_2(layout.width)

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
            // Each confetti drawable is tinted with the event's secondary colour before being
            // turned into a bitmap, so the pieces follow the active event's theme.
            val drawable = g.a_2.a(fragment.requireContext(), it)!!
            drawable.setTint(ActiveEventManager.secondaryColor)
            p0_2.d(drawable, 0, 0, 7)
        }
        val bitmapSource = BitmapSource(bitmaps, 5)

        val confettiManager = y2.c_2(
            fragment.requireContext(),
            bitmapSource,
            settings,
            layout
        )
        confettiManager.p = 0f
        confettiManager.q = 0.2f
        confettiManager.r = 0.5f
        confettiManager.s = 0.1f
        // Shared interpolator is created lazily on first use
        if (y2.g_2.a == null) {
            y2.g_2.a = y2.f_2()
        }
        confettiManager.n = y2.g_2.a
        confettiManager.t = 0
        confettiManager.u = 360
        confettiManager.v = 9e-5f
        confettiManager.w = 0f
        confettiManager.x = 0.36f
        confettiManager.y = 0f
        confettiManager.j = 30
        // A maximum emission duration of Long.MAX_VALUE keeps confetti coming until the animator
        // is cancelled.
        confettiManager.k = Long.MAX_VALUE
        confettiManager.l = 0.03f
        confettiManager.m = 33.333336f

        // Stop any running animation and move the active confetti back to the pool
        confettiManager.h?.cancel()
        confettiManager.i = 0L
        val iterator = confettiManager.g.iterator()
        while (iterator.hasNext()) {
            val confetto = iterator.next() as z2.b_2
            confettiManager.f.add(confetto)
            iterator.remove()
        }

        // Attach the confetti view to the container, moving it from another parent if needed
        val parent = confettiManager.e.parent
        // The view is moved only when its parent is a different container. Adding it again to the
        // same parent would throw because the view already has a parent.
        if (parent != null) {
            if (parent !== confettiManager.d) {
                (parent as ViewGroup).removeView(confettiManager.e)
                confettiManager.d.addView(confettiManager.e)
            }
        } else {
            confettiManager.d.addView(confettiManager.e)
        }
        confettiManager.e.o = false
        confettiManager.a(confettiManager.j, 0L)

        // The animator only drives per-frame updates. Its duration of Long.MAX_VALUE means it runs
        // until cancelled rather than finishing by itself.
        val animator = ValueAnimator.ofInt(0).setDuration(Long.MAX_VALUE)
        confettiManager.h = animator
        animator.addUpdateListener(y2.b_2(confettiManager))
        confettiManager.h.start()
    }
}

/*
 * A custom bar placed in a parent ViewGroup that slides into view and then slides away and removes
 * itself. SnackbarInflater inflates the layout and adds it to the parent, and the bar starts
 * shifted up by hiddenOffset. show animates it to its resting position and, when autoDismiss is
 * set, schedules dismiss after 4 seconds on a main-thread scope. dismiss animates it back and
 * removes the view from the parent. The shown and dismissing flags make each call take effect
 * once, and detaching cancels the scope and resets them.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import app.ui.dispatch.dpToPx
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.AppLogger as Logger
import ui.layout.SnackbarBinding

class Snackbar(@JvmField val parent: ViewGroup, @JvmField val binding: SnackbarBinding) {

    /**
     * Read only when show runs, so it must be set before show is called.
     */
    var autoDismiss = false
    /**
     * Cancelled when the view detaches, which also cancels a pending auto-dismiss.
     */
    private val scope = MainScope()

    /** The bar's own view. */
    val view: View
        get() = binding.root

    var title: String
        get() = binding.titleTextView.text.toString()
        set(value) {
            // Setting the title also makes the title view visible.
            setTitle(value)
        }

    /** The icon's drawable resource; 0 until one is set. */
    var icon: Int = 0
        set(value) {
            field = value
            setIcon(value)
        }

    /**
     * The pending auto-dismiss coroutine, if any.
     */
    private var job: Job? = null
    private var shown = false
    private var dismissing = false

    init {
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                Logger.log("DETACHED")
                // Detachment follows the removeView at the end of dismiss, so this resets the
                // flags after each dismissal.
                scope.cancel()
                shown = false
                dismissing = false
            }
        })

        // Starts above its resting position, out of view until show animates it down.
        binding.root.translationY = hiddenOffset

        binding.closeImageButton.setOnClickListener {
            dismiss()
        }
    }

    fun setTitle(title: String): Snackbar {
        binding.titleTextView.visibility = View.VISIBLE
        binding.titleTextView.text = title
        return this
    }

    fun setMessage(message: String): Snackbar {
        binding.messageTextView.visibility = View.VISIBLE
        binding.messageTextView.text = message
        return this
    }

    fun setIcon(icon: Int): Snackbar {
        binding.iconImageButton.setImageDrawable(ContextCompat.getDrawable(parent.context, icon))
        return this
    }

    fun setIconTint(@ColorInt icon: Int): Snackbar {
        binding.iconImageButton.setColorFilter(icon)
        return this
    }

    fun tintError(): Snackbar {
        binding.iconImageButton.setColorFilter(ContextCompat.getColor(parent.context, R.color.colorError))
        return this
    }

    fun show() {
        // Ignored while already shown or while a dismissal is in progress.
        if (shown || dismissing) return
        shown = true

        job?.cancel()
        job = null

        binding.root.animate()
            .setDuration(300L)
            .translationY(0f)

        if (autoDismiss) {
            job = scope.launch {
                delay(4000L)
                dismiss()
            }
        }
    }

    /**
     * dismissing is set at once, so a second tap or the auto-dismiss during the 300 ms animation
     * does nothing. The view is removed only when the animation ends.
     */
    fun dismiss() {
        if (dismissing) return
        dismissing = true

        binding.root.animate()
            .setDuration(300L)
            .translationY(hiddenOffset)
            .withEndAction { parent.removeView(binding.root) }
    }

    companion object {
        val inflater = SnackbarInflater()

        /** A bar at the top of [parent] (e.g. the activity's content view), hidden until [show]. */
        fun create(parent: ViewGroup): Snackbar = inflater.create(parent)

        /**
         * Negative, so the bar sits 500 dp above its resting position.
         */
        private val hiddenOffset = -dpToPx(500).toFloat()
    }

    class SnackbarInflater {
        fun create(parent: ViewGroup): Snackbar {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.snackbar, parent, false)
            // Added immediately but kept hidden by the offset until show is called.
            parent.addView(view)

            return Snackbar(parent, SnackbarBinding.bind(view))
        }
    }
}

/*
 * Builds a SuccessModalBinding when invoked as a no-argument function. It inflates the success
 * modal layout with the activity's inflater, looks up five required child views in turn, and
 * returns the binding only when all exist; otherwise it throws a NullPointerException naming the
 * missing view's resource.
 */
package nu.veldezo.sportid.successmodal

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import databinding.SuccessModalBinding
import events.tracx.cyclehartstichting.R

class SuccessModalBindingFactory(
    val activity: AppCompatActivity
) : () -> SuccessModalBinding {

    override fun invoke(): SuccessModalBinding {
        val layoutInflater = activity.layoutInflater
        // With no parent, the view comes back detached from any hierarchy.
        val view = layoutInflater.inflate(R.layout.activity_success_modal, null, false)
        // Holds the id of the view currently looked up, so a missing one can be reported.
        var id = R.id.close_image_button
        // Lookups are nested, so each runs only after the previous view was found, and later views
        // are never checked once one is missing.
        val closeImageButton = ViewBindings.findChildViewById<ImageButton>(view, id)
        if (closeImageButton != null) {
            id = R.id.description_text_view
            val descriptionTextView = ViewBindings.findChildViewById<TextView>(view, id)
            if (descriptionTextView != null) {
                id = R.id.icon_background_image_view
                val iconBackgroundImageView = ViewBindings.findChildViewById<ImageView>(view, id)
                if (iconBackgroundImageView != null) {
                    id = R.id.icon_foreground_image_view
                    val iconForegroundImageView = ViewBindings.findChildViewById<ImageView>(view, id)
                    if (iconForegroundImageView != null) {
                        id = R.id.title_text_view
                        val titleTextView = ViewBindings.findChildViewById<TextView>(view, id)
                        if (titleTextView != null) {
                            // The root must be a CoordinatorLayout; otherwise the cast throws
                            // ClassCastException.
                            return SuccessModalBinding(
                                view as CoordinatorLayout,
                                closeImageButton,
                                descriptionTextView,
                                iconBackgroundImageView,
                                iconForegroundImageView,
                                titleTextView
                            )
                        }
                    }
                }
            }
        }
        // If the description text view is missing, id is description_text_view and the message
        // names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}

/*
 * Shows contact details in a bottom sheet coloured with the active event's theme. Once the view
 * exists, it tints the link text, the phone and email icons and the loading spinner. It then
 * passes the view model's data stream to a ContactDataObserver bound to this fragment, which fills
 * the sheet.
 */
package nu.veldezo.event_core.feature.contact

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentContactBottomSheetBinding
import app.contact.ContactDataObserver as FragmentObserver
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import app.ui.dispatch.ViewBindingCleanup
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ContactBottomSheetFragment :
    Hilt_ContactBottomSheetFragment(R.layout.fragment_contact_bottom_sheet) {

    val binding by viewBinding(FragmentContactBottomSheetBinding::bind, ViewBindingCleanup)
    private val viewModel by viewModels<ContactViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.app.user()

        // Assumes the container has a LayoutTransition, so it must enable animateLayoutChanges in
        // the layout. With this set to false, content changes animate only inside the container,
        // not in its parent views.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)

        binding.apply {
            text.setLinkTextColor(ActiveEventManager.secondaryColor)

            imagePhone.imageTintList = ActiveEventManager.primaryColorStateList
            imageEmail.imageTintList = ActiveEventManager.primaryColorStateList
            loader.indeterminateTintList = ActiveEventManager.primaryColorStateList
        }

        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        viewModel.data.observe(viewLifecycleOwner, FragmentObserver(this))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Relies on the base dialog being a BottomSheetDialog. Skipping the collapsed state means
        // dragging down hides the sheet at once.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.skipCollapsed = true
        }
    }
}

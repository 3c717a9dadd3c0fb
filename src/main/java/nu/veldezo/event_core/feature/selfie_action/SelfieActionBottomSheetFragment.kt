/*
 * Shows a bottom sheet that lists every SelfieAction for the image whose URL comes from the
 * navigation arguments, and runs the one tapped. Sharing goes through the view model: share is
 * called with the URL, the sheet hides while shareState reports loading, and the URI that
 * onShareImage emits is sent through a system chooser. Removing asks for confirmation first and,
 * on yes, pops back to the timeline. A new selfie dismisses the sheet and launches the global
 * selfie action.
 */
package nu.veldezo.event_core.feature.selfie_action

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.coroutines.CoroutineLauncher
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.AlertBuilder
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.observeValue as observeChanges
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSelfieActionBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import selfie.ImageOverlayFragmentArgs
import app.selfie.SelfieAdapter
import kotlin.reflect.KProperty

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class SelfieActionBottomSheetFragment : Hilt_SelfieActionBottomSheetFragment(R.layout.fragment_selfie_action_bottom_sheet) {

    private val binding by viewBinding(FragmentSelfieActionBottomSheetBinding::bind)

    private val viewModel by viewModels<SelfieActionViewModel>()

    private val navController by lazyNavController()

    private val imageArgs by navArgs<ImageOverlayFragmentArgs>()

    /**
     * The click callback receives the enum value of the tapped row, so every SelfieAction needs a
     * branch in this when.
     */
    private val adapter = SelfieAdapter { action ->
        when (action) {
            SelfieAction.SHARE -> {
                viewModel.share(requireContext(), imageArgs.imageUrl)
            }

            SelfieAction.REMOVE -> {
                AlertBuilder(requireContext(), 0).apply {
                    setIcon(R.drawable.ic_trash, ActiveEventManager.getPrimaryColor())
                    setTitle(R.string.selfie_action_remove_dialog_title)
                    setMessage(R.string.selfie_action_remove_dialog_message)
                    setPositiveButton(R.string.general_yes) {
                        // Pops every destination above the timeline but keeps the timeline itself,
                        // because inclusive is false.
                        navController.popBackStack(R.id.timeline, false)
                    }
                    setNegativeButton(R.string.general_no)
                }.show()
            }

            SelfieAction.NEW -> {
                // The sheet is closed before the global selfie action is launched.
                dismiss()
                // Open the selfie screen
                CoroutineLauncher.navigate(R.id.action_global_selfie, navController)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each enum value becomes one row, in declaration order.
        adapter.submitList(SelfieAction.values().toList())
        binding.recycler.adapter = adapter

        // Observe share event
        viewModel.onShareImage.observeChanges(viewLifecycleOwner) { imageUri ->
            Intent(Intent.ACTION_SEND).apply {
                // Accepts any image MIME type, and the stream extra carries the URI produced by
                // the view model.
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, imageUri)
            }.also { intent ->
                requireContext().startActivity(Intent.createChooser(intent, null))
            }
        }

        // Observe share state
        viewModel.shareState.observeChanges(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                // The dialog is hidden rather than dismissed, so the same sheet can be shown again
                // when loading ends.
                dialog?.hide()
            } else {
                dialog?.show()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.apply {
            // After the sheet has been expanded, a downward drag hides it instead of stopping at
            // the collapsed state.
            skipCollapsed = true
        }
        return dialog
    }

    companion object {
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(SelfieActionBottomSheetFragment::binding)
    }
}

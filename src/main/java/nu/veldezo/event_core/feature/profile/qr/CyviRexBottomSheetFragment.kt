/*
 * Shows the profile's QR code in a bottom sheet that opens fully expanded. Each profile emission
 * from the activity-scoped MainViewModel goes to the fragment-scoped CyviRexViewModel, which
 * builds a QR bitmap from the profile URL and image. The view model's state then drives the
 * loader, the content and the QR image. The scan button sends an empty result to the parent under
 * ProfileFragment.KEY_START_QR and closes the sheet. The share button asks the view model to build
 * a share intent.
 */
package nu.veldezo.event_core.feature.profile.qr

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ui.layout.FragmentCyviRexBottomSheetBinding
import app.navigation.lazyNavController as argsProvider
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.viewBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.profile.ProfileFragment
import nu.veldezo.event_core.feature.profile.ViewState
import nu.veldezo.event_core.feature.profile.whenReady
import app.cyvirex.CyviRexObserver
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class CyviRexBottomSheetFragment : Hilt_CyviRexBottomSheetFragment(R.layout.fragment_profile_qr_bottom_sheet) {

    val binding by viewBinding(FragmentCyviRexBottomSheetBinding::bind)
    val viewModel by viewModels<CyviRexViewModel>()
    /**
     * This holds a Lazy rather than the view model, so every use goes through .value. It is scoped
     * to the activity, so the profile seen here is the same one other screens observe.
     */
    @JvmField val mainViewModel = activityViewModels<MainViewModel>()

    @JvmField val argsProvider = argsProvider()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so a recreated view tracks again.
        viewModel.tracker.track()

        with(binding) {
            // Stops the container's layout transitions from also animating its ancestors when
            // content or loader visibility changes.
            container.layoutTransition.setAnimateParentHierarchy(false)

            // Set colors
            topLeft.imageTintList = ActiveEventManager.primaryColorStateList
            topRight.imageTintList = ActiveEventManager.primaryColorStateList
            bottomLeft.imageTintList = ActiveEventManager.primaryColorStateList
            bottomRight.imageTintList = ActiveEventManager.primaryColorStateList

            scanQrButton.apply {
                setIconTint(ActiveEventManager.primaryColor)
                setTextColor(ActiveEventManager.primaryColor)
                setOnClickListener {
                    // The empty bundle carries no data; the key alone tells the parent to start
                    // scanning. It is sent before dismiss so the result is delivered while this
                    // fragment is still attached.
                    setFragmentResult(ProfileFragment.KEY_START_QR, bundleOf())
                    dismiss()
                }
            }
            shareButton.setOnClickListener { viewModel.generateShareIntent() }

            loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

            // Regenerates the QR on every profile emission, so a changed profile URL or image
            // replaces the code shown.
            // Name, picture and privacy of the profile above the code.
            mainViewModel.value.profileLiveData.observe(viewLifecycleOwner, CyviRexObserver(this@CyviRexBottomSheetFragment))
            mainViewModel.value.profileLiveData.observe(viewLifecycleOwner) { profile ->
                profile.whenReady { viewModel.generateQR(qrContent = it.profileUrl, logo = it.image) }
            }

            viewModel.state.observe(viewLifecycleOwner) { state ->
                when (state) {
                    // Show most UI, but no progress state or QR code
                    ViewState.Loading -> {
                        loader.isVisible = true
                        content.isVisible = true
                        // Clearing the ratio drops the square constraint while there is no bitmap,
                        // so the empty image view takes no square space.
                        qrCode.updateLayoutParams<LayoutParams> {
                            dimensionRatio = null
                        }
                    }

                    // No content at all
                    is ViewState.Failure -> {
                        // isInvisible keeps both views' space in the layout, so the sheet keeps
                        // its height instead of collapsing.
                        loader.isInvisible = true
                        content.isInvisible = true
                    }

                    // Show QR and stop progress
                    is ViewState.Success -> {
                        qrCode.setImageBitmap(state.data.qr)
                        qrCode.updateLayoutParams<LayoutParams> {
                            // Keep the QR code square
                            dimensionRatio = "1:1"
                        }

                        // The loader is hidden only after the bitmap and the 1:1 ratio are set, so
                        // the spinner and the QR code never both show.
                        loader.isInvisible = true
                        content.isVisible = true
                    }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the base class returns a dialog that is not a BottomSheetDialog.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Ensure the expanded only state is respected
            behavior.skipCollapsed = true
            // Together with skipCollapsed, dragging down from expanded hides the sheet rather than
            // leaving it half open.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

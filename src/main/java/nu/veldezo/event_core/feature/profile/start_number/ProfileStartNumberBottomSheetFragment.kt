/*
 * Binds the sheet's field and buttons to a sheet-local ProfileStartNumberViewModel. Edits go to
 * validate, and the profile from the activity's MainViewModel feeds updateProfile. The model's
 * LiveData drive the field, the loader and the buttons, several of them through dispatcher objects
 * that receive this fragment. The first number comes from the "startNumber" argument, and later
 * ones from startNumberValue.
 */
package nu.veldezo.event_core.feature.profile.start_number

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ScreenObserver
import app.article.ui.FragmentObserver
import app.event2.ActiveEventManager
import app.eventdetail.FragmentClickListener
import app.eventdetail.FragmentStateObserver
import app.navigation.lazyNavController
import app.observers.LiveDataDispatcher
import app.observers3.ClickDispatcher
import app.observers3.ViewStateObserver
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import kotlin.reflect.KProperty
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import nu.veldezo.event_core.feature.main.MainViewModel
import ui.layout.FragmentProfileStartNumberBottomSheetBinding

/**
 * The sheet of the profile tab that connects the profile to a start number, or disconnects it.
 * Opened with the current number (argument "startNumber", may be null).
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ProfileStartNumberBottomSheetFragment :
    Hilt_ProfileStartNumberBottomSheetFragment(R.layout.fragment_profile_start_number_bottom_sheet) {

    val binding by viewBinding(FragmentProfileStartNumberBottomSheetBinding::bind)

    /**
     * Scoped to this sheet, so each opening starts from State.Empty until a profile arrives.
     */
    val startNumberViewModel by viewModels<ProfileStartNumberViewModel>()

    /**
     * Scoped to the activity, so this is the same instance that other fragments of that activity
     * get.
     */
    val mainViewModel by activityViewModels<MainViewModel>()

    @JvmField
    val argsProvider = lazyNavController()

    /** The shake played on a number of the wrong form. */
    @JvmField
    var animation: Animation? = null

    /** The start number field, as the state observer drives it. */
    val startNumberView: StartNumberView
        get() = StartNumberView(binding)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nullable, so it stays null until the view is first created.
        animation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)

        with(binding) {
            loader.indeterminateTintList = ActiveEventManager.primaryColorStateList
            disconnectButton.setTextColor(ActiveEventManager.primaryColor)
            startNumberLayout.startNumberInput.onTextChanged { startNumberViewModel.validate(it) }
            actionButton.setOnClickListener(ClickDispatcher(this@ProfileStartNumberBottomSheetFragment, 14))
            disconnectButton.setOnClickListener(FragmentClickListener(this@ProfileStartNumberBottomSheetFragment, 12))
            // An absent or null argument leaves the field as it is.
            arguments?.getString("startNumber")?.let { startNumberLayout.startNumberInput.setText(it) }
        }

        val owner = viewLifecycleOwner
        // Every profile emission reaches updateProfile, which returns early when the stored number
        // is unchanged and already published.
        mainViewModel.profileLiveData.observe(owner) { profile -> startNumberViewModel.updateProfile(profile) }
        startNumberViewModel.startNumberValue.observe(owner) { number ->
            if (number != null && binding.startNumberLayout.startNumberInput.text?.toString() != number) {
                binding.startNumberLayout.startNumberInput.setText(number)
            }
        }
        startNumberViewModel.state.observe(owner, FragmentStateObserver(this, 14))
        startNumberViewModel.shakeEvent.observe(owner, LiveDataDispatcher(this, 17))
        startNumberViewModel.startNumber.observe(owner, ViewStateObserver(this, 19))
        startNumberViewModel.inputState.observe(owner, FragmentObserver(this, 20))
        startNumberViewModel.isSaved.observe(owner, ScreenObserver(this, 14))
        // isInvisible keeps the loader's space in the layout, so nothing shifts when loading
        // toggles.
        startNumberViewModel.loading.observe(owner) { binding.loader.isInvisible = !it }
    }

    /** getString with format arguments, under the name the state observer calls. */
    fun C(resId: Int, formatArgs: Array<Any?>): String = getString(resId, *formatArgs)

    /** The start number field of the sheet. */
    class StartNumberView(private val binding: FragmentProfileStartNumberBottomSheetBinding) {

        /** A linked number can be disconnected; an unlinked one not. */
        fun setLinked(linked: Boolean) {
            // Hiding with isInvisible rather than gone keeps the button's space, so the layout
            // stays still.
            binding.disconnectButton.isInvisible = !linked
        }

        fun clearInput() {
            binding.startNumberLayout.startNumberInput.setText("")
        }
    }

    companion object {
        /**
         * Holds a reference to the binding property, as an array typed without wildcards for Java
         * callers.
         */
        @JvmField
        val bindingDelegates: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(ProfileStartNumberBottomSheetFragment::binding)
    }
}

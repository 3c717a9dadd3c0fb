/*
 * Shows the notifications step of profile setup: a general updates row and a live tracking row,
 * each with a bell icon, a title and a switch. On every resume it asks the system whether the
 * "general" and "live_tracking" channels are enabled and writes that map into the view model's
 * notificationState. The rows are drawn from the view model's notifications LiveData through
 * bindToggle, which tints the switches with the active event's primary colour. The next button's
 * clicks go to a ClickDispatcher created with this fragment.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import app.event2.ActiveEventManager
import nu.veldezo.event_core.theme.ThemeColors as ColorAlpha
import androidx.core.content.ContextCompat
import ui.layout.CountryItemBinding
import databinding.FragmentProfileSetupNotificationsBinding
import app.notifications.NotificationChannelManager as NotificationManagerWrapper
import app.notifications.isChannelEnabled
import nu.veldezo.event_core.theme.ThemeColors
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class ProfileSetupNotificationsFragment : Hilt_ProfileSetupNotificationsFragment(R.layout.fragment_profile_setup_notifications) {

    val binding by viewBinding(FragmentProfileSetupNotificationsBinding::bind)

    private val viewModel: ProfileSetupNotificationsViewModel by viewModels()
    /**
     * The view model is scoped to the profileSetup navigation graph, so every page in that graph
     * reaches the same instance. It is kept as a Lazy, so callers read setupViewModel.value.
     */
    @JvmField val setupViewModel = hiltNavGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 appears only when the fragment has no
     * arguments at all.
     */
    private val pageNumber by lazy {
        arguments?.getInt("extra_page_number") ?: -1
    }
    private val isLastPage by lazy {
        arguments?.getBoolean("extra_is_last_page", false) ?: false
    }

    /**
     * This runs on every resume, so the channel state is read again whenever the page comes back
     * to the foreground, not only when the view is first built.
     */
    override fun onResume() {
        super.onResume()

        // Read the current system state of each notification channel
        val notificationManager = NotificationManagerWrapper(requireContext())
        val general = notificationManager.isChannelEnabled("general")
        val liveTracking = notificationManager.isChannelEnabled("live_tracking")

        viewModel.notificationState.value = mapOf(
            "general" to general,
            "live_tracking" to liveTracking
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.title.text = "%d. %s".format(pageNumber, getString(R.string.profile_setup_notifications_title))
        binding.nextButton.setText(if (!isLastPage) R.string.general_next else R.string.general_finish)

        // The switches as shown go with the setup (ClickDispatcher kind 12), then finishSetup(false)
        binding.nextButton.setOnClickListener(app.observers3.ClickDispatcher(this, 12))

        viewModel.notifications.observe(viewLifecycleOwner) { notifications ->
            binding.toggleContainer.generalUpdates.bindToggle(
                titleRes = R.string.user_notification_type_general_updates,
                withDivider = true,
                enabled = notifications.general
            )
            binding.toggleContainer.liveTrackingUpdates.bindToggle(
                titleRes = R.string.user_notification_type_live_tracking,
                enabled = notifications.liveTracking
            )
        }
    }

    fun CountryItemBinding.bindToggle(
        @StringRes titleRes: Int,
        withDivider: Boolean = false,
        enabled: Boolean,
    ) {
        icon.imageTintList = ActiveEventManager.primaryColorStateList
        // State sets are tried in order. Checked switches get the event's primary colour; all
        // other states get the theme's colorOnBackground, resolved from the row's root view.
        toggle.thumbTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ActiveEventManager.primaryColor,
                ThemeColors.getColor(root, R.attr.colorOnBackground)
            )
        )
        // The checked track uses the primary colour passed through withAlpha with 130. Unchecked
        // tracks use a fixed colour resource.
        toggle.trackTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(
                ColorAlpha.withAlpha(ActiveEventManager.primaryColor, 130),
                ContextCompat.getColor(root.context, R.color.color_on_background_12)
            )
        )
        icon.setImageResource(R.drawable.ic_bell_padded)
        title.setText(titleRes)

        toggle.isChecked = enabled
        // A switch is enabled only while its channel is on, so a channel that is off shows as an
        // unchecked, disabled row that cannot be flipped here.
        toggle.isEnabled = enabled
        divider.isVisible = withDivider

        // Example: with enabled false, the icon, title and switch all drop to 0.3 alpha, while the
        // divider keeps full opacity.
        val alpha = if (enabled) 1f else 0.3f
        icon.alpha = alpha
        title.alpha = alpha
        toggle.alpha = alpha
    }

    /** [bindToggle] for callers that hand the row in (the live tracking row's feature binder). */
    @JvmName("bindToggleRow")
    fun bindToggle(row: CountryItemBinding, @StringRes titleRes: Int, withDivider: Boolean, initialState: Boolean) =
        row.bindToggle(titleRes, withDivider, initialState)

    companion object
}

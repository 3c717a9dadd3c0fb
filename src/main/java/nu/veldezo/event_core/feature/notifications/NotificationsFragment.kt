/*
 * Shows the selected event's notifications in a RecyclerView fed by NotificationsViewModel. Each
 * new view builds a new NotificationsAdapter, wired to the view model's loadNext and to the system
 * notification settings. Swipe-to-refresh reloads the first page. The loading state and the
 * notification list reach the screen through the observers given to the view model's LiveData.
 */
package nu.veldezo.event_core.feature.notifications

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.article.ui.FragmentObserver
import app.navigation.lazyNavController
import app.observers3.ClickDispatcher
import app.observers3.ViewStateObserver
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import ui.layout.FragmentNotificationsBinding

/**
 * The notifications of the selected event: those of the last hour and the earlier ones, a page
 * at a time; without any, a prompt to switch notifications on.
 */
@AndroidEntryPoint(Fragment::class)
class NotificationsFragment : Hilt_NotificationsFragment(R.layout.fragment_notifications) {

    /**
     * The block given to viewBinding detaches the adapter from the recycler of the binding it
     * receives.
     */
    val binding by viewBinding(FragmentNotificationsBinding::bind) { it.recycler.adapter = null }

    val viewModel: NotificationsViewModel by viewModels()

    @JvmField
    val navigationHelper = lazyNavController()

    /**
     * Set in onViewCreated; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: NotificationsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.analytics.trackView()

        adapter = NotificationsAdapter(onEnableClick = ::openNotificationSettings, onLoadNext = viewModel::loadNext)
        binding.recycler.adapter = adapter
        binding.back.setOnClickListener(ClickDispatcher(this, 7))
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.isLoading.observe(viewLifecycleOwner, ViewStateObserver(this, 10))
        viewModel.notifications.observe(viewLifecycleOwner, FragmentObserver(this, 10))
    }

    /** The system settings of this app's notifications. */
    private fun openNotificationSettings() {
        // The extra names this app's package, so the settings screen opens on this app's own
        // entry.
        val context = requireContext()
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        )
    }
}

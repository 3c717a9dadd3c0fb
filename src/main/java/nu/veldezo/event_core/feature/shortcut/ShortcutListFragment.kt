/*
 * Lists the event's shortcuts in a RecyclerView. Each time its view is created, it asks the view
 * model to refresh. It then tints the back area, loader, background, image and share button with
 * the active event's colours. Next it attaches a fresh adapter and spacing decoration, and
 * observes the view model's scanner-open events and shortcut list for as long as the view lives.
 */
package nu.veldezo.event_core.feature.shortcut

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.actions.ShortcutListActionListener
import app.clicks.ClickDispatcher as ClickRelay
import app.event2.ActiveEventManager
import app.shortcut.ShortcutItemClickHandler
import app.shortcut.ShortcutListAdapter
import app.shortcut.ShortcutListObserver
import app.shortcut.ShortcutSpacingDecoration
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import ui.layout.FragmentShortcutListBinding

@AndroidEntryPoint(Fragment::class)
class ShortcutListFragment : Hilt_ShortcutListFragment(R.layout.fragment_shortcut_list) {

    val binding by viewBinding(FragmentShortcutListBinding::bind)
    private val viewModel: ShortcutListViewModel by viewModels()
    @JvmField val navController = lazyNavController(this)

    /**
     * This is assigned only in onViewCreated. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ShortcutListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model outlives the view, so returning from the back stack recreates the view
        // and triggers another refresh.
        viewModel.refresher.refresh()

        binding.back.setOnClickListener(ClickRelay(this, 20))
        binding.loader.indeterminateTintList =
            ActiveEventManager.primaryColorStateList
        binding.background.backgroundTintList =
            ActiveEventManager.secondaryColorStateList
        binding.faqImage.imageTintList =
            ActiveEventManager.secondaryColorStateList
        binding.shareButton.setIconTint(ActiveEventManager.primaryColor)
        binding.shareButton.setTextColor(ActiveEventManager.primaryColor)

        // A new adapter is built for each view, so it is never bound to a RecyclerView that has
        // already been destroyed.
        adapter = ShortcutListAdapter(ShortcutItemClickHandler(this))
        binding.recycler.addItemDecoration(ShortcutSpacingDecoration(this))
        binding.recycler.adapter = adapter

        viewModel.openScannerEvent.observe(viewLifecycleOwner, ShortcutListActionListener(this, 4))

        // The list observer is bound to viewLifecycleOwner, so no updates reach the recycler after
        // the view is torn down.
        viewModel.shortcuts.observe(viewLifecycleOwner, ShortcutListObserver(this))
    }
}

/*
 * Runs an event search screen. Text typed into the search field goes to the fragment's view model,
 * whose events, loading flag and pagination feed a paged list adapter. Item clicks, favorite
 * clicks and the next-page trigger are passed back to that view model. Events from the
 * activity-wide main view model are relayed to it as well. The keyboard opens on the focused field
 * at start and closes whenever the list scrolls. The adapter lives only as long as the view: it is
 * built in onViewCreated and dropped with the binding.
 */
package nu.veldezo.event_core.feature.events_search

import kotlin.reflect.KProperty
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.viewModels
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentSearchEventsBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.events.list.EventListAdapter
import app.navigation.lazyNavController as hostNavigationController
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(Fragment::class)
class SearchEventsFragment : Hilt_SearchEventsFragment(R.layout.fragment_search_events) {

    /**
     * When the view is destroyed, both the recycler's adapter and the searchAdapter field are
     * cleared, and the next onViewCreated builds a fresh adapter.
     */
    val binding by viewBinding(FragmentSearchEventsBinding::bind, onViewDestroyed = {
        it.recycler.adapter = null
        searchAdapter = null
    })

    val viewModel: SearchEventsViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Nullable because it exists only between onViewCreated and view destruction, which is why
     * every use is a safe call.
     */
    @JvmField var searchAdapter: EventListAdapter? = null

    val navController by hostNavigationController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.navigator.attach(viewLifecycleOwner, navController)
        binding.back.setOnClickListener {
            navController.navigateUp()
        }
        binding.scrollToTopButton.setOnClickListener {
            searchAdapter?.scrollToTop()
        }
        binding.searchBarInput.apply {

            onTextChanged { viewModel.onQueryChanged(it) }

            requestFocus()

            // Open the keyboard right away for the focused search field
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Posted so that the request runs on a later main-loop pass, after requestFocus above
            // has taken effect.
            post { inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT) }
        }
        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        searchAdapter = EventListAdapter(
            showFavorite = true,
            onItemSecondaryClick = { viewModel.onFavoriteClick(it) },
            onLoadNext = { viewModel.loadNextPage() },
            onItemClick = { viewModel.onEventClick(it) }
        )

        binding.recycler.setOnScrollChangeListener { view, _, _, _, _ ->
            // Close keyboard on scroll
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
        binding.recycler.adapter = searchAdapter
        mainViewModel.eventLiveData.observe(viewLifecycleOwner) { viewModel.onEvent(it) }
        viewModel.events.observe(viewLifecycleOwner) {
            // The second argument tells the adapter whether more pages exist. It is true only when
            // the current pagination has a next link, so it is false on the last page and while
            // pagination is still null.
            searchAdapter?.submitEvents(it, viewModel.pagination?.links?.next != null)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = it
        }
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(SearchEventsFragment::binding, SearchEventsFragment::viewModel)

        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards KProperty<Any>> = delegatedProperties
    }
}

/*
 * Attached to the search results' scroll events. On each change it reads the recycler's scroll
 * limits, then updates the scroll-to-top button and the paging through the search fragment's
 * binding and view model.
 */
package app.participants

import android.view.View
import androidx.core.view.isVisible
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment

/**
 * Scrolling the search results: the scroll-to-top button shows once the list left its top, and
 * the next page loads when the end of the list is reached.
 */
class SearchScrollListener(private val fragment: SearchParticipantsFragment) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val recycler = fragment.binding.recycler
        // canScrollVertically(-1) is false only while the list is at its very top.
        fragment.binding.scrollToTopButton.isVisible = recycler.canScrollVertically(-1)
        // This check runs on every scroll change, so loadNextPage can be called repeatedly while
        // the bottom stays reached.
        if (!recycler.canScrollVertically(1)) {
            fragment.viewModel.loadNextPage()
        }
    }
}

/*
 * Shows one article in a bottom sheet. The sheet owns the ArticleViewModel, and the article
 * LiveData drives an ArticleObserver that is handed this fragment. The child article fragments
 * reach the same view model through their parent fragment, so this sheet must stay their parent.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.article.ui.ArticleObserver
import app.event2.ActiveEventManager
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import ui.layout.FragmentArticleBottomSheetBinding

/**
 * An article of the event in a bottom sheet: a loader until the article is known, then the
 * general or featured article as a child fragment.
 */
@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class ArticleBottomSheetFragment : Hilt_ArticleBottomSheetFragment(R.layout.fragment_article_bottom_sheet) {

    val binding by viewBinding(FragmentArticleBottomSheetBinding::bind)

    val viewModel: ArticleViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the container animates its own layout changes, not its parents. The safe call skips
        // this step when the layout has no transition.
        binding.container.layoutTransition?.setAnimateParentHierarchy(false)
        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList
        viewModel.article.observe(viewLifecycleOwner, ArticleObserver(this))
    }
}

/*
 * Fills the featured article layout from the parent fragment's ArticleViewModel and redraws on
 * every non-null article. The image, the title and the open button each hide when their data is
 * absent.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.dialog.EventClickListener
import app.dialog.FragmentClickListener
import app.ui.dispatch.viewBinding
import coil.load
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Article
import ui.layout.ArticleFeaturedBinding

/** A featured article in the article sheet: its image and text, a link to read more, sharing. */
@AndroidEntryPoint(Fragment::class)
class FeaturedArticleFragment : Hilt_FeaturedArticleFragment(R.layout.article_featured) {

    private val binding by viewBinding(ArticleFeaturedBinding::bind)

    /**
     * The owner is the parent fragment, so this fragment shares its article. Used without a parent
     * fragment, requireParentFragment throws IllegalStateException.
     */
    private val viewModel: ArticleViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.article.observe(viewLifecycleOwner) { article -> article?.let(::show) }
    }

    private fun show(article: Article) {
        binding.image.isVisible = article.image != null
        article.image?.let { binding.image.load(it) }
        binding.title.text = article.title
        binding.title.isVisible = article.title != null
        binding.body.text = article.body
        binding.openButton.isVisible = article.url != null
        // Both listeners are replaced on every show, so a click always acts on the latest article.
        // The open listener is set even while its button is hidden.
        binding.openButton.setOnClickListener(FragmentClickListener(this, article, 2))
        binding.shareButton.setOnClickListener(EventClickListener(article, this, 2))
    }
}

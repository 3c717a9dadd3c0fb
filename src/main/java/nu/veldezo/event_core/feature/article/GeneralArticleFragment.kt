/*
 * Shows the plain article layout, filled like the featured one but without an image. The title,
 * body, open button and share button read the article that the parent fragment's ArticleViewModel
 * publishes.
 */
package nu.veldezo.event_core.feature.article

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.dialog.ActionClickListener
import app.dialog.MultiClickListener
import app.ui.dispatch.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Article
import ui.layout.ArticleGeneralBinding

/** A plain article in the article sheet: its text, a link to read more, and sharing. */
@AndroidEntryPoint(Fragment::class)
class GeneralArticleFragment : Hilt_GeneralArticleFragment(R.layout.article_general) {

    private val binding by viewBinding(ArticleGeneralBinding::bind)

    private val viewModel: ArticleViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null articles are skipped, so the fields keep what they last showed until a loaded
        // article arrives.
        viewModel.article.observe(viewLifecycleOwner) { article -> article?.let(::show) }
    }

    private fun show(article: Article) {
        binding.title.text = article.title
        binding.title.isVisible = article.title != null
        binding.body.text = article.body
        // The body is set even when it is null, while the title and the open button hide on null.
        // The open button keeps its listener while hidden.
        binding.openButton.isVisible = article.url != null
        binding.openButton.setOnClickListener(ActionClickListener(this, article, 1))
        binding.shareButton.setOnClickListener(MultiClickListener(article, this, 1))
    }
}

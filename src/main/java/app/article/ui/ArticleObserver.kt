/*
 * Shows an observed Article in a bottom sheet by swapping the matching content fragment into its
 * child container. For each non-null article, ArticleObserver picks a fragment by type, replaces
 * whatever sits in R.id.content with animations, then hides the loader. A null value is ignored
 * and leaves the loader as it was.
 */
package app.article.ui

import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.data.model.Article
import nu.veldezo.event_core.data.model.ArticleType
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment
import nu.veldezo.event_core.feature.article.GeneralArticleFragment

class ArticleObserver(
    private val fragment: ArticleBottomSheetFragment,
) : Observer<Article?> {
    override fun onChanged(article: Article?) {
        if (article != null) {
            // Because the when is used as an expression, it must cover every ArticleType, so a new
            // type needs a branch here.
            val contentFragment = when (article.type) {
                ArticleType.GENERAL -> GeneralArticleFragment()
                ArticleType.FEATURED -> FeaturedArticleFragment()
            }

            with(fragment) {
                childFragmentManager.commit {
                    setCustomAnimations(
                        R.animator.nav_default_enter_anim,
                        R.animator.nav_default_exit_anim,
                        R.animator.nav_default_pop_enter_anim,
                        R.animator.nav_default_pop_exit_anim
                    )
                    replace(R.id.content, contentFragment)
                }
                binding.loader.isVisible = false
            }
        }
    }
}

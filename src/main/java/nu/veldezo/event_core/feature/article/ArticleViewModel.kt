/*
 * Loads one article when the view model is created and publishes it through article, which stays
 * null until a load succeeds. The id is read from the saved state handle rather than passed in, so
 * the key stateKey must match the argument the sheet is opened with.
 */
package nu.veldezo.event_core.feature.article

import analytics.AnalyticsHelper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import app.analytics.ScreenAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Article
import repository.EventRepository

/** One article, loaded by the id the sheet was opened with ("articleId"). */
@HiltViewModel
class ArticleViewModel @Inject constructor(
    analyticsHelper: AnalyticsHelper,
    private val eventRepository: EventRepository,
    @JvmField val state: SavedStateHandle,
) : ViewModel() {

    /** The key under which the article id is kept in [state]. */
    @JvmField
    val stateKey = "articleId"

    @JvmField
    val analytics = ScreenAnalytics(analyticsHelper, "article")

    private val _article = MutableLiveData<Article?>(null)
    val article: LiveData<Article?> get() = _article

    init {
        // When no id is stored, no load runs and article stays null.
        state.get<Long>(stateKey)?.let(::load)
    }

    fun load(articleId: Long) {
        viewModelScope.launch {
            // A result without data ends the coroutine with no analytics event and no new value.
            // On success, the view is tracked before the article is published.
            val article = eventRepository.getArticle(articleId).data ?: return@launch
            analytics.tracker.track(AnalyticsEvent("article_view", AnalyticsParams.Basic()))
            _article.value = article
        }
    }
}

/*
 * Builds a typed view holder for the event profile screen from an already inflated layout root.
 * The single invoke method looks up each required child by resource ID in a fixed order. It stops
 * at the first child it cannot find by throwing a NullPointerException that names that ID's
 * resource name. Some views are only checked for presence and then dropped. The rest are passed
 * into the binding's constructor, together with the root cast to the swipe-refresh layout type.
 * Nothing is stored between calls, so each call does a fresh set of lookups on the view it is
 * given.
 */
package nu.veldezo.event_core.feature.profile

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.components.EventActionButton
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.components.EventSwipeRefreshLayout
import ui.layout.FragmentProfileEventBinding

/**
 * Implementing Function1 lets this singleton be passed wherever a (View) ->
 * FragmentProfileEventBinding function is expected, and be called directly as
 * EventProfileBinder(view). Being an object with no fields, it works only on its argument.
 */
object EventProfileBinder : Function1<View, FragmentProfileEventBinding> {
    /**
     * p1 must be the root of the inflated profile layout, not one of its children: lookups search
     * beneath it, and it is later cast to EventSwipeRefreshLayout. The method either returns a
     * binding with every retained view filled in or throws, so callers never receive a partially
     * populated binding.
     */
    override fun invoke(p1: View): FragmentProfileEventBinding {
        val activityHeaderId = R.id.activityHeader
        // findChildViewById searches the descendants of p1 rather than p1 itself and yields null
        // when none carries the ID; the elvis branch turns that null into an exception. Lookups
        // run in alphabetical ID order, so if both divider1 and followers were absent, the message
        // would name divider1 only.
        val activityHeader = ViewBindings.findChildViewById<TextView>(p1, activityHeaderId) ?: run {
            // The resource name is resolved only on the failure path, which keeps successful
            // binding free of the extra Resources lookup. It turns the bare integer ID into a
            // readable name for the error message.
            val resourceName = p1.resources.getResourceName(activityHeaderId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val activityRecyclerId = R.id.activityRecycler
        val activityRecycler = ViewBindings.findChildViewById<RecyclerView>(p1, activityRecyclerId) ?: run {
            val resourceName = p1.resources.getResourceName(activityRecyclerId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val appBarLayoutId = R.id.appBarLayout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(p1, appBarLayoutId) ?: run {
            val resourceName = p1.resources.getResourceName(appBarLayoutId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val arrowId = R.id.arrow
        val arrow = ViewBindings.findChildViewById<ImageView>(p1, arrowId) ?: run {
            val resourceName = p1.resources.getResourceName(arrowId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val avatarId = R.id.avatar
        val avatar = ViewBindings.findChildViewById<ImageView>(p1, avatarId) ?: run {
            val resourceName = p1.resources.getResourceName(avatarId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val avatarCardId = R.id.avatarCard
        val avatarCard = ViewBindings.findChildViewById<CardView>(p1, avatarCardId) ?: run {
            val resourceName = p1.resources.getResourceName(avatarCardId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val avatarPlaceholderId = R.id.avatarPlaceholder
        val avatarPlaceholder = ViewBindings.findChildViewById<ImageView>(p1, avatarPlaceholderId) ?: run {
            val resourceName = p1.resources.getResourceName(avatarPlaceholderId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Required to exist, but not kept in the binding
        val backgroundId = R.id.background
        // Typed as plain View, so any widget carrying this ID satisfies the check.
        ViewBindings.findChildViewById<View>(p1, backgroundId) ?: run {
            val resourceName = p1.resources.getResourceName(backgroundId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val bottomContentId = R.id.bottomContent
        val bottomContent = ViewBindings.findChildViewById<ConstraintLayout>(p1, bottomContentId) ?: run {
            val resourceName = p1.resources.getResourceName(bottomContentId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val connectStartNrButtonId = R.id.connectStartNrButton
        val connectStartNrButton = ViewBindings.findChildViewById<EventProfileStateButton>(p1, connectStartNrButtonId) ?: run {
            val resourceName = p1.resources.getResourceName(connectStartNrButtonId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val coordinatorId = R.id.coordinator
        // Like background, the results for coordinator, moreHeader, recommendedHeader,
        // recommendedRecycler, toolbarLayout and topSpace are discarded. A layout missing any of
        // them still fails here, but the binding gives no direct access to them, so code needing
        // one must look it up itself.
        ViewBindings.findChildViewById<CoordinatorLayout>(p1, coordinatorId) ?: run {
            val resourceName = p1.resources.getResourceName(coordinatorId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val divider1Id = R.id.divider1
        val divider1 = ViewBindings.findChildViewById<View>(p1, divider1Id) ?: run {
            val resourceName = p1.resources.getResourceName(divider1Id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val divider2Id = R.id.divider2
        // divider1 and divider2 are kept as plain View, so the binding exposes only generic View
        // members on them.
        val divider2 = ViewBindings.findChildViewById<View>(p1, divider2Id) ?: run {
            val resourceName = p1.resources.getResourceName(divider2Id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val followersId = R.id.followers
        val followers = ViewBindings.findChildViewById<TextView>(p1, followersId) ?: run {
            val resourceName = p1.resources.getResourceName(followersId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val followersContainerId = R.id.followersContainer
        val followersContainer = ViewBindings.findChildViewById<LinearLayout>(p1, followersContainerId) ?: run {
            val resourceName = p1.resources.getResourceName(followersContainerId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val followingId = R.id.following
        val following = ViewBindings.findChildViewById<TextView>(p1, followingId) ?: run {
            val resourceName = p1.resources.getResourceName(followingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val followingContainerId = R.id.followingContainer
        val followingContainer = ViewBindings.findChildViewById<LinearLayout>(p1, followingContainerId) ?: run {
            val resourceName = p1.resources.getResourceName(followingContainerId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val headerTitleId = R.id.headerTitle
        val headerTitle = ViewBindings.findChildViewById<TextView>(p1, headerTitleId) ?: run {
            val resourceName = p1.resources.getResourceName(headerTitleId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val logoutButtonId = R.id.logoutButton
        val logoutButton = ViewBindings.findChildViewById<LinearLayout>(p1, logoutButtonId) ?: run {
            val resourceName = p1.resources.getResourceName(logoutButtonId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val moreHeaderId = R.id.moreHeader
        ViewBindings.findChildViewById<TextView>(p1, moreHeaderId) ?: run {
            val resourceName = p1.resources.getResourceName(moreHeaderId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val qrButtonId = R.id.qrButton
        val qrButton = ViewBindings.findChildViewById<EventActionButton>(p1, qrButtonId) ?: run {
            val resourceName = p1.resources.getResourceName(qrButtonId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val recommendedHeaderId = R.id.recommendedHeader
        ViewBindings.findChildViewById<TextView>(p1, recommendedHeaderId) ?: run {
            val resourceName = p1.resources.getResourceName(recommendedHeaderId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val recommendedRecyclerId = R.id.recommendedRecycler
        ViewBindings.findChildViewById<RecyclerView>(p1, recommendedRecyclerId) ?: run {
            val resourceName = p1.resources.getResourceName(recommendedRecyclerId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val settingsButtonId = R.id.settingsButton
        val settingsButton = ViewBindings.findChildViewById<LinearLayout>(p1, settingsButtonId) ?: run {
            val resourceName = p1.resources.getResourceName(settingsButtonId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val startNumberId = R.id.startNumber
        val startNumber = ViewBindings.findChildViewById<TextView>(p1, startNumberId) ?: run {
            val resourceName = p1.resources.getResourceName(startNumberId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val startNumberLayoutId = R.id.startNumberLayout
        val startNumberLayout = ViewBindings.findChildViewById<LinearLayout>(p1, startNumberLayoutId) ?: run {
            val resourceName = p1.resources.getResourceName(startNumberLayoutId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The cast sits between lookups, so a missing view among those checked before it is
        // reported first. A root of another type fails here with a ClassCastException rather than
        // the NullPointerException used for missing children. toolbarLayout, topSpace, topTab and
        // topTabText are checked only after the cast succeeds.
        val root = p1 as EventSwipeRefreshLayout
        val toolbarLayoutId = R.id.toolbarLayout
        ViewBindings.findChildViewById<CollapsingToolbarLayout>(p1, toolbarLayoutId) ?: run {
            val resourceName = p1.resources.getResourceName(toolbarLayoutId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val topSpaceId = R.id.topSpace
        ViewBindings.findChildViewById<Space>(p1, topSpaceId) ?: run {
            val resourceName = p1.resources.getResourceName(topSpaceId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val topTabId = R.id.topTab
        // A failure at this point or later needs no cleanup, because nothing above has modified
        // any view; the lookups and the cast only read the hierarchy.
        val topTab = ViewBindings.findChildViewById<LinearLayout>(p1, topTabId) ?: run {
            val resourceName = p1.resources.getResourceName(topTabId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val topTabTextId = R.id.topTabText
        val topTabText = ViewBindings.findChildViewById<TextView>(p1, topTabTextId) ?: run {
            val resourceName = p1.resources.getResourceName(topTabTextId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Arguments are positional, so their order must match the binding constructor's parameters
        // exactly. The same root reference appears first and again after startNumberLayout, so
        // both of those binding slots point at one view instance. Adding or removing a retained
        // view means changing both its lookup above and this argument list. Reordering only the
        // lookups changes which missing view gets reported first.
        return FragmentProfileEventBinding(
            root,
            activityHeader,
            activityRecycler,
            appBarLayout,
            arrow,
            avatar,
            avatarCard,
            avatarPlaceholder,
            bottomContent,
            connectStartNrButton,
            divider1,
            divider2,
            followers,
            followersContainer,
            following,
            followingContainer,
            headerTitle,
            logoutButton,
            qrButton,
            settingsButton,
            startNumber,
            startNumberLayout,
            root,
            topTab,
            topTabText
        )
    }
}

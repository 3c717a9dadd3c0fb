/*
 * Forwards LiveData emissions to 29 different screens through one Observer class, picking the
 * reaction by the integer it was built with. Each branch of onChanged casts the held fragment and
 * the emitted object to fixed types, then updates views, list adapters or view models, or
 * navigates. The list screens (countries, races, events, notifications, ranking filters) rebuild
 * or pass through lists and call submitList or submitEvents. Several of them check pagination
 * links to decide whether more pages exist. The profile-setup branches drive a step pager and a
 * start-number form whose title, icon and continue flag depend on the emitted state.
 */
package app.article.ui;

import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import events.tracx.cyclehartstichting.R;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.profile.setup.ProfileSetupPagerAdapter;

import nu.veldezo.event_core.feature.country_list.ExpandingContinent;

import app.events.list.EventListAdapter;

import kotlin.collections.CollectionsKt;

import country.CountryItem;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Notification;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.article.ArticleBottomSheetFragment;
import nu.veldezo.event_core.feature.article.ArticleViewModel;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.country_list.CountryListFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragment;
import nu.veldezo.event_core.feature.image_overlay.ImageOverlayType;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationHeader;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import nu.veldezo.event_core.feature.image_overlay.ImageOverlayFragmentArgs;

import ranking.RankingFilterItem;

import ui.stats.MultiSportStatsAdapter;
import ui.stats.StatsCommitCallback;

import app.event2.ActiveEventManager;

import databinding.FragmentImageOverlayBinding;

import androidx.core.app.ShareCompat;

/**
 * One instance serves one fragment and one branch. The dispatchId given at construction must match
 * the fragment's concrete type, because each branch casts without checking first. A mismatch
 * throws ClassCastException on the first emission, not at construction.
 */
public final class FragmentObserver implements Observer {
    /**
     * The screen this observer updates. Every branch reaches its views, adapters and view models
     * through this reference.
     */
    public final Fragment fragment;
    /**
     * Selects the branch of onChanged that runs. Values 0 to 28 pick their own case, and any other
     * value falls through to the password-settings branch.
     */
    public final int dispatchId;

    /**
     * Stores both values without validating them, so a wrong pairing only shows up when the first
     * value is delivered.
     */
    public FragmentObserver(Fragment fragment, int dispatchId) {
        this.dispatchId = dispatchId;
        this.fragment = fragment;
    }

    /**
     * Runs for each emitted value and casts obj to the type its branch expects. Branches that
     * unbox a Boolean or Integer, or read a field of the value, throw on a null emission. Each
     * branch first checks that the fragment is non-null and throws if it is not.
     */
    @Override
    public final void onChanged(Object obj) {
        // The switch is on a final field, so an observer always takes the same branch for its
        // whole life.
        switch (this.dispatchId) {
            case 0: {
                ArticleBottomSheetFragment articleBottomSheetFragment = (ArticleBottomSheetFragment) this.fragment;
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(articleBottomSheetFragment, "this$0");
                ArticleViewModel viewModel = articleBottomSheetFragment.getViewModel();
                // Writes the emitted string into the view model's state container under the key
                // the view model holds, so readers of that key see the new value.
                viewModel.state.set(viewModel.stateKey, value);
                return;
            }
            case 1: {
                DialogFragment circuitBreakerDialogFragment = (CircuitBreakerDialogFragment) this.fragment;
                Boolean value = (Boolean) obj;
                kotlin.reflect.KProperty<Object>[] properties = CircuitBreakerDialogFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(circuitBreakerDialogFragment, "this$0");
                // Closes the dialog on any emission. The Boolean itself is never inspected, so
                // both true and false dismiss it.
                circuitBreakerDialogFragment.dismiss();
                return;
            }
            case 2: {
                CountryListFragment countryListFragment = (CountryListFragment) this.fragment;
                Iterable<ExpandingContinent> groups = (List) obj;
                kotlin.reflect.KProperty<Object>[] properties = CountryListFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(countryListFragment, "this$0");
                // The adapter is assigned later than construction. If a list arrives before that,
                // the branch throws UninitializedPropertyAccessException instead of dropping the
                // value.
                ListAdapter adapter = countryListFragment.adapter;
                if (adapter != null) {
                    Intrinsics.checkNotNullExpressionValue(groups, "list");
                    // Flattens the continent groups into one mixed list for the adapter. Each
                    // group row is followed by its countries only when the group is expanded.
                    // Example: A expanded with countries a1 and a2, then B collapsed, gives [A,
                    // a1, a2, B].
                    ArrayList items = new ArrayList();
                    for (ExpandingContinent group : groups) {
                        items.add(group);
                        if (group.expanded) {
                            items.addAll(group.countries);
                        }
                    }
                    // The adapter receives the fresh flattened list on every emission. Toggling an
                    // expansion only has an effect once the source LiveData emits the updated
                    // groups again.
                    adapter.submitList(items);
                    return;
                }
                // Reached only when the adapter field is still null.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            case 3: {
                EventDetailBottomSheetFragment eventDetailBottomSheetFragment = (EventDetailBottomSheetFragment) this.fragment;
                List races = (List) obj;
                kotlin.reflect.KProperty<Object>[] properties = EventDetailBottomSheetFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(eventDetailBottomSheetFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(races, "races");
                View raceHeader = eventDetailBottomSheetFragment.getBinding().raceHeader;
                Intrinsics.checkNotNullExpressionValue(raceHeader, "binding.raceHeader");
                // The header, recycler and divider share one condition. Here `isEmpty() ^ true`
                // equals `!isEmpty()`, so an empty race list hides all three and any non-empty
                // list shows all three.
                raceHeader.setVisibility(races.isEmpty() ^ true ? View.VISIBLE : View.GONE);
                View raceRecycler = eventDetailBottomSheetFragment.getBinding().raceRecycler;
                Intrinsics.checkNotNullExpressionValue(raceRecycler, "binding.raceRecycler");
                raceRecycler.setVisibility(races.isEmpty() ^ true ? View.VISIBLE : View.GONE);
                View raceDivider = eventDetailBottomSheetFragment.getBinding().raceDivider;
                Intrinsics.checkNotNullExpressionValue(raceDivider, "binding.raceDivider");
                raceDivider.setVisibility(!races.isEmpty() ? View.VISIBLE : View.GONE);
                // The races are submitted even when empty, so the adapter is cleared in step with
                // the hidden views.
                ListAdapter raceAdapter = eventDetailBottomSheetFragment.raceAdapter;
                if (raceAdapter != null) {
                    raceAdapter.submitList(races);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("raceAdapter");
                throw null;
            }
            case 4: {
                EventsListFragment eventsListFragment = (EventsListFragment) this.fragment;
                List events = (List) obj;
                kotlin.reflect.KProperty<Object>[] properties = EventsListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(eventsListFragment, "this$0");
                // Without an adapter this throws rather than ignoring the list.
                EventListAdapter eventListAdapter = eventsListFragment.eventsAdapter;
                if (eventListAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(events, "it");
                    Object next = null;
                    Links links;
                    Pagination pagination = eventsListFragment.getViewModel().pagination;
                    // The list has more pages exactly when the view model's pagination has links
                    // with a non-null next value. A missing pagination or missing links object
                    // counts as no next page.
                    if (!(pagination == null || (links = pagination.links) == null)) {
                        next = links.next;
                    }
                    // The second argument tells the adapter whether a further page can be
                    // requested. It is read from the view model at emission time, not carried with
                    // the list.
                    eventListAdapter.submitEvents(events, next != null);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("eventsAdapter");
                throw null;
            }
            case 5: {
                EventsOverviewFragment eventsOverviewFragment = (EventsOverviewFragment) this.fragment;
                Event event = (Event) obj;
                kotlin.reflect.KProperty<Object>[] properties = EventsOverviewFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(eventsOverviewFragment, "this$0");
                // Any emitted event triggers a full refresh of the overview, and the event's
                // contents are ignored.
                eventsOverviewFragment.getViewModel().refresh();
                return;
            }
            case 6: {
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) this.fragment;
                Event event = (Event) obj;
                kotlin.reflect.KProperty<Object>[] properties = SearchEventsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(searchEventsFragment, "this$0");
                SearchEventsViewModel viewModel = searchEventsFragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(event, "event");
                Objects.requireNonNull(viewModel);
                // Works on a copy of the current events, or on an empty list if there are none
                // yet. The LiveData's own list is never modified in place, and a new list is set
                // instead.
                List<Event> events = viewModel.events.getValue();
                List updated;
                if (events != null) {
                    updated = CollectionsKt.toMutableList(events);
                } else {
                    updated = new ArrayList();
                }
                // A linear search for the first event whose id equals the emitted event's id,
                // leaving index at its position or at -1 when none matches. Example: ids [4, 9,
                // 12] with an emitted id of 9 stop at index 1.
                Iterator it = updated.iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    } else if (((Event) it.next()).id == event.id) {
                        break;
                    } else {
                        index++;
                    }
                }
                // Only a match replaces the old entry and publishes the updated list. An event not
                // already in the results is never added, and the list is left unchanged.
                if (index != -1) {
                    updated.set(index, event);
                    viewModel.events.setValue(updated);
                    return;
                }
                return;
            }
            case 7: {
                ExploreFragment exploreFragment = (ExploreFragment) this.fragment;
                List races = (List) obj;
                Intrinsics.checkNotNullParameter(exploreFragment, "this$0");
                // Without an adapter this throws before any view is touched.
                ListAdapter raceAdapter = exploreFragment.raceAdapter;
                if (raceAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(races, "it");
                    // Submits first and then sets the header and card visibility from the same
                    // list, so an empty list both clears the adapter and hides both views.
                    raceAdapter.submitList(races);
                    View raceHeader = exploreFragment.getBinding().raceHeader;
                    Intrinsics.checkNotNullExpressionValue(raceHeader, "binding.raceHeader");
                    raceHeader.setVisibility(!races.isEmpty() ? View.VISIBLE : View.GONE);
                    View raceCard = exploreFragment.getBinding().raceCard;
                    Intrinsics.checkNotNullExpressionValue(raceCard, "binding.raceCard");
                    raceCard.setVisibility(!races.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("raceAdapter");
                throw null;
            }
            case 8: {
                ImageOverlayFragment imageOverlayFragment = (ImageOverlayFragment) this.fragment;
                Event event = (Event) obj;
                kotlin.reflect.KProperty<Object>[] properties = ImageOverlayFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(imageOverlayFragment, "this$0");
                // The overlay type comes from the fragment's navigation arguments rather than from
                // the emitted event, so one screen always shows one kind of content.
                ImageOverlayType type = ((ImageOverlayFragmentArgs) imageOverlayFragment.args.getValue()).type;
                switch (type) {
                    // Timeline mode loads the timeline image and texts and hides the top title.
                    case TIMELINE: {
                        FragmentImageOverlayBinding binding = imageOverlayFragment.getBinding();
                        // A null event is allowed here: the image, title and subtitle all receive
                        // null instead of throwing.
                        imageOverlayFragment.loadImage(event != null ? event.timelineImage : null);
                        View topTitle = binding.topTitle;
                        Intrinsics.checkNotNullExpressionValue(topTitle, "topTitle");
                        topTitle.setVisibility(View.GONE);
                        binding.title.setText(event != null ? event.timelineTitle : null);
                        binding.subtitle.setText(event != null ? event.timelineSubtitle : null);
                        break;
                    }
                    // Tracking mode fills in the live-tracking top title and shows it. It then
                    // uses the event's tracking image and texts, with null used for a missing
                    // event.
                    case TRACKING: {
                        FragmentImageOverlayBinding binding = imageOverlayFragment.getBinding();
                        imageOverlayFragment.loadImage(event != null ? event.trackingImage : null);
                        binding.topTitle.setText(R.string.screen_title_live_tracking);
                        View topTitle = binding.topTitle;
                        Intrinsics.checkNotNullExpressionValue(topTitle, "topTitle");
                        topTitle.setVisibility(View.VISIBLE);
                        binding.title.setText(event != null ? event.trackingTitle : null);
                        binding.subtitle.setText(event != null ? event.trackingSubtitle : null);
                        break;
                    }
                    // Any other overlay type leaves the views as they were.
                    default:
                        break;
                }
                return;
            }
            case 9: {
                BottomSheetDialogFragment newsletterBottomSheetFragment = (NewsletterBottomSheetFragment) this.fragment;
                Boolean value = (Boolean) obj;
                kotlin.reflect.KProperty<Object>[] properties = NewsletterBottomSheetFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(newsletterBottomSheetFragment, "this$0");
                // Dismisses the sheet on any emission, whatever the Boolean value.
                newsletterBottomSheetFragment.dismiss();
                return;
            }
            case 10: {
                NotificationsFragment notificationsFragment = (NotificationsFragment) this.fragment;
                List notifications = (List) obj;
                Intrinsics.checkNotNullParameter(notificationsFragment, "this$0");
                // This adapter field has no uninitialized check. requireNonNull below throws
                // NullPointerException if it is still null.
                ListAdapter adapter = notificationsFragment.adapter;
                Intrinsics.checkNotNullExpressionValue(notifications, "it");
                Object next = null;
                Links links;
                Pagination pagination = notificationsFragment.getViewModel().pagination;
                if (!(pagination == null || (links = pagination.links) == null)) {
                    next = links.next;
                }
                // An int standing in for a flag: 1 when the pagination links have a next value,
                // and 0 otherwise.
                int hasNextPage = 1;
                if (next == null) {
                    hasNextPage = 0;
                }
                Objects.requireNonNull(adapter);
                java.util.ArrayList items = new java.util.ArrayList();
                // An empty result becomes a single "empty" marker row. Even when a next page
                // exists, no "load_next" row is added in this case.
                if (notifications.isEmpty()) {
                    items.add("empty");
                } else {
                    // Notifications of the last hour are listed under their own header
                    ArrayList recent = new ArrayList();
                    Iterator recentIterator = notifications.iterator();
                    while (recentIterator.hasNext()) {
                        Object next1 = recentIterator.next();
                        // A notification is recent when its date is after the current time minus
                        // one hour. The second loop keeps the complement, so each notification
                        // lands in exactly one group.
                        if (((Notification) next1).getDate().isAfter(ZonedDateTime.now().minusHours(1))) {
                            recent.add(next1);
                        }
                    }
                    ArrayList earlier = new ArrayList();
                    Iterator earlierIterator = notifications.iterator();
                    while (earlierIterator.hasNext()) {
                        Object next2 = earlierIterator.next();
                        if (!((Notification) next2).getDate().isAfter(ZonedDateTime.now().minusHours(1))) {
                            earlier.add(next2);
                        }
                    }
                    // A header is added only for a non-empty group, so no header ever stands
                    // alone. Example: one notification from 10 minutes ago, two from yesterday and
                    // a next link give [RECENT, n1, EARLIER, n2, n3, "load_next"].
                    if (!recent.isEmpty()) {
                        items.add(NotificationHeader.RECENT);
                        items.addAll(recent);
                    }
                    if (!earlier.isEmpty()) {
                        items.add(NotificationHeader.EARLIER);
                        items.addAll(earlier);
                    }
                    // The trailing "load_next" marker is added after both groups only when another
                    // page exists.
                    if (hasNextPage != 0) {
                        items.add("load_next");
                    }
                }
                // The list mixes strings, header values and notifications, so the adapter must
                // tell rows apart by their runtime type.
                adapter.submitList(items);
                return;
            }
            case 11: {
                ParticipantDetailBottomSheetFragment participantDetailBottomSheetFragment = (ParticipantDetailBottomSheetFragment) this.fragment;
                Boolean following = (Boolean) obj;
                kotlin.reflect.KProperty<Object>[] properties = ParticipantDetailBottomSheetFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(participantDetailBottomSheetFragment, "this$0");
                View followState = participantDetailBottomSheetFragment.getBinding().followState;
                Intrinsics.checkNotNullExpressionValue(followState, "binding.followState");
                Intrinsics.checkNotNullExpressionValue(following, "it");
                // Both views take the same visibility from the emitted flag: visible when it is
                // true and gone when it is false. A null flag fails at unboxing.
                followState.setVisibility(following.booleanValue() ? View.VISIBLE : View.GONE);
                View followButton = participantDetailBottomSheetFragment.getBinding().followButton;
                Intrinsics.checkNotNullExpressionValue(followButton, "binding.followButton");
                followButton.setVisibility(following.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 12: {
                ParticipantDetailDuringFragment participantDetailDuringFragment = (ParticipantDetailDuringFragment) this.fragment;
                kotlin.Pair pair = (kotlin.Pair) obj;
                ParticipantDetailDuringFragment.Companion companion = ParticipantDetailDuringFragment.Companion;
                Intrinsics.checkNotNullParameter(participantDetailDuringFragment, "this$0");
                // The pair carries the split rows first and the race state second. Both go to the
                // adapter together so the rows are always shown against the matching state.
                List items = (List) pair.getFirst();
                RaceState raceState = (RaceState) pair.getSecond();
                ((MultiSportStatsAdapter) participantDetailDuringFragment.splitsAdapter.getValue()).submitItems(items, raceState, new StatsCommitCallback(participantDetailDuringFragment, items, 2));
                return;
            }
            case 13: {
                FindParticipantsFragment findParticipantsFragment = (FindParticipantsFragment) this.fragment;
                Profile profile = (Profile) obj;
                kotlin.reflect.KProperty<Object>[] properties = FindParticipantsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(findParticipantsFragment, "this$0");
                // A changed profile makes the participant search reload, whatever the profile's
                // contents.
                findParticipantsFragment.getViewModel().reload();
                return;
            }
            case 14: {
                FollowPinCodeFragment followPinCodeFragment = (FollowPinCodeFragment) this.fragment;
                Participant participant = (Participant) obj;
                kotlin.reflect.KProperty<Object>[] properties = FollowPinCodeFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(followPinCodeFragment, "this$0");
                // Navigates as soon as a participant is emitted. A null participant throws when
                // its id is read.
                followPinCodeFragment.navigateToParticipant(participant.id);
                return;
            }
            case 15: {
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) this.fragment;
                Event event = (Event) obj;
                kotlin.reflect.KProperty<Object>[] properties = GlobalProfileFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(globalProfileFragment, "this$0");
                // Any emitted event refreshes the profile screen, and the event itself is not
                // used.
                globalProfileFragment.getViewModel().refresh();
                return;
            }
            case 16: {
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.fragment;
                Integer page = (Integer) obj;
                kotlin.reflect.KProperty<Object>[] properties = ProfileSetupFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(profileSetupFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(page, "page");
                int intValue = page.intValue();
                RecyclerView.Adapter adapter = profileSetupFragment.getBinding().pager.getAdapter();
                // Only page numbers below the pager's item count are applied. With no adapter the
                // count is 0, so every non-negative page is ignored. Example: three pages accept
                // 0, 1 and 2 and ignore 3.
                if (intValue < (adapter != null ? adapter.getItemCount() : 0)) {
                    profileSetupFragment.getBinding().stepIndicator.setSelection(page.intValue());
                    // The step indicator and the pager are set to the same index, so they stay in
                    // step.
                    profileSetupFragment.getBinding().pager.setCurrentItem(page.intValue());
                    View back = profileSetupFragment.getBinding().back;
                    Intrinsics.checkNotNullExpressionValue(back, "binding.back");
                    // Back is shown on every page but the first. The nested ternary reduces to
                    // `page != 0`.
                    back.setVisibility((page.intValue() != 0 ? 1 : 0) != 0 ? View.VISIBLE : View.GONE);
                    View startNumberInfo = profileSetupFragment.getBinding().startNumberInfo;
                    Intrinsics.checkNotNullExpressionValue(startNumberInfo, "binding.startNumberInfo");
                    Object currentPage = null;
                    // Without a pager adapter, currentPage stays null and the start-number info
                    // below is hidden.
                    ProfileSetupPagerAdapter pagerAdapter = profileSetupFragment.pagerAdapter;
                    if (pagerAdapter != null) {
                        currentPage = pagerAdapter.getPage(page.intValue());
                    }
                    // The info view is visible only while the current page is the start-number
                    // step.
                    startNumberInfo.setVisibility(currentPage instanceof ProfileSetupStartNumberFragment ? View.VISIBLE : View.GONE);
                    return;
                }
                // An out-of-range page changes nothing, including the back button and the
                // indicator.
                return;
            }
            case 17: {
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) this.fragment;
                Integer res = (Integer) obj;
                ProfileSetupImageFragment.ProfileSetupImageCompanion profileSetupImageCompanion = ProfileSetupImageFragment.Companion;
                Intrinsics.checkNotNullParameter(profileSetupImageFragment, "this$0");
                EventButton eventButton = profileSetupImageFragment.getBinding().actionButton;
                Intrinsics.checkNotNullExpressionValue(res, "res");
                // The emitted Integer is passed straight to setText(int) on the button. A null
                // value fails here at unboxing.
                eventButton.setText(res.intValue());
                EventButton iconButton = profileSetupImageFragment.getBinding().actionButton;
                Integer icon = null;
                // The camera icon appears only while the view model holds no image. Once an image
                // is set, null is passed and the button has no icon.
                if (((String) profileSetupImageFragment.getViewModel().image.getValue()) == null) {
                    icon = R.drawable.ic_camera;
                }
                iconButton.setIcon(icon);
                return;
            }
            case 18: {
                ProfileSetupRoleFragment profileSetupRoleFragment = (ProfileSetupRoleFragment) this.fragment;
                Boolean enabled = (Boolean) obj;
                ProfileSetupRoleFragment.ProfileSetupRoleCompanion profileSetupRoleCompanion = ProfileSetupRoleFragment.Companion;
                Intrinsics.checkNotNullParameter(profileSetupRoleFragment, "this$0");
                EventButton nextButton = profileSetupRoleFragment.getBinding().nextButton;
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // The next button's enabled state follows the emitted flag directly.
                nextButton.setEnabled(enabled.booleanValue());
                return;
            }
            case 19: {
                ProfileSetupStartNumberFragment profileSetupStartNumberFragment = (ProfileSetupStartNumberFragment) this.fragment;
                ProfileStartNumberViewModel.StartNumberState state = (ProfileStartNumberViewModel.StartNumberState) obj;
                ProfileSetupStartNumberFragment.Companion companion = ProfileSetupStartNumberFragment.Companion;
                Intrinsics.checkNotNullParameter(profileSetupStartNumberFragment, "this$0");
                // Each start-number state rewrites the title and description, sets the status
                // icon, and sets whether the user may continue. The Error branch may also clear
                // the entered number.
                if (state instanceof ProfileStartNumberViewModel.StartNumberState.Initial) {
                    TextView title = profileSetupStartNumberFragment.getBinding().title;
                    Object[] titleArgs = new Object[2];
                    // A missing page value counts as 0, so the step number shown is the page plus
                    // one. Example: page 2 gives the title "3. " followed by the start-number
                    // title string.
                    Integer currentPage = (Integer) profileSetupStartNumberFragment.getSetupViewModel().currentPage.getValue();
                    if (currentPage == null) {
                        currentPage = 0;
                    }
                    titleArgs[0] = Integer.valueOf(currentPage.intValue() + 1);
                    titleArgs[1] = profileSetupStartNumberFragment.getString(R.string.profile_setup_start_number_title);
                    // Formats the title with the step number first and the localized title second,
                    // as in "1. <title>".
                    String format = String.format("%d. %s", Arrays.copyOf(titleArgs, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                    title.setText(format);
                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_description);
                    View statusIcon = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    Intrinsics.checkNotNullExpressionValue(statusIcon, "binding.startNumberLayout.statusIcon");
                    statusIcon.setVisibility(View.GONE);
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(false);
                } else if (state instanceof ProfileStartNumberViewModel.StartNumberState.Connected) {
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                    TextView description = profileSetupStartNumberFragment.getBinding().startNumberLayout.description;
                    Object[] descriptionArgs = new Object[2];
                    Race race = ((ProfileStartNumberViewModel.StartNumberState.Connected) state).participant.race;
                    String empty = "";
                    String raceName;
                    // A missing race or race name becomes an empty string, so the format arguments
                    // are never null. A missing race also yields an empty description.
                    if (race == null || (raceName = race.name) == null) {
                        raceName = "";
                    }
                    descriptionArgs[0] = raceName;
                    descriptionArgs[1] = race != null ? race.getDescription() : empty;
                    description.setText(profileSetupStartNumberFragment.getString(R.string.profile_setup_start_number_connected_description, descriptionArgs));
                    ImageView imageView = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    imageView.setImageResource(R.drawable.ic_check_circle);
                    imageView.setImageTintList(ActiveEventManager.INSTANCE.getSecondaryColorStateList());
                    imageView.setVisibility(View.VISIBLE);
                    // Continuing is allowed only for the connected and not-validated states. The
                    // initial, error and unlinked states all block it.
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(true);
                } else if (state instanceof ProfileStartNumberViewModel.StartNumberState.NotValidated) {
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    ImageView imageView = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                    imageView.setImageResource(R.drawable.ic_question_circle);
                    imageView.setImageTintList(ActiveEventManager.INSTANCE.getPrimaryColorStateList());
                    imageView.setVisibility(View.VISIBLE);
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(true);
                } else if (state instanceof ProfileStartNumberViewModel.StartNumberState.Error) {
                    int code = ((ProfileStartNumberViewModel.StartNumberState.Error) state).code;
                    // Code 409 shows the already-claimed texts and code 422 shows the invalid
                    // texts. Both hide the icon and clear the entered number.
                    if (code != 409) {
                        // Any other error code changes no text, icon or number, and only the
                        // continue flag below is cleared.
                        if (code == 422) {
                            profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                            profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            View statusIcon = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                            Intrinsics.checkNotNullExpressionValue(statusIcon, "binding.startNumberLayout.statusIcon");
                            statusIcon.setVisibility(View.GONE);
                            profileSetupStartNumberFragment.getStartNumberViewModel().clearStartNumber();
                        }
                    } else {
                        profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                        profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        View statusIcon = profileSetupStartNumberFragment.getBinding().startNumberLayout.statusIcon;
                        Intrinsics.checkNotNullExpressionValue(statusIcon, "binding.startNumberLayout.statusIcon");
                        statusIcon.setVisibility(View.GONE);
                        profileSetupStartNumberFragment.getStartNumberViewModel().clearStartNumber();
                    }
                    // Runs after every error code, so an error always blocks continuing.
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(false);
                } else if (state instanceof ProfileStartNumberViewModel.StartNumberState.Unlinked) {
                    profileSetupStartNumberFragment.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    profileSetupStartNumberFragment.getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    profileSetupStartNumberFragment.getStartNumberViewModel().setCanContinue(false);
                }
                return;
            }
            case 20: {
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.fragment;
                Boolean enabled = (Boolean) obj;
                kotlin.reflect.KProperty<Object>[] properties = ProfileStartNumberBottomSheetFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(profileStartNumberBottomSheetFragment, "this$0");
                EventButton submitButton = profileStartNumberBottomSheetFragment.getBinding().submitButton;
                Intrinsics.checkNotNullExpressionValue(enabled, "enabled");
                // The submit button's enabled state follows the emitted flag. A null value fails
                // at unboxing.
                submitButton.setEnabled(enabled.booleanValue());
                return;
            }
            case 21: {
                ScanQrFragment scanQrFragment = (ScanQrFragment) this.fragment;
                Participant participant = (Participant) obj;
                kotlin.reflect.KProperty<Object>[] properties = ScanQrFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(scanQrFragment, "this$0");
                // Hands the scanned participant's id back under the "request_scanned_qr" key. The
                // result is set before popping, so the listener of that key can receive it when
                // this screen is left.
                FragmentKt.setFragmentResult(scanQrFragment, "request_scanned_qr", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair[]{new kotlin.Pair("extra_participant_id", participant.id)}));
                // Leaves the scanner right after the first participant is delivered.
                scanQrFragment.getNavigator().popBackStack();
                return;
            }
            case 22: {
                RankingFilterFragment rankingFilterFragment = (RankingFilterFragment) this.fragment;
                List items = (List) obj;
                kotlin.reflect.KProperty<Object>[] properties = RankingFilterFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(rankingFilterFragment, "this$0");
                View reset = rankingFilterFragment.getBinding().reset;
                Intrinsics.checkNotNullExpressionValue(reset, "binding.reset");
                Intrinsics.checkNotNullExpressionValue(items, "items");
                // Reset stays invisible while no filter has a value
                boolean nothingSelected = true;
                if (!items.isEmpty()) {
                    Iterator it = items.iterator();
                    while (it.hasNext()) {
                        String value = ((RankingFilterItem) it.next()).value;
                        // A filter counts as set only if its value is non-null and non-empty. The
                        // loop stops at the first one found.
                        if (value != null && value.length() != 0) {
                            nothingSelected = false;
                            break;
                        }
                    }
                }
                // INVISIBLE rather than GONE keeps the reset button's space in the layout while it
                // is hidden.
                reset.setVisibility(nothingSelected ? View.INVISIBLE : View.VISIBLE);
                ListAdapter adapter = rankingFilterFragment.adapter;
                if (adapter != null) {
                    // Without an adapter this branch throws after the reset visibility has already
                    // been updated.
                    adapter.submitList(items);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            case 23: {
                SavedEventsFragment savedEventsFragment = (SavedEventsFragment) this.fragment;
                List events = (List) obj;
                kotlin.reflect.KProperty<Object>[] properties = SavedEventsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(savedEventsFragment, "this$0");
                EventListAdapter eventListAdapter = savedEventsFragment.eventsAdapter;
                if (eventListAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(events, "it");
                    Object next = null;
                    Links links;
                    // Pagination is read the same way as in the events list: a non-null next link
                    // means more pages exist.
                    Pagination pagination = savedEventsFragment.getViewModel().pagination;
                    if (!(pagination == null || (links = pagination.links) == null)) {
                        next = links.next;
                    }
                    eventListAdapter.submitEvents(events, next != null);
                    View emptyState = savedEventsFragment.getBinding().emptyState;
                    Intrinsics.checkNotNullExpressionValue(emptyState, "binding.emptyState");
                    // The empty-state view is shown only when the saved list is empty. The adapter
                    // still receives the empty list, along with the more-pages flag.
                    emptyState.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("eventsAdapter");
                throw null;
            }
            case 24: {
                Fragment selfieFragment = (SelfieFragment) this.fragment;
                Uri uri = (Uri) obj;
                kotlin.reflect.KProperty<Object>[] properties = SelfieFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(selfieFragment, "this$0");
                // Builds a share chooser for the emitted image URI. The activity is required, so
                // this throws if the fragment is not attached.
                ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(selfieFragment.requireActivity());
                intentBuilder.setStream(uri);
                intentBuilder.setChooserTitle("Select app");
                intentBuilder.setType("image/*");
                // createChooserIntent wraps the share intent in a system chooser that carries the
                // given title.
                Intent chooserIntent = intentBuilder.createChooserIntent();
                Intrinsics.checkNotNullExpressionValue(chooserIntent, "IntentBuilder(requireAct\u2026   .createChooserIntent()");
                // The read-grant flag lets the chosen app open the URI without its own permission
                // to it.
                chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                selfieFragment.startActivity(chooserIntent);
                return;
            }
            case 25: {
                BottomSheetDialogFragment selfieActionBottomSheetFragment = (SelfieActionBottomSheetFragment) this.fragment;
                Boolean value = (Boolean) obj;
                kotlin.reflect.KProperty<Object>[] properties = SelfieActionBottomSheetFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(selfieActionBottomSheetFragment, "this$0");
                // Closes the sheet on any emission, ignoring the Boolean.
                selfieActionBottomSheetFragment.dismiss();
                return;
            }
            case 26: {
                SettingsEditProfileCountryFragment settingsEditProfileCountryFragment = (SettingsEditProfileCountryFragment) this.fragment;
                CountryItem countryItem = (CountryItem) obj;
                kotlin.reflect.KProperty<Object>[] properties = SettingsEditProfileCountryFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(settingsEditProfileCountryFragment, "this$0");
                // Shows the chosen country's name in the input field. A null item throws when its
                // name is read.
                settingsEditProfileCountryFragment.getBinding().countryInput.setText(countryItem.getName());
                return;
            }
            case 27: {
                SettingsEditProfileGenderFragment settingsEditProfileGenderFragment = (SettingsEditProfileGenderFragment) this.fragment;
                Boolean loading = (Boolean) obj;
                kotlin.reflect.KProperty<Object>[] properties = SettingsEditProfileGenderFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(settingsEditProfileGenderFragment, "this$0");
                View saveButton = settingsEditProfileGenderFragment.getBinding().saveButton;
                Intrinsics.checkNotNullExpressionValue(saveButton, "binding.saveButton");
                // The save button and the loader are always in opposite states. While loading,
                // only the loader shows, and afterwards only the save button. A null flag fails at
                // unboxing.
                saveButton.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                View loader = settingsEditProfileGenderFragment.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
                loader.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 28: {
                SettingsEditProfileNameFragment settingsEditProfileNameFragment = (SettingsEditProfileNameFragment) this.fragment;
                Integer error = (Integer) obj;
                kotlin.reflect.KProperty<Object>[] properties = SettingsEditProfileNameFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(settingsEditProfileNameFragment, "this$0");
                // The emitted Integer, which may be null, goes unchanged to the name input's
                // setError.
                settingsEditProfileNameFragment.getBinding().nameInput.setError(error);
                return;
            }
            // Catches every dispatchId other than 0 to 28. It therefore assumes the held fragment
            // is the password settings screen and throws ClassCastException otherwise.
            default: {
                SettingsEditProfilePasswordFragment settingsEditProfilePasswordFragment = (SettingsEditProfilePasswordFragment) this.fragment;
                Integer error = (Integer) obj;
                kotlin.reflect.KProperty<Object>[] properties = SettingsEditProfilePasswordFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(settingsEditProfilePasswordFragment, "this$0");
                // As with the name field, the emitted Integer is passed to the password input's
                // setError as it is.
                settingsEditProfilePasswordFragment.getBinding().passwordInput.setError(error);
                return;
            }
        }
    }
}

/*
 * Routes each LiveData emission to one of many screen reactions. An instance pairs a handler
 * number with the object that handler works on, and onChanged switches on that number, casts the
 * receiver and applies the value. Most handlers push the value into a fragment's views or navigate
 * away; a few act on view models to reload a ranking, run a search or adjust a saved count. Each
 * case casts the emitted value to its own type, so the observed LiveData must emit that type.
 * Several handlers need fragment fields such as adapters and animations to be set before the first
 * emission.
 */
package androidx.lifecycle;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;

import callbacks.ValueCallback;
import app.coroutines.CoroutineLauncher;
import app.profile.ActionProfileToProfileStartNumberBottomSheetFragment;
import app.events.list.EventListAdapter;
import app.features.FeatureFlags;
import ui.layout.CountryItemBinding;
import layout.ProfileSetupNotificationsBinding;
import androidx.navigation.NavController;
import app.participants.ParticipantAdapter;
import app.profile.setup.NotificationsToggleBinder;
import app.splits.SplitsAdapter;
import tasks.SplitsRunnable;
import app.event2.ActiveEventManager;
import app.features.FeatureGate;

import events.tracx.cyclehartstichting.R;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupNotificationsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsViewModel;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.global.Feature;

public final class ScreenObserver implements Observer {
    /**
     * Selects the handler. Values 0 to 28 have their own case, and any other value, negatives
     * included, reaches the default branch.
     */
    public final int index;
    /**
     * The object the chosen handler casts and acts on: a fragment, a view model or, for index 0, a
     * ValueCallback. A type that does not match the index is not caught at construction; it fails
     * with ClassCastException at the first emission.
     */
    public final Object receiver;

    /**
     * The index and receiver never change after construction, so one instance always runs the same
     * handler on the same object.
     */
    public ScreenObserver(Object obj, int i) {
        // The constructor takes the receiver first and the index second, the reverse of the field
        // order, so call sites must pass them in that order.
        this.index = i;
        this.receiver = obj;
    }

    // The index picks which screen's observer body runs for the receiver.
    @Override
    public final void onChanged(Object obj) {
        // index picks which screen's handler runs, and receiver must be the object that handler
        // casts it to. An index without its own case falls to the timetable handler, so receiver
        // must then be a TimetableFragment.
        switch (this.index) {
            // The value goes to the callback unchanged, with no cast or null check, so null
            // emissions reach accept as well.
            case 0:
                ((ValueCallback) this.receiver).accept(obj);
                return;
            case 1:
                KProperty<Object>[] eventFilterProperties = EventFilterBottomSheetFragment.bindingDelegates;
                // Fails with Kotlin's not-null error if the receiver is null. The same guard opens
                // most cases below, right after the receiver is cast.
                Intrinsics.checkNotNullParameter((EventFilterBottomSheetFragment) this.receiver, "this$0");
                ((EventFilterBottomSheetFragment) this.receiver).getNavController().navigateUp();
                return;
            // The filter sheet navigates up on every emission, whatever the value. The value
            // itself is never read.
            case 2:
                KProperty<Object>[] searchEventsProperties = SearchEventsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((SearchEventsFragment) this.receiver, "this$0");
                EventListAdapter eventListAdapter = ((SearchEventsFragment) this.receiver).searchAdapter;
                // Without an adapter the update is dropped. This differs from case 7, where a
                // missing adapter throws.
                if (eventListAdapter != null) {
                    List list = (List) obj;
                    // The adapter test above runs first, so with no adapter even a null list is
                    // dropped silently. With an adapter, a null list fails this check before
                    // anything is submitted.
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    // hasMore starts false and is set only from hasNext, so both end with the same
                    // value.
                    boolean hasMore = false;
                    // There are more pages only when the pagination, its links and the next link
                    // are all present. A null anywhere along that chain means the list ends after
                    // the items submitted here.
                    boolean hasNext = (((SearchEventsFragment) this.receiver).getViewModel().pagination == null || ((SearchEventsFragment) this.receiver).getViewModel().pagination.links == null || ((SearchEventsFragment) this.receiver).getViewModel().pagination.links.next == null) ? false : true;
                    if (hasNext) {
                        hasMore = true;
                    }
                    // Pagination is read when the list arrives, not when it was loaded. Example:
                    // with pagination.links.next present, submitEvents gets the list and true;
                    // with pagination null, it gets false.
                    eventListAdapter.submitEvents(list, hasMore);
                    return;
                }
                return;
            case 3:
                KProperty<Object>[] followingProperties = FollowingFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((FollowingFragment) this.receiver, "this$0");
                ((FollowingFragment) this.receiver).getBinding().swipeRefreshLayout.setRefreshing(((Boolean) obj).booleanValue());
                return;
            case 4:
                KProperty<Object>[] participantDetailProperties = ParticipantDetailBottomSheetFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter((ParticipantDetailBottomSheetFragment) this.receiver, "this$0");
                // The emitted value is ignored, so every emission starts this navigation. The
                // start number comes from the view model's current selection, not from the value.
                NavController navController = ((ParticipantDetailBottomSheetFragment) this.receiver).getNavController();
                Participant participant = (Participant) ((ParticipantDetailBottomSheetFragment) this.receiver).getViewModel().selectedParticipant.getValue();
                // A missing selected participant passes a null start number to the start-number
                // destination instead of cancelling navigation.
                CoroutineLauncher.navigate(navController, new ActionProfileToProfileStartNumberBottomSheetFragment(participant != null ? participant.startNumber : null));
                return;
            case 5:
                ParticipantDetailAfterFragment participantDetailAfterFragment = (ParticipantDetailAfterFragment) this.receiver;
                List splits = (List) obj;
                ParticipantDetailAfterFragment.Companion afterCompanion = ParticipantDetailAfterFragment.Companion;
                Intrinsics.checkNotNullParameter(participantDetailAfterFragment, "this$0");
                // sectionAdapter is used without a null check, so an unset adapter throws
                // NullPointerException at submitSplits.
                SplitsAdapter splitsAdapter = ((ParticipantDetailAfterFragment) this.receiver).sectionAdapter;
                // A null splits list fails this check, named "splits", before the adapter is
                // touched.
                Intrinsics.checkNotNullExpressionValue(splits, "splits");
                // The splits list is handed to the adapter and, with this fragment, to the
                // runnable it is given.
                splitsAdapter.submitSplits(splits, new SplitsRunnable((ParticipantDetailAfterFragment) this.receiver, splits, 4));
                return;
            case 6:
                KProperty<Object>[] findParticipantsProperties = FindParticipantsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((FindParticipantsFragment) this.receiver, "this$0");
                ((FindParticipantsFragment) this.receiver).getBinding().swipeRefreshLayout.setRefreshing(((Boolean) obj).booleanValue());
                return;
            case 7:
                KProperty<Object>[] searchParticipantsProperties = SearchParticipantsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((SearchParticipantsFragment) this.receiver, "this$0");
                ParticipantAdapter participantAdapter = ((SearchParticipantsFragment) this.receiver).adapter;
                // Reading the adapter before it is set fails with the same uninitialized-property
                // error Kotlin raises for lateinit.
                if (participantAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                List participants = (List) obj;
                // This check comes after the adapter check, so an unset adapter is reported before
                // a null participant list.
                Intrinsics.checkNotNullExpressionValue(participants, "it");
                // More pages are reported with the same next-link test as case 2. The trailing 4
                // and null are passed to submitParticipants$default.
                ParticipantAdapter.submitParticipants$default(participantAdapter, participants, (((SearchParticipantsFragment) this.receiver).getViewModel().pagination == null || ((SearchParticipantsFragment) this.receiver).getViewModel().pagination.links == null || ((SearchParticipantsFragment) this.receiver).getViewModel().pagination.links.next == null) ? false : true, null, 4);
                return;
            case 8:
                KProperty<Object>[] followPinCodeProperties = FollowPinCodeFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((FollowPinCodeFragment) this.receiver, "this$0");
                View view = ((FollowPinCodeFragment) this.receiver).getBinding().loadingOverlay;
                Intrinsics.checkNotNullExpressionValue(view, "binding.loadingOverlay");
                // A null value throws on unboxing instead of hiding the overlay.
                boolean loading = ((Boolean) obj).booleanValue();
                // 0 and 8 are View.VISIBLE and View.GONE, so the overlay is shown only while
                // loading is true.
                view.setVisibility(loading ? View.VISIBLE : View.GONE);
                return;
            case 9:
                KProperty<Object>[] eventProfileProperties = EventProfileFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((EventProfileFragment) this.receiver, "this$0");
                ((EventProfileFragment) this.receiver).getBinding().swipeRefreshLayout.setRefreshing(((Boolean) obj).booleanValue());
                return;
            case 10:
                KProperty<Object>[] globalProfileProperties = GlobalProfileFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((GlobalProfileFragment) this.receiver, "this$0");
                View eventsRecycler = ((GlobalProfileFragment) this.receiver).getBinding().eventsRecycler;
                Intrinsics.checkNotNullExpressionValue(eventsRecycler, "binding.eventsRecycler");
                // The list is checked only after the recycler is fetched but before any visibility
                // change, so a null list leaves both views as they were.
                List profileEvents = (List) obj;
                Intrinsics.checkNotNullExpressionValue(profileEvents, "it");
                // The recycler and the empty card are toggled in opposite ways, so exactly one of
                // them is visible: the list when it has events, the card when it is empty.
                eventsRecycler.setVisibility(!profileEvents.isEmpty() ? View.VISIBLE : View.GONE);
                ListAdapter eventsAdapter = ((GlobalProfileFragment) this.receiver).adapter;
                // Throws NullPointerException if the adapter was never set, after the recycler's
                // visibility has already changed.
                Objects.requireNonNull(eventsAdapter);
                // The list goes to the adapter even when it is empty, so any previous items are
                // cleared.
                eventsAdapter.submitList(profileEvents);
                View root = (CardView) ((GlobalProfileFragment) this.receiver).getBinding().eventsEmpty.root;
                Intrinsics.checkNotNullExpressionValue(root, "binding.eventsEmpty.root");
                // Example: an empty list leaves the recycler GONE and the card VISIBLE, while a
                // list of two events gives the recycler VISIBLE and the card GONE.
                root.setVisibility(!profileEvents.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            case 11:
                ProfileSetupImageFragment.Companion imageCompanion = ProfileSetupImageFragment.Companion;
                Intrinsics.checkNotNullParameter((ProfileSetupImageFragment) this.receiver, "this$0");
                ((ProfileSetupImageFragment) this.receiver).getSetupViewModel().submit(((ProfileSetupImageFragment) this.receiver).isLastPage());
                return;
            case 12:
                ProfileSetupNotificationsFragment.Companion notificationsCompanion = ProfileSetupNotificationsFragment.Companion;
                Intrinsics.checkNotNullParameter((ProfileSetupNotificationsFragment) this.receiver, "this$0");
                // The value maps notification kinds to enabled flags. Only the "general" key is
                // read here; the whole map also goes to NotificationsToggleBinder below.
                Map map = (Map) obj;
                // generalUpdates and updates inside the nested notifications layout are both
                // treated as CountryItemBinding rows.
                ProfileSetupNotificationsBinding binding = ((ProfileSetupNotificationsFragment) this.receiver).getBinding().notifications;
                CountryItemBinding countryItemBinding = (CountryItemBinding) binding.generalUpdates;
                Intrinsics.checkNotNullExpressionValue(countryItemBinding, "generalUpdates");
                // The live-tracking flag is read again on each emission and passed to the general
                // toggle. Example: a map holding general=false binds that toggle off, and an empty
                // map binds it on, though the block is then hidden below.
                boolean isEnabled = FeatureFlags.INSTANCE.isEnabled(Feature.LIVE_TRACKING);
                // A missing "general" entry counts as enabled, so the toggle defaults to on.
                Boolean bool = (Boolean) map.get("general");
                ((ProfileSetupNotificationsFragment) this.receiver).bindToggle(countryItemBinding, R.string.settings_general_updates, isEnabled, bool != null ? bool.booleanValue() : true);
                // The updates toggle is bound through observeFeatures for LIVE_TRACKING, not
                // directly, so it follows that feature's state.
                FeatureGate.bind(((CountryItemBinding) binding.updates).getRoot(), new Feature[]{Feature.LIVE_TRACKING}, true, new NotificationsToggleBinder((ProfileSetupNotificationsFragment) this.receiver, binding, map));
                // Visibility is set last, after both toggles are bound, and depends only on
                // whether the map has entries.
                View notificationsRoot = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(notificationsRoot, "root");
                // An empty map hides the whole notifications block, though the toggles above are
                // still bound.
                notificationsRoot.setVisibility(map.isEmpty() ? View.GONE : View.VISIBLE);
                return;
            case 13:
                ProfileSetupStartNumberFragment.Companion startNumberCompanion = ProfileSetupStartNumberFragment.Companion;
                Intrinsics.checkNotNullParameter((ProfileSetupStartNumberFragment) this.receiver, "this$0");
                // The value is ignored; each emission replays the animation on the start-number
                // card.
                View card = (CardView) ((ProfileSetupStartNumberFragment) this.receiver).getBinding().startNumberLayout.card;
                Animation setupAnimation = ((ProfileSetupStartNumberFragment) this.receiver).animation;
                // Reading the animation before it is set throws instead of starting a null
                // animation.
                if (setupAnimation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animation");
                    throw null;
                }
                card.startAnimation(setupAnimation);
                return;
            case 14:
                ProfileStartNumberBottomSheetFragment profileStartNumberBottomSheetFragment = (ProfileStartNumberBottomSheetFragment) this.receiver;
                // A null value fails the "it" check, so the button text changes only for a real
                // true or false.
                Boolean done = (Boolean) obj;
                KProperty<Object>[] profileStartNumberProperties = ProfileStartNumberBottomSheetFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(profileStartNumberBottomSheetFragment, "this$0");
                // The action button takes a string resource id in setText, chosen from the two ids
                // below.
                EventButton eventButton = ((ProfileStartNumberBottomSheetFragment) this.receiver).getBinding().actionButton;
                Intrinsics.checkNotNullExpressionValue(done, "it");
                // A true value switches the action button to the finish text. Otherwise it keeps
                // asking the user to connect.
                eventButton.setText(done.booleanValue() ? R.string.general_finish : R.string.profile_setup_start_number_connect);
                return;
            case 15:
                // Here the receiver is the ranking view model itself, and the emitted value is the
                // chosen filter.
                RankingViewModel rankingViewModel = (RankingViewModel) this.receiver;
                RankingFilter rankingFilter = (RankingFilter) obj;
                Intrinsics.checkNotNullParameter(rankingViewModel, "this$0");
                // A null filter is ignored. A reload happens only while the current ranking exists
                // and is enabled.
                if (rankingFilter != null) {
                    Ranking ranking = (Ranking) rankingViewModel.rankingLiveData.getValue();
                    // A ranking with no value yet counts as not enabled, so the filter is dropped
                    // without a reload.
                    boolean rankingEnabled = ranking != null && ranking.enabled;
                    if (rankingEnabled) {
                        Race race = (Race) rankingViewModel.raceLiveData.getValue();
                        // -1 stands in for a race or ranking that has no value yet, so load()
                        // still receives both ids.
                        long rankingId = -1;
                        // Example: with race 12 loaded and ranking 5 enabled, this calls load(12,
                        // 5, filter.sort); with no race yet, it calls load(-1, 5, filter.sort).
                        long raceId = race != null ? race.id : -1;
                        Ranking currentRanking = (Ranking) rankingViewModel.rankingLiveData.getValue();
                        if (currentRanking != null) {
                            rankingId = currentRanking.id;
                        }
                        // Only the filter's sort field is passed on to load.
                        rankingViewModel.load(raceId, rankingId, rankingFilter.sort);
                        return;
                    }
                    return;
                }
                return;
            case 16:
                KProperty<Object>[] searchRankingProperties = SearchRankingFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((SearchRankingFragment) this.receiver, "this$0");
                ((SearchRankingFragment) this.receiver).getBinding().swipeRefreshLayout.setRefreshing(((Boolean) obj).booleanValue());
                return;
            case 17:
                SearchRankingViewModel searchRankingViewModel = (SearchRankingViewModel) this.receiver;
                // The emitted value is the query text, and it may be null.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(searchRankingViewModel, "this$0");
                // A null or empty query runs search(null, false) to restore the unfiltered result.
                // Queries of one or two characters are ignored, so a search starts only from three
                // characters. For example, "ab" does nothing and "abc" searches.
                boolean queryEmpty = str == null || str.length() == 0;
                // Null and the empty string take the same branch, so clearing the field resets the
                // search even though an empty query is shorter than three characters.
                if (queryEmpty) {
                    searchRankingViewModel.search(null, false);
                    return;
                } else if (str.length() >= 3) {
                    // Both search calls pass false as the second argument.
                    searchRankingViewModel.search(str, false);
                    return;
                } else {
                    return;
                }
            case 18:
                KProperty<Object>[] savedEventsProperties = SavedEventsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((SavedEventsFragment) this.receiver, "this$0");
                // The emitted event's favorite flag decides whether the count goes up or down.
                SavedEventsViewModel viewModel = ((SavedEventsFragment) this.receiver).getViewModel();
                Event event = (Event) obj;
                Intrinsics.checkNotNullExpressionValue(event, "event");
                Objects.requireNonNull(viewModel);
                // setValue below requires the main thread, which LiveData observers are called on.
                MutableLiveData<Integer> countLiveData = viewModel.count;
                int newCount;
                // Each favorite change moves the saved count by one: plus one when the event
                // became a favorite, minus one when it was removed. A count that has no value yet
                // counts as 0, so an unfavorite on an empty count stores -1. The count is never
                // bounded below at zero.
                if (event.isFavorite) {
                    Integer value = countLiveData.getValue();
                    if (value == null) {
                        value = 0;
                    }
                    // Example: a count of 3 becomes 4 for a newly favorited event, and 2 for an
                    // event that is no longer a favorite.
                    newCount = value.intValue() + 1;
                } else {
                    Integer currentCount = countLiveData.getValue();
                    if (currentCount == null) {
                        currentCount = 0;
                    }
                    newCount = currentCount.intValue() - 1;
                }
                countLiveData.setValue(Integer.valueOf(newCount));
                return;
            case 19:
                KProperty<Object>[] settingsProperties = SettingsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((SettingsFragment) this.receiver, "this$0");
                View settingsOverlay = ((SettingsFragment) this.receiver).getBinding().loadingOverlay;
                Intrinsics.checkNotNullExpressionValue(settingsOverlay, "binding.loadingOverlay");
                // Follows the same loading-overlay rule as case 8, on the settings screen. A null
                // value throws on unboxing.
                boolean show = ((Boolean) obj).booleanValue();
                settingsOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            case 20:
                KProperty<Object>[] countryProperties = SettingsEditProfileCountryFragment.bindingProperties;
                // The country screen navigates up on every emission, and the value is not read.
                Intrinsics.checkNotNullParameter((SettingsEditProfileCountryFragment) this.receiver, "this$0");
                ((SettingsEditProfileCountryFragment) this.receiver).getNavController().navigateUp();
                return;
            case 21:
                KProperty<Object>[] dateOfBirthProperties = SettingsEditProfileDateOfBirthFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((SettingsEditProfileDateOfBirthFragment) this.receiver, "this$0");
                String dateOfBirth = (String) obj;
                if (dateOfBirth == null) {
                    // A null date of birth clears the input instead of leaving the previous text.
                    dateOfBirth = "";
                }
                ((SettingsEditProfileDateOfBirthFragment) this.receiver).getBinding().input.setText(dateOfBirth);
                return;
            case 22:
                KProperty<Object>[] emailProperties = SettingsEditProfileEmailFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((SettingsEditProfileEmailFragment) this.receiver, "this$0");
                View saveButton = ((SettingsEditProfileEmailFragment) this.receiver).getBinding().saveButton;
                Intrinsics.checkNotNullExpressionValue(saveButton, "binding.saveButton");
                // The value is unboxed here and again for the loader below. Both reads give the
                // same result for one emission.
                boolean saving = ((Boolean) obj).booleanValue();
                // While saving, the save button is hidden and the loader is shown. The two are
                // always set to opposite states.
                saveButton.setVisibility(!saving ? View.VISIBLE : View.GONE);
                View loader = ((SettingsEditProfileEmailFragment) this.receiver).getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
                loader.setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 23:
                KProperty<Object>[] genderProperties = SettingsEditProfileGenderFragment.bindingProperties;
                // The Integer value goes straight to setError, so a null value is passed to
                // setError unchanged.
                Intrinsics.checkNotNullParameter((SettingsEditProfileGenderFragment) this.receiver, "this$0");
                ((SettingsEditProfileGenderFragment) this.receiver).getBinding().input.setError((Integer) obj);
                return;
            case 24:
                KProperty<Object>[] passwordProperties = SettingsEditProfilePasswordFragment.delegatedProperties;
                // This screen gets its nav controller through the navController holder's
                // getValue() and a cast, not through a getter.
                Intrinsics.checkNotNullParameter((SettingsEditProfilePasswordFragment) this.receiver, "this$0");
                ((NavController) ((SettingsEditProfilePasswordFragment) this.receiver).navController.getValue()).navigateUp();
                return;
            case 25:
                KProperty<Object>[] roleProperties = SettingsEditProfileRoleFragment.bindingProperties;
                // The role screen navigates up on every emission, and the value is not read.
                Intrinsics.checkNotNullParameter((SettingsEditProfileRoleFragment) this.receiver, "this$0");
                ((SettingsEditProfileRoleFragment) this.receiver).getNavController().navigateUp();
                return;
            case 26:
                KProperty<Object>[] startNumberProperties = SettingsEditProfileStartNumberFragment.bindingProperties;
                Intrinsics.checkNotNullParameter((SettingsEditProfileStartNumberFragment) this.receiver, "this$0");
                // Each state rewrites the title, the description and the status icon together, so
                // no text from a previous state is left on screen. Idle clears the title with an
                // empty string instead of a resource. A state that matches none of these checks
                // leaves the screen untouched.
                if (obj instanceof ProfileStartNumberViewModel.State.Idle) {
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().title.setText("");
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    // Idle is the only handled state that leaves the view model untouched. It
                    // neither calls setLoading nor reset.
                    ImageView imageView = ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.statusIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView, "binding.startNumberLayout.statusIcon");
                    imageView.setVisibility(View.GONE);
                } else if (obj instanceof ProfileStartNumberViewModel.State.Unlinked) {
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getViewModel().setLoading(true);
                } else if (obj instanceof ProfileStartNumberViewModel.State.Error) {
                    // For codes 409 and 422, reset() runs before setLoading(true), so the loading
                    // flag is set after the view model is reset.
                    int code = ((ProfileStartNumberViewModel.State.Error) obj).code;
                    // Error code 409 shows the "already claimed" texts and 422 the "invalid"
                    // texts. Both hide the status icon and call reset(). Any other code changes
                    // neither the title nor the description. Every Error still reaches
                    // setLoading(true) below.
                    if (code != 409) {
                        if (code == 422) {
                            ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                            ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.description.setText(R.string.profile_start_number_description);
                            ImageView invalidIcon = ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.statusIcon;
                            Intrinsics.checkNotNullExpressionValue(invalidIcon, "binding.startNumberLayout.statusIcon");
                            invalidIcon.setVisibility(View.GONE);
                            ((SettingsEditProfileStartNumberFragment) this.receiver).getViewModel().reset();
                        }
                    } else {
                        ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                        ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_already_claimed_description);
                        ImageView claimedIcon = ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.statusIcon;
                        Intrinsics.checkNotNullExpressionValue(claimedIcon, "binding.startNumberLayout.statusIcon");
                        claimedIcon.setVisibility(View.GONE);
                        ((SettingsEditProfileStartNumberFragment) this.receiver).getViewModel().reset();
                    }
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getViewModel().setLoading(true);
                } else if (obj instanceof ProfileStartNumberViewModel.State.NotValidated) {
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.description.setText(R.string.profile_setup_start_number_not_validated_description);
                    // NotValidated and Connected are the only states that show the icon. Each sets
                    // its own drawable and tint before making it visible.
                    ImageView notValidatedIcon = ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.statusIcon;
                    notValidatedIcon.setImageResource(R.drawable.ic_question_circle);
                    // The tint is the active event's primary color, while Connected uses the
                    // secondary color.
                    notValidatedIcon.setImageTintList(ActiveEventManager.INSTANCE.getPrimaryColorStateList());
                    notValidatedIcon.setVisibility(View.VISIBLE);
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getViewModel().setLoading(true);
                } else if (obj instanceof ProfileStartNumberViewModel.State.Connected) {
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                    // The description is built with getString and two format arguments: the race
                    // name and the race display name. Example: a participant with no race gives
                    // getString(res, "", "").
                    SettingsEditProfileStartNumberFragment settingsEditProfileStartNumberFragment = (SettingsEditProfileStartNumberFragment) this.receiver;
                    int descriptionRes = R.string.profile_setup_start_number_connected_description;
                    Object[] objArr = new Object[2];
                    Race connectedRace = ((ProfileStartNumberViewModel.State.Connected) obj).participant.race;
                    String raceName;
                    // A missing race or a null race name becomes an empty string, so the format
                    // arguments are never null. The display name falls back to an empty string in
                    // the same way.
                    if (connectedRace == null || (raceName = connectedRace.name) == null) {
                        raceName = "";
                    }
                    objArr[0] = raceName;
                    objArr[1] = connectedRace != null ? connectedRace.getDisplayName() : "";
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.description.setText(settingsEditProfileStartNumberFragment.getString(descriptionRes, objArr));
                    ImageView connectedIcon = ((SettingsEditProfileStartNumberFragment) this.receiver).getBinding().startNumberLayout.statusIcon;
                    connectedIcon.setImageResource(R.drawable.ic_check_circle);
                    // Connected shows a check-circle icon tinted with the active event's secondary
                    // color.
                    connectedIcon.setImageTintList(ActiveEventManager.INSTANCE.getSecondaryColorStateList());
                    connectedIcon.setVisibility(View.VISIBLE);
                    ((SettingsEditProfileStartNumberFragment) this.receiver).getViewModel().setLoading(true);
                    MainViewModel mainViewModel = ((SettingsEditProfileStartNumberFragment) this.receiver).getMainViewModel();
                    Participant connectedParticipant = ((ProfileStartNumberViewModel.State.Connected) obj).participant;
                    // These two checks run before publishing, so a null view model or participant
                    // fails instead of posting null.
                    Objects.requireNonNull(mainViewModel);
                    Intrinsics.checkNotNullParameter(connectedParticipant, "participant");
                    // Publishing the connected participant on the shared main view model makes
                    // other screens that observe followedParticipantMutable see it as followed.
                    // This happens only for Connected, after the texts and icon are set.
                    mainViewModel.followedParticipantMutable.setValue(connectedParticipant);
                    return;
                }
                return;
            case 27:
                KProperty<Object>[] pinCodeProperties = SettingsPinCodeFragment.propertyDelegates;
                Intrinsics.checkNotNullParameter((SettingsPinCodeFragment) this.receiver, "this$0");
                // The value is ignored; each emission replays the animation on the pin indicator's
                // root.
                View pinCodeRoot = ((SettingsPinCodeFragment) this.receiver).getBinding().indicator.getRoot();
                Animation pinAnimation = ((SettingsPinCodeFragment) this.receiver).getShakeAnimation();
                // Same rule as case 13: the pin layout animation must be set before this observer
                // fires.
                if (pinAnimation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animation");
                    throw null;
                }
                pinCodeRoot.startAnimation(pinAnimation);
                return;
            case 28:
                KProperty<Object>[] shareResultProperties = ShareResultFragment.bindingProperties;
                // The value is not read, so every emission starts this navigation.
                Intrinsics.checkNotNullParameter((ShareResultFragment) this.receiver, "this$0");
                // The click opens the selfie profile sheet through the fragment's navigator.
                CoroutineLauncher.navigate(R.id.action_global_selfieCreateProfileBottomSheetFragment, ((ShareResultFragment) this.receiver).getNavController());
                return;
            default:
                // The receiver is cast before the null check, so a receiver of the wrong type
                // fails with ClassCastException rather than the not-null error.
                Intrinsics.checkNotNullParameter((TimetableFragment) this.receiver, "this$0");
                View timetableOverlay = ((TimetableFragment) this.receiver).getBinding().loadingOverlay;
                Intrinsics.checkNotNullExpressionValue(timetableOverlay, "binding.loadingOverlay");
                // Unboxing a null value here fails the not-null check named "loading" instead of
                // hiding the overlay.
                Boolean timetableLoading = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(timetableLoading, "loading");
                // Example: true shows the timetable overlay, and false hides it with GONE, which
                // also frees its layout space.
                timetableOverlay.setVisibility(timetableLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }
}

/*
 * Turns LiveData emissions into view or view-model updates for many screens through a single
 * Observer class. Each instance pairs an integer selector with the object it acts on. onChanged
 * switches on that selector, casts the target and the emitted value to the types the chosen branch
 * expects, and then updates views, adapters, navigation or view-model state. Branches 0 to 28 each
 * handle one kind of target, and the default branch handles every other selector. The casts are
 * unchecked, so the selector, the target and the LiveData value type must agree when an instance
 * is registered, or the first emission throws ClassCastException.
 */
package app.observers3;

import android.content.res.Resources;
import androidx.lifecycle.ViewModelKt;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.callbacks.SplitsSubmitRunnable;
import app.clicks2.FilterStateUpdate;
import app.event2.ActiveEventManager;
import app.participants.ParticipantAdapter;
import app.pincode.VerifyPinCodeJob;
import app.profile.setup.ProfileSetupPagerAdapter;
import app.race.display.EventFilterState;
import app.race.display.ParticipantStatsKt;
import app.splits.SplitsAdapter;
import app.collections.CollectionUtils;

import events.tracx.cyclehartstichting.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.components.EventProfileStateButton;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.ExploreHeaderComponent;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.feature.circuit_breaker.CircuitBreakerDialogFragment;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.notifications.NotificationsFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.program.ProgramBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.shared.data.model.Links;
import nu.veldezo.shared.data.model.Pagination;

import app.coroutines.CoroutineLauncher;

import kotlin.Pair;

import kotlinx.coroutines.Job;

import ranking.RankingUpdateJob;

import kotlin.reflect.KProperty;

/**
 * Holds no mutable state of its own. Every effect of an emission lands on the target or on objects
 * reached through it, such as bindings, adapters and view models, so instances can be created
 * freely.
 */
public final class ViewStateObserver implements Observer {
    /**
     * Chooses the branch of onChanged. Values 0 to 28 pick a specific handler; any other value,
     * including a negative one, falls to the default branch, which expects a
     * SettingsEditProfileCountryFragment target.
     */
    public final int observerType;
    /**
     * The fragment or view model that the selected branch casts to and updates. Its runtime type
     * must match the branch chosen by observerType, or the cast throws.
     */
    public final Object target;

    /**
     * Runs once per LiveData emission, on the main thread as LiveData delivers to observers.
     * Branches that unbox a Boolean or Integer, or read a String's length, need a non-null value;
     * the others either accept null or pass it on to a view.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Used only by the branch for selector 28, which holds the overlay visibility it computes
        // there.
        int viewVisibility;
        // Used by selector 15 to record whether the current pin dot index lies inside the entered
        // pin length.
        boolean z;
        int visibility = this.observerType;
        // z2 starts true and is shared as a flag by selectors 14, 15 and 19, which clear it under
        // their own conditions. Each call starts with a fresh value, so no flag carries over
        // between emissions.
        boolean z2 = true;
        // i starts at zero. Selector 15 uses it as the dot index, and selector 19 uses it as a
        // visibility constant, where 0 is View.VISIBLE.
        int i = 0;
        switch (visibility) {
            case 0:
                // Puts the emitted string into the dialog's message view. TextView.setText shows
                // null as empty text, so a null message clears the view.
                CircuitBreakerDialogFragment this$0 = (CircuitBreakerDialogFragment) this.target;
                String str = (String) value;
                KProperty<Object>[] kPropertyArr0 = CircuitBreakerDialogFragment.bindingProperties;
                // Kotlin null check on the captured target; a null target fails here, before any
                // view is touched.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getBinding().messageText.setText(str);
                return;
            case 1:
                EmailValidationFragment this$02 = (EmailValidationFragment) this.target;
                Boolean bool = (Boolean) value;
                KProperty<Object>[] kPropertyArr = EmailValidationFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                View loader = this$02.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader, "binding.loader");
                Intrinsics.checkNotNullExpressionValue(bool, "loading");
                // While loading, the spinner shows and both buttons become INVISIBLE rather than
                // GONE. They keep their layout space, so the screen does not shift when loading
                // starts or ends.
                loader.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                View confirmButton = this$02.getBinding().confirmButton;
                Intrinsics.checkNotNullExpressionValue(confirmButton, "binding.confirmButton");
                confirmButton.setVisibility(bool.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                View resendButton = this$02.getBinding().resendButton;
                Intrinsics.checkNotNullExpressionValue(resendButton, "binding.resendButton");
                resendButton.setVisibility(bool.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                return;
            case 2:
                EventDetailBottomSheetFragment this$03 = (EventDetailBottomSheetFragment) this.target;
                List<Participant> list = (List) value;
                KProperty<Object>[] kPropertyArr2 = EventDetailBottomSheetFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "participants");
                View followingHeader = this$03.getBinding().followingHeader;
                Intrinsics.checkNotNullExpressionValue(followingHeader, "binding.followingHeader");
                // An empty list hides the header, the recycler and the divider together, and any
                // non-empty list shows all three. The section therefore appears and disappears as
                // one block.
                followingHeader.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
                View followingRecycler = this$03.getBinding().followingRecycler;
                Intrinsics.checkNotNullExpressionValue(followingRecycler, "binding.followingRecycler");
                followingRecycler.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
                View followingDivider = this$03.getBinding().followingDivider;
                Intrinsics.checkNotNullExpressionValue(followingDivider, "binding.followingDivider");
                followingDivider.setVisibility(!list.isEmpty() ? View.VISIBLE : View.GONE);
                // followingAdapter must be set before the first emission. Reading it while unset
                // throws an UninitializedPropertyAccessException instead of skipping the update.
                ParticipantAdapter participantAdapter = this$03.followingAdapter;
                if (participantAdapter != null) {
                    ParticipantAdapter.submitParticipants$default(participantAdapter, list, false, null, 6);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("followingAdapter");
                    // Cannot be reached, because the call above always throws. It ends this path
                    // for Java's flow analysis.
                    throw null;
                }
            case 3:
                EventsFilterMapFragment this$04 = (EventsFilterMapFragment) this.target;
                Event event = (Event) value;
                KProperty<Object>[] kPropertyArr3 = EventsFilterMapFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Replaces one event inside the map filter's event list with the freshly emitted
                // version of that event.
                EventsFilterMapViewModel filterViewModel = this$04.getFilterViewModel();
                Intrinsics.checkNotNullExpressionValue(event, "it");
                Objects.requireNonNull(filterViewModel);
                List<Event> currentEvents = filterViewModel.events.getValue();
                // Works on a new mutable copy, or on an empty list when the LiveData has no value
                // yet, so the list the LiveData currently holds is never changed in place.
                List<Event> value2 = currentEvents != null ? CollectionsKt.toMutableList(currentEvents) : new ArrayList<>();
                Iterator<Event> it = value2.iterator();
                int i2 = 0;
                // Linear search for the first event whose id equals the emitted event's id. i2
                // ends as that index, or -1 when none matches. Example: ids [5, 9, 12] and emitted
                // id 9 stop the loop with i2 = 1.
                while (true) {
                    if (!it.hasNext()) {
                        i2 = -1;
                        break;
                    } else if (it.next().id == event.id) {
                        break;
                    } else {
                        i2++;
                    }
                }
                // An event not already in the list is dropped, not appended, and no new value is
                // posted. An empty or unset list therefore never changes here.
                if (i2 == -1) {
                    return;
                }
                value2.set(i2, event);
                // Posting the copied list as a new value notifies the events observers with the
                // replaced entry at its old position.
                filterViewModel.events.setValue(value2);
                return;
            case 4:
                // Hands the view model's own scope and a FilterStateUpdate built from the emitted
                // filter state to CoroutineLauncher.launch. The filter update then runs tied to
                // that view model rather than to the fragment.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope((EventsFilterMapViewModel) this.target), null, new FilterStateUpdate((EventsFilterMapViewModel) this.target, (EventFilterState) value, null), 3);
                return;
            case 5:
                EventFilterBottomSheetFragment this$05 = (EventFilterBottomSheetFragment) this.target;
                Boolean bool2 = (Boolean) value;
                KProperty<Object>[] kPropertyArr4 = EventFilterBottomSheetFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // Any emission, true or false, closes the filter sheet by popping the navigation
                // back stack. The emitted value is never read.
                this$05.getNavController().popBackStack();
                return;
            case 6:
                EventsListFragment this$06 = (EventsListFragment) this.target;
                Boolean bool3 = (Boolean) value;
                KProperty<Object>[] kPropertyArr5 = EventsListFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = this$06.getBinding().swipeRefresh;
                Intrinsics.checkNotNullExpressionValue(bool3, "it");
                // Mirrors the loading flag onto the pull-to-refresh indicator, so it spins only
                // while the flag is true.
                swipeRefreshLayout.setRefreshing(bool3.booleanValue());
                return;
            case 7:
                ExploreFragment this$07 = (ExploreFragment) this.target;
                ExploreHeaderComponent exploreHeaderComponent = (ExploreHeaderComponent) value;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                ListAdapter listAdapter = this$07.headerAdapter;
                if (listAdapter != null) {
                    // Turns the header component into list items with CollectionUtils.toItems and
                    // replaces the header adapter's whole list. headerAdapter must be initialised
                    // before the first emission.
                    listAdapter.submitList(CollectionUtils.toItems(exploreHeaderComponent));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                    throw null;
                }
            case 8:
                FollowingFragment this$08 = (FollowingFragment) this.target;
                Boolean bool4 = (Boolean) value;
                KProperty<Object>[] kPropertyArr7 = FollowingFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                View scrollContainer = this$08.getBinding().scrollContainer;
                Intrinsics.checkNotNullExpressionValue(scrollContainer, "binding.scrollContainer");
                // Hides the scroll container while the flag is true and shows it otherwise. GONE
                // also gives up its layout space.
                scrollContainer.setVisibility(bool4.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            case 9:
                NewsletterBottomSheetFragment this$09 = (NewsletterBottomSheetFragment) this.target;
                Boolean bool5 = (Boolean) value;
                KProperty<Object>[] kPropertyArr8 = NewsletterBottomSheetFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$09, "this$0");
                View loader2 = this$09.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader2, "binding.loader");
                Intrinsics.checkNotNullExpressionValue(bool5, "loading");
                // Same loading pattern as the email validation branch. The loader shows while
                // loading, and both buttons turn INVISIBLE so the layout keeps its size.
                loader2.setVisibility(bool5.booleanValue() ? View.VISIBLE : View.GONE);
                View signUpButton = this$09.getBinding().signUpButton;
                Intrinsics.checkNotNullExpressionValue(signUpButton, "binding.signUpButton");
                signUpButton.setVisibility(bool5.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                View skipButton = this$09.getBinding().skipButton;
                Intrinsics.checkNotNullExpressionValue(skipButton, "binding.skipButton");
                skipButton.setVisibility(bool5.booleanValue() ? View.INVISIBLE : View.VISIBLE);
                return;
            case 10:
                NotificationsFragment this$010 = (NotificationsFragment) this.target;
                Boolean bool6 = (Boolean) value;
                Intrinsics.checkNotNullParameter(this$010, "this$0");
                // Drives the refresh indicator directly from the flag. A null value fails when
                // unboxed.
                this$010.getBinding().swipeRefresh.setRefreshing(bool6.booleanValue());
                return;
            case 11:
                ParticipantDetailBottomSheetFragment this$011 = (ParticipantDetailBottomSheetFragment) this.target;
                Boolean newState = (Boolean) value;
                KProperty<Object>[] kPropertyArr10 = ParticipantDetailBottomSheetFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(this$011, "this$0");
                EventProfileStateButton eventProfileStateButton = this$011.getBinding().stateButton;
                Intrinsics.checkNotNullExpressionValue(newState, "loading");
                // Switches the profile state button into or out of its loading state from the
                // emitted flag.
                eventProfileStateButton.setLoading(newState.booleanValue());
                return;
            case 12:
                ParticipantDetailDuringFragment this$012 = (ParticipantDetailDuringFragment) this.target;
                List splits = (List) value;
                ParticipantDetailDuringFragment.Companion companion = ParticipantDetailDuringFragment.Companion;
                Intrinsics.checkNotNullParameter(this$012, "this$0");
                // statsAdapter is read without the uninitialised check the other adapter branches
                // use, so it must already exist when the fragment starts observing.
                SplitsAdapter splitsAdapter = this$012.statsAdapter;
                Intrinsics.checkNotNullExpressionValue(splits, "splits");
                // Submits the splits together with a SplitsSubmitRunnable that holds this fragment
                // and the same list. Any follow-up work in that runnable therefore sees exactly
                // the list that was submitted.
                splitsAdapter.submitSplits(splits, new SplitsSubmitRunnable(this$012, splits, 1));
                return;
            case 13:
                FindParticipantsFragment this$013 = (FindParticipantsFragment) this.target;
                List<Participant> list2 = (List) value;
                KProperty<Object>[] kPropertyArr11 = FindParticipantsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$013, "this$0");
                ParticipantAdapter participantAdapter2 = this$013.participantsAdapter;
                if (participantAdapter2 != null) {
                    Intrinsics.checkNotNullExpressionValue(list2, "it");
                    // The adapter is told that more pages exist only when the view model's
                    // pagination has a next link. A missing pagination, links object or next value
                    // counts as no further page. Example: pagination null gives false; links.next
                    // set to any string gives true.
                    Pagination pagination = this$013.getViewModel().pagination;
                    Links links = pagination == null ? null : pagination.links;
                    String str2 = links != null ? links.next : null;
                    ParticipantAdapter.submitParticipants$default(participantAdapter2, list2, str2 != null, null, 4);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("participantsAdapter");
                    throw null;
                }
            case 14:
                SearchParticipantsViewModel this$014 = (SearchParticipantsViewModel) this.target;
                String str3 = (String) value;
                Intrinsics.checkNotNullParameter(this$014, "this$0");
                // Null and empty queries both count as a cleared search field.
                if (str3 == null || str3.length() == 0) {
                    z2 = false;
                }
                if (!z2) {
                    // A cleared field resets the results by searching with a null query.
                    this$014.search(null, false);
                    return;
                } else if (str3.length() < 3) {
                    return;
                } else {
                    this$014.search(str3, false);
                    return;
                }
            case 15:
                FollowPinCodeFragment this$015 = (FollowPinCodeFragment) this.target;
                String pinCode = (String) value;
                KProperty<Object>[] kPropertyArr12 = FollowPinCodeFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$015, "this$0");
                // Each entered character fills one dot. The first length image children get the
                // filled drawable and the rest get the empty one. Example: pin "12" with four dots
                // fills dots 0 and 1 and empties dots 2 and 3.
                int length = pinCode.length();
                LinearLayout root = (LinearLayout) this$015.getBinding().pinInput.pinDots;
                int childCount = root.getChildCount();
                while (i < childCount) {
                    int i3 = i + 1;
                    View childAt = root.getChildAt(i);
                    // Children that are not images are skipped, but the index still advances, so
                    // they use up a position in the count.
                    if (childAt instanceof ImageView) {
                        // i >= 0 always holds inside this loop. The test that matters is whether
                        // the index is below the pin length.
                        z = i >= 0 && length > i;
                        if (z) {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_filled);
                        } else {
                            ((ImageView) childAt).setImageResource(R.drawable.pin_input_empty);
                        }
                    }
                    i = i3;
                }
                // Verification is considered only once exactly four characters are entered.
                // Shorter input just redraws the dots.
                if (pinCode.length() == 4) {
                    FollowPinCodeViewModel viewModel = this$015.getViewModel();
                    Objects.requireNonNull(viewModel);
                    // VerifyPinCodeJob starts only when the view model has a pin state value and
                    // its stored pin code is exactly four characters long. z2 is cleared in that
                    // case, and !z2 then launches the job with the emitted pin. Otherwise nothing
                    // is launched.
                    if (viewModel.pinState.getValue() != null) {
                        String value3 = (String) viewModel.pinCode.getValue();
                        if (value3 != null && value3.length() == 4) {
                            z2 = false;
                        }
                        if (!z2) {
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, new VerifyPinCodeJob(viewModel, pinCode, null), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 16:
                ProfileSetupFragment this$016 = (ProfileSetupFragment) this.target;
                Profile profile = (Profile) value;
                KProperty<Object>[] kPropertyArr13 = ProfileSetupFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$016, "this$0");
                ViewPager2 viewPager2 = this$016.getBinding().viewPager;
                // Builds a new pager adapter from the emitted profile on each emission and keeps
                // it as the fragment's listener. The page indicator is sized from its item count
                // before the adapter is attached, so a new profile replaces all setup pages and
                // resets the indicator.
                ProfileSetupPagerAdapter profileSetupPagerAdapter = new ProfileSetupPagerAdapter(this$016, profile);
                this$016.listener = profileSetupPagerAdapter;
                this$016.getBinding().indicator.setCount(profileSetupPagerAdapter.getItemCount());
                viewPager2.setAdapter(profileSetupPagerAdapter);
                return;
            case 17:
                ProfileSetupImageFragment this$017 = (ProfileSetupImageFragment) this.target;
                Integer num2 = (Integer) value;
                ProfileSetupImageFragment.ProfileSetupImageCompanion profileSetupImageCompanion = ProfileSetupImageFragment.Companion;
                Intrinsics.checkNotNullParameter(this$017, "this$0");
                // An empty active event name is treated as absent and replaced by the app name
                // string, so the message always has a name to insert.
                String eventName = ActiveEventManager.INSTANCE.getEventName();
                if (!(eventName.length() > 0)) {
                    eventName = null;
                }
                if (eventName == null) {
                    eventName = this$017.getString(R.string.app_name);
                    Intrinsics.checkNotNullExpressionValue(eventName, "getString(R.string.app_name)");
                }
                TextView textView = this$017.getBinding().messageText;
                String str4 = "";
                // The emitted value is a string resource id, formatted with the chosen name as its
                // argument. A null id leaves the message empty rather than failing. Example: a
                // template with one placeholder and the event name "Ride" shows the text with
                // "Ride" filled in.
                if (num2 != null) {
                    str4 = this$017.getString(num2.intValue(), eventName);
                }
                textView.setText(str4);
                return;
            case 18:
                ProfileSetupStartNumberFragment this$018 = (ProfileSetupStartNumberFragment) this.target;
                Boolean bool7 = (Boolean) value;
                ProfileSetupStartNumberFragment.Companion companion2 = ProfileSetupStartNumberFragment.Companion;
                Intrinsics.checkNotNullParameter(this$018, "this$0");
                EventButton eventButton = this$018.getBinding().button;
                Intrinsics.checkNotNullExpressionValue(bool7, "enabled");
                // The button is enabled only while the emitted flag is true. A null flag fails on
                // unboxing.
                eventButton.setEnabled(bool7.booleanValue());
                return;
            case 19:
                ProfileStartNumberBottomSheetFragment this$019 = (ProfileStartNumberBottomSheetFragment) this.target;
                String str5 = (String) value;
                KProperty<Object>[] kPropertyArr14 = ProfileStartNumberBottomSheetFragment.bindingDelegates;
                Intrinsics.checkNotNullParameter(this$019, "this$0");
                // Shrinks the font by ten units for each character beyond four, starting from 80
                // sp. Example: "123456" has length 6, so 80 - 2 * 10 = 60; any input of four
                // characters or fewer stays at 80.
                int length2 = str5.length() - 4;
                float f = 80.0f;
                if (length2 > 0) {
                    f = 80.0f - (length2 * 10);
                }
                ((AppCompatEditText) this$019.getBinding().startNumberLayout.startNumberInput).setTextSize(f);
                View statusIcon = this$019.getBinding().startNumberLayout.statusIcon;
                Intrinsics.checkNotNullExpressionValue(statusIcon, "binding.startNumberLayout.statusIcon");
                // The status icon is hidden again on every change of the entered text.
                statusIcon.setVisibility(View.GONE);
                // Whether a start number is already saved comes from the main view model's
                // profile, not from the typed text. A null profile, event settings or start number
                // clears z2.
                Profile value4 = (Profile) this$019.getMainViewModel().profileLiveData.getValue();
                EventSettings eventSettings = value4 == null ? null : value4.eventSettings;
                String str6 = eventSettings != null ? eventSettings.startNumber : null;
                if (str6 == null) {
                    z2 = false;
                }
                View disconnectButton = this$019.getBinding().disconnectButton;
                Intrinsics.checkNotNullExpressionValue(disconnectButton, "binding.disconnectButton");
                if (!z2) {
                    // With no saved start number, the disconnect button becomes INVISIBLE (4) and
                    // keeps its space. Otherwise i is still 0, which is View.VISIBLE.
                    i = 4;
                }
                disconnectButton.setVisibility(i);
                // Passes the same saved-number flag to the start-number view model, so it agrees
                // with the button's visibility.
                this$019.getStartNumberViewModel().setHasStartNumber(z2);
                return;
            case 20:
                ProgramBottomSheetFragment this$020 = (ProgramBottomSheetFragment) this.target;
                List list3 = (List) value;
                Intrinsics.checkNotNullParameter(this$020, "this$0");
                ListAdapter listAdapter2 = this$020.adapter;
                if (listAdapter2 != null) {
                    Intrinsics.checkNotNullExpressionValue(list3, "it");
                    // The loader is swapped for the content only after the list has been
                    // submitted. An empty program list still reveals the content area. adapter
                    // must be initialised first, or the throw below runs.
                    listAdapter2.submitList(list3);
                    View loader3 = this$020.getBinding().loader;
                    Intrinsics.checkNotNullExpressionValue(loader3, "binding.loader");
                    loader3.setVisibility(View.GONE);
                    View content = this$020.getBinding().content;
                    Intrinsics.checkNotNullExpressionValue(content, "binding.content");
                    content.setVisibility(View.VISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            case 21:
                ScanQrFragment this$021 = (ScanQrFragment) this.target;
                Boolean bool8 = (Boolean) value;
                KProperty<Object>[] kPropertyArr16 = ScanQrFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$021, "this$0");
                View loadingOverlay = this$021.getBinding().loadingOverlay;
                Intrinsics.checkNotNullExpressionValue(loadingOverlay, "binding.loadingOverlay");
                Intrinsics.checkNotNullExpressionValue(bool8, "loading");
                // Shows the full-screen loading overlay while the flag is true and removes it from
                // layout otherwise.
                loadingOverlay.setVisibility(bool8.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 22:
                RankingViewModel rankingViewModel = (RankingViewModel) this.target;
                Pair dstr$nullable$participant$race = (Pair) value;
                Intrinsics.checkNotNullParameter(rankingViewModel, "this$0");
                // The emitted pair carries a participant and a race, and either one may be null.
                Participant participant = (Participant) dstr$nullable$participant$race.getFirst();
                Race race = (Race) dstr$nullable$participant$race.getSecond();
                // Any running ranking job is cancelled before the new pair is checked. A stale job
                // therefore stops even when the new pair is incomplete or mismatched.
                Job cancellableJob = rankingViewModel.rankingJob;
                if (cancellableJob != null) {
                    cancellableJob.cancel(null);
                }
                // Ranking work continues only when both values are present and the participant's
                // raceId matches the race's id.
                if (participant == null || race == null || participant.raceId != race.id) {
                    return;
                }
                RaceState raceState = participant.event.getRaceState();
                // Before or after the race, stats are computed once from the participant and
                // published together with the race state. During the race, a RankingUpdateJob is
                // launched and kept in rankingJob so the next emission can cancel it. Any other
                // state leaves everything unchanged.
                switch (raceState) {
                    case BEFORE:
                    case AFTER:
                        rankingViewModel.statsLiveData.setValue(new Pair<>(ParticipantStatsKt.toStats(participant), race.state));
                        return;
                    case DURING:
                        rankingViewModel.rankingJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(rankingViewModel), null, new RankingUpdateJob(rankingViewModel, participant, race, null), 3);
                        return;
                    default:
                        return;
                }
            case 23:
                SearchRankingFragment this$022 = (SearchRankingFragment) this.target;
                Participant updatedParticipant = (Participant) value;
                KProperty<Object>[] kPropertyArr17 = SearchRankingFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$022, "this$0");
                // Applies the same replace-by-id update as the events branch, here to the search
                // ranking view model's participants.
                SearchRankingViewModel viewModel2 = this$022.getViewModel();
                Intrinsics.checkNotNullExpressionValue(updatedParticipant, "it");
                Objects.requireNonNull(viewModel2);
                List<Participant> currentParticipants = viewModel2.participants.getValue();
                // Copies the current participants, or starts from an empty list, so the list held
                // by the LiveData is not modified directly.
                List<Participant> value5 = currentParticipants != null ? CollectionsKt.toMutableList(currentParticipants) : new ArrayList<>();
                Iterator<Participant> it2 = value5.iterator();
                int i4 = 0;
                // Finds the index of the first participant with the updated participant's id.
                // Example: ids [3, 7] and updated id 7 give i4 = 1; an id that is absent gives -1.
                while (true) {
                    if (!it2.hasNext()) {
                        i4 = -1;
                        break;
                    } else if (it2.next().id == updatedParticipant.id) {
                        break;
                    } else {
                        i4++;
                    }
                }
                // A participant that is not in the current results is ignored, and the LiveData
                // keeps its old value.
                if (i4 == -1) {
                    return;
                }
                value5.set(i4, updatedParticipant);
                viewModel2.participants.setValue(value5);
                return;
            case 24:
                RankingFilterFragment this$023 = (RankingFilterFragment) this.target;
                Boolean loading2 = (Boolean) value;
                KProperty<Object>[] kPropertyArr18 = RankingFilterFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$023, "this$0");
                View recycler = this$023.getBinding().recycler;
                Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
                // The recycler and the loader are shown one at a time. Loading hides the list and
                // shows the loader, and the reverse when loading ends.
                recycler.setVisibility(loading2.booleanValue() ^ true ? View.VISIBLE : View.GONE);
                View loader4 = this$023.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader4, "binding.loader");
                loader4.setVisibility(loading2.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 25:
                SavedEventsFragment this$024 = (SavedEventsFragment) this.target;
                Integer num3 = (Integer) value;
                KProperty<Object>[] kPropertyArr19 = SavedEventsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$024, "this$0");
                TextView textView2 = this$024.getBinding().savedCount;
                Resources resources = this$024.getResources();
                Intrinsics.checkNotNullExpressionValue(num3, "count");
                // The count serves both as the plural quantity and as the format argument. The
                // locale's plural rules pick the wording from the count, and the same number is
                // printed. Example: 3 selects the plural form and shows 3.
                textView2.setText(resources.getQuantityString(R.plurals.saved_events_amount_saved, num3.intValue(), num3));
                return;
            case 26:
                SelfieFragment this$025 = (SelfieFragment) this.target;
                Bitmap bitmap = (Bitmap) value;
                KProperty<Object>[] kPropertyArr20 = SelfieFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(this$025, "this$0");
                // A non-null bitmap means a photo was taken. The camera is stopped and the photo
                // is shown in the confirmation overlay.
                if (bitmap != null) {
                    this$025.stopCamera();
                    this$025.getBinding().confirmationContainer.confirmationImage.setImageBitmap(bitmap);
                    View root2 = this$025.getBinding().confirmationContainer.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root2, "binding.confirmationContainer.root");
                    root2.setVisibility(View.VISIBLE);
                    return;
                }
                // A null bitmap returns to capture mode. The camera restarts and the confirmation
                // overlay is removed from layout.
                this$025.startCamera();
                View root3 = this$025.getBinding().confirmationContainer.getRoot();
                Intrinsics.checkNotNullExpressionValue(root3, "binding.confirmationContainer.root");
                root3.setVisibility(View.GONE);
                return;
            case 27:
                SettingsFragment this$026 = (SettingsFragment) this.target;
                Boolean bool9 = (Boolean) value;
                KProperty<Object>[] kPropertyArr21 = SettingsFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$026, "this$0");
                // Any emission navigates to profile setup through the global action. The Boolean
                // itself is never read.
                CoroutineLauncher.navigate(R.id.action_global_profileSetupFragment, this$026.getNavController());
                return;
            case 28:
                SettingsEditProfileFragment this$027 = (SettingsEditProfileFragment) this.target;
                Boolean bool10 = (Boolean) value;
                KProperty<Object>[] kPropertyArr22 = SettingsEditProfileFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$027, "this$0");
                View loadingOverlay2 = this$027.getBinding().loadingOverlay;
                Intrinsics.checkNotNullExpressionValue(loadingOverlay2, "binding.loadingOverlay");
                Intrinsics.checkNotNullExpressionValue(bool10, "loading");
                // 0 and 8 are View.VISIBLE and View.GONE, so the overlay appears only while
                // loading.
                if (bool10.booleanValue()) {
                    viewVisibility = 0;
                } else {
                    viewVisibility = 8;
                }
                loadingOverlay2.setVisibility(viewVisibility);
                return;
            // Covers selector 29 and every value outside 0 to 28. As in the ranking filter branch,
            // the save button and the loader are shown one at a time depending on the loading
            // flag.
            default:
                SettingsEditProfileCountryFragment this$028 = (SettingsEditProfileCountryFragment) this.target;
                Boolean bool11 = (Boolean) value;
                KProperty<Object>[] kPropertyArr23 = SettingsEditProfileCountryFragment.bindingProperties;
                Intrinsics.checkNotNullParameter(this$028, "this$0");
                View saveButton = this$028.getBinding().saveButton;
                Intrinsics.checkNotNullExpressionValue(saveButton, "binding.saveButton");
                saveButton.setVisibility(bool11.booleanValue() ^ true ? View.VISIBLE : View.GONE);
                View loader5 = this$028.getBinding().loader;
                Intrinsics.checkNotNullExpressionValue(loader5, "binding.loader");
                loader5.setVisibility(bool11.booleanValue() ? View.VISIBLE : View.GONE);
                return;
        }
    }

    /**
     * Takes the target first and the selector second. Nothing is validated here, so a mismatched
     * target and selector fails only when the first value is delivered.
     */
    public ViewStateObserver(Object obj, int i) {
        this.observerType = i;
        this.target = obj;
    }
}

/*
 * Routes a LiveData emission to one screen's update, chosen by an integer fixed when the observer
 * is built. Each case in onChanged casts target to one fragment, activity or view model, and casts
 * the emitted value to the type that screen's LiveData carries. It then refreshes views or
 * adapters, navigates, or starts a coroutine in the view model's scope. The only state is the two
 * final fields, so one instance always applies the same update. The kind and target type must
 * match, or the cast in onChanged throws ClassCastException on the first emission.
 */
package app.observers;

import android.content.Context;
import androidx.lifecycle.ViewModelKt;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.event2.ActiveEventManager;

import callbacks.RaceListCommitCallback;


import app.collections.CollectionUtils;

import nl.quanoro.country_data.model.Country;

import kotlinx.coroutines.Job;

import app.race.display.EventFilterState;
import app.race.display.ParticipantStats;
import app.race.display.RaceListItem;
import app.race.display.StatItem;

import eventdetail.SportsFlowCallback;

import events.tracx.cyclehartstichting.R;

import eventsearch.SearchEventsCoroutine;

import app.adapters.EventFilterAdapter;
import app.adapters.FilterItem;

import following.ParticipantClickHandler;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import lambdas.ParticipantsAction;

import app.coroutines.CoroutineLauncher;

import androidx.navigation.NavController;

import nu.veldezo.event_core.components.SportChip;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Ranking;
import nu.veldezo.event_core.data.model.RankingFilter;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.feature.email_validation.EmailValidationFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapViewModel;
import nu.veldezo.event_core.feature.events_filter_map.filter.DateRange;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.filter.EventFilterKey;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.following.FollowingFragment;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsViewModel;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.RankingViewModel;
import nu.veldezo.event_core.feature.ranking.SearchRankingFragment;
import nu.veldezo.event_core.feature.ranking.SearchRankingViewModel;
import nu.veldezo.event_core.feature.saved_events.SavedEventsFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.SettingsFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeViewModel;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.global.Feature;

import participants.LoadParticipantsCoroutine;
import app.participants.ParticipantAdapter;

import app.pincode.PinCodeSubmitCoroutine;

import participantdetail.PositionStatsBuilder;

import racedata.RaceGroups;

import app.race.RaceListAdapter;
import nu.veldezo.event_core.feature.race_list.RaceListBottomSheetFragmentArgs;

import ranking.ParticipantResultsAdapter;

import selfie.overlay.SelfieOverlayAdapter;
import selfie.overlay.SelfieOverlayListAdapter;

import ui.stats.MultiSportStatsAdapter;

import app.stats.ParticipantStatsAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Pair;

import app.ui.dispatch.EditTextBinder;

/**
 * Observer shared by many screens; {@code kind} selects which screen's update is applied to {@code target}.
 */
public final class LiveDataDispatcher implements Observer {
   /**
    * Selects the case in onChanged. Values 0 to 27 each have their own case, and every other value
    * falls to the last branch.
    */
   public final int kind;
   /**
    * The object the selected case acts on. Its runtime type must be the class that case casts it
    * to.
    */
   public final Object target;

   /**
    * The arguments come target first, then kind. Nothing checks that they fit together, so a
    * mismatch only shows when a value arrives.
    */
   public LiveDataDispatcher(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      // Many cases call methods on the value with no null check, for example isEmpty, length,
      // booleanValue or unboxing. Those sources must never emit null.
      switch (kind) {
      case 0: {
         // The value is ignored. Every emission pops one entry off the back stack, and case 26
         // does the same for its own screen.
         EmailValidationFragment fragment = (EmailValidationFragment) target;
         ((NavController) fragment.navigationController.getValue()).popBackStack();
         return;
      }
      case 1: {
         EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) target;
         List sports = (List) value;
         // Chips are rebuilt only for a non-empty list. An empty list leaves the old chips
         // attached but hides their container below.
         if (!sports.isEmpty()) {
            // The Flow's referenced ids are the only record of the chips added last time, so
            // removing those views first keeps chips from piling up across emissions.
            int[] referencedIds = fragment.getBinding().sportsFlow.getReferencedIds();
            for (int id : referencedIds) {
               View view = fragment.getBinding().sportsContainer.findViewById(id);
               fragment.getBinding().sportsContainer.removeView(view);
            }
            ArrayList<Integer> chipIds = new ArrayList<>();
            for (Sport sport : (List<Sport>) sports) {
               // UNKNOWN gets no chip. For example, [UNKNOWN, s] yields one chip, and a list
               // holding only UNKNOWN still shows the container, but empty.
               if (sport != Sport.UNKNOWN) {
                  Context context = fragment.requireContext();
                  SportChip chip = new SportChip(context, null);
                  chip.setSport(sport);
                  chipIds.add(Integer.valueOf(chip.getId()));
                  fragment.getBinding().sportsContainer.addView(chip);
               }
            }
            // Replaces the Flow's id list with just the new chips, in the same order as the sports
            // list.
            fragment.getBinding().sportsFlow.setReferencedIds(CollectionsKt.toIntArray(chipIds));
            EditTextBinder.bind(fragment.getBinding().sportsFlow, new SportsFlowCallback(fragment));
         }
         View sportsContainer = fragment.getBinding().sportsContainer;
         // Visibility follows the raw list, so UNKNOWN entries still count as non-empty here.
         sportsContainer.setVisibility(sports.isEmpty() ? View.GONE : View.VISIBLE);
         return;
      }
      case 2: {
         EventsFilterMapViewModel viewModel = (EventsFilterMapViewModel) target;
         String query = (String) value;
         // A null or empty query clears the search with search(null), and three or more characters
         // run a search. One or two characters only cancel a running job and leave earlier results
         // shown; for example, "ab" cancels and "abc" searches.
         if (query == null || query.length() == 0) {
            viewModel.search(null);
         } else if (query.length() >= 3) {
            viewModel.search(query);
         } else {
            // The cancelled Job stays in searchJob; it is not set back to null.
            Job searchJob = viewModel.searchJob;
            if (searchJob != null) {
               searchJob.cancel(null);
            }
         }
         return;
      }
      case 3: {
         EventFilterBottomSheetFragment fragment = (EventFilterBottomSheetFragment) target;
         EventFilterState state = (EventFilterState) value;
         View reset = fragment.getBinding().reset;
         // INVISIBLE keeps the button's space in the layout, so the sheet does not shift when
         // filtering toggles on or off.
         reset.setVisibility(!state.isFiltered() ? View.INVISIBLE : View.VISIBLE);
         EventFilterAdapter adapter = fragment.adapter;
         // The rows are built in a fixed order: sport, date, country, distance, state. Country is
         // added only when adapter.showCountry is set, so without it there are four rows.
         ArrayList items = new ArrayList<>();
         List sports = state.getSports();
         items.add(new FilterItem(EventFilterKey.SPORT, sports));
         DateRange dateRange = state.getDateRange();
         items.add(new FilterItem(EventFilterKey.DATE, dateRange));
         if (adapter.showCountry) {
            Country country = state.getCountry();
            items.add(new FilterItem(EventFilterKey.COUNTRY, country));
         }
         List distances = state.getDistance();
         items.add(new FilterItem(EventFilterKey.DISTANCE, distances));
         List states = state.getRaceStates();
         items.add(new FilterItem(EventFilterKey.STATE, states));
         // The expansion happens only on the first submission, while the adapter's list is still
         // empty. Later emissions keep whatever the user expanded or collapsed. An empty sports
         // list is not null, so it counts as holding a value.
         if (adapter.getCurrentList().isEmpty()) {
            // Filters that already hold a value start expanded.
            for (FilterItem item : (ArrayList<FilterItem>) items) {
               if (item.value != null) {
                  adapter.getExpandedKeys().add(item.key);
               }
            }
         }
         // The adapter receives the new state before the list, so rows bound from this list can
         // read it.
         adapter.setFilterState(state);
         adapter.submitList(items);
         return;
      }
      case 4: {
         SearchEventsViewModel viewModel = (SearchEventsViewModel) target;
         String query = (String) value;
         // An empty query calls clearResults and leaves searchJob untouched here. Only the
         // short-query branch and the launch branch cancel the job.
         if (query == null || query.length() == 0) {
            viewModel.clearResults();
         } else if (query.length() >= 3) {
            // The previous job is cancelled before the next one starts, so this path keeps at most
            // one search running.
            Job searchJob = viewModel.searchJob;
            if (searchJob != null) {
               searchJob.cancel(null);
            }
            // Storing the launched Job lets the next emission cancel it. Being in viewModelScope,
            // it is also cancelled when the view model is cleared.
            viewModel.searchJob = (Job) CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                  new SearchEventsCoroutine(viewModel, query, null), 3);
         } else {
            Job searchJob = viewModel.searchJob;
            if (searchJob != null) {
               searchJob.cancel(null);
            }
         }
         return;
      }
      case 5: {
         FollowingFragment fragment = (FollowingFragment) target;
         List participants = (List) value;
         ParticipantAdapter participantsAdapter = fragment.participantsAdapter;
         // The whole emitted list goes to the adapter together with a click handler bound to this
         // fragment.
         ParticipantAdapter.submitParticipants(participantsAdapter, participants, false,
               new ParticipantClickHandler(fragment), 2);
         return;
      }
      case 6: {
         MainActivity activity = (MainActivity) target;
         // The emitted value is ignored. The event is read from ActiveEventManager's LiveData at
         // this moment, and LiveData.getValue returns null if nothing has been set yet.
         activity.showEvent((Event) ActiveEventManager.INSTANCE.getCurrentEventLiveData().getValue());
         return;
      }
      case 7: {
         ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) target;
         Profile profile = (Profile) value;
         View thisIsMeButton = fragment.getBinding().thisIsMeButton;
         // The button shows only when a profile exists and has no participant. A null profile
         // hides it.
         thisIsMeButton.setVisibility(profile == null || profile.hasParticipant() ? View.GONE : View.VISIBLE);
         return;
      }
      case 8: {
         ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) target;
         Pair pair = (Pair) value;
         List participants = (List) pair.getFirst();
         RaceState raceState = (RaceState) pair.getSecond();
         ((MultiSportStatsAdapter) fragment.statsAdapter.getValue()).submit(participants, raceState,
               new ParticipantsAction(fragment, participants, 4));
         return;
      }
      case 9: {
         ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) target;
         Pair pair = (Pair) value;
         Participant participant = (Participant) pair.getFirst();
         ParticipantStats stats = (ParticipantStats) pair.getSecond();
         // If the recycler has no adapter or a different one, the whole update is skipped. The
         // emission is dropped, not queued.
         RecyclerView.Adapter adapter = fragment.getBinding().statsRecycler.getAdapter();
         ListAdapter statsAdapter;
         if (adapter instanceof ParticipantStatsAdapter) {
            statsAdapter = (ParticipantStatsAdapter) adapter;
         } else {
            statsAdapter = null;
         }
         if (statsAdapter != null) {
            ArrayList<StatItem> items = new ArrayList<>();
            // With null stats the list starts empty, and only the rankings step below may add
            // rows.
            if (stats != null) {
               String distance = stats.getDistance(fragment.requireContext());
               String distanceLabel = fragment.getString(R.string.participant_detail_statistics_distance);
               items.add(new StatItem(distance, distanceLabel));
               String averagePace = stats.getAveragePace();
               String averagePaceLabel = fragment.getString(R.string.participant_detail_statistics_average_pace);
               items.add(new StatItem(averagePace, averagePaceLabel));
               // A missing participant, race or sport counts as not multi-sport. In that case
               // three rows are built: distance, pace and expected finish. A multi-sport race gets
               // only distance and pace.
               boolean multiSport = false;
               if (participant != null) {
                  Race race = participant.race;
                  if (race != null) {
                     Sport sport = race.sport;
                     if (sport != null && sport.isMultiSport()) {
                        multiSport = true;
                     }
                  }
               }
               if (!multiSport) {
                  String finishTime = stats.getExpectedFinishTime();
                  String finishTimeLabel = fragment.getString(R.string.participant_detail_statistics_expected_finish_time);
                  items.add(new StatItem(finishTime, finishTimeLabel));
               }
            }
            // The builder gets the same items list, so any rows it adds come after the stats rows.
            // It runs even when stats is null.
            Feature.RANKINGS.applyIfEnabled(new PositionStatsBuilder(participant, fragment, items));
            statsAdapter.submitList(CollectionUtils.build(items), null);
         }
         return;
      }
      case 10: {
         FindParticipantsFragment fragment = (FindParticipantsFragment) target;
         List races = (List) value;
         ListAdapter raceAdapter = fragment.raceAdapter;
         // The callback is built from the emitted races and passed with the submission below.
         RaceListCommitCallback commitCallback = new RaceListCommitCallback(races, fragment, 3);
         ArrayList items = new ArrayList<>();
         boolean anySelected = false;
         // The labelled block scans for the first selected race. Breaking out when the iterator
         // runs dry leaves anySelected false. Leaving the loop any other way means a selected item
         // was found.
         selection: {
            if (!races.isEmpty()) {
               Iterator iterator = races.iterator();
               do {
                  if (!iterator.hasNext()) {
                     break selection;
                  }
               } while (!((RaceListItem) iterator.next()).selected);
               // Example: for [a unselected, b selected] the loop stops at b and sets this flag,
               // so the placeholder goes in unselected. An empty list skips the scan, so the
               // placeholder is selected.
               anySelected = true;
            }
         }
         // Placeholder entry that stands for all races; selected when no race is.
         ZonedDateTime now = ZonedDateTime.now();
         RaceStats raceStats = new RaceStats();
         RaceGroups groups = new RaceGroups(CollectionsKt.emptyList());
         // The placeholder has id -1L, an empty name and the current time, plus empty stats and
         // groups.
         Race allRaces = new Race(-1L, "", now, 0.0D, RaceState.BEFORE, Sport.UNKNOWN, RaceStartType.GUNTIME, raceStats,
               groups, null, null, null, 0.0D);
         // The placeholder always sits at position 0, so each real race shows one position later
         // than in the emitted list.
         items.add(new RaceListItem(allRaces, !anySelected));
         items.addAll(races);
         raceAdapter.submitList(CollectionUtils.build(items), commitCallback);
         return;
      }
      case 11: {
         FindParticipantsViewModel viewModel = (FindParticipantsViewModel) target;
         Long raceId = (Long) value;
         // A null id starts nothing. Each non-null emission launches a new load, and this code
         // does not cancel an earlier one.
         if (raceId != null) {
            long id = raceId;
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                  new LoadParticipantsCoroutine(viewModel, id, null), 3);
         }
         return;
      }
      case 12: {
         SearchParticipantsFragment fragment = (SearchParticipantsFragment) target;
         Participant participant = (Participant) value;
         SearchParticipantsViewModel viewModel = fragment.getViewModel();
         // The list is copied into a new mutable list, so setValue gets a new list object. A null
         // current value gives an empty list, in which no match can be found.
         List<Participant> current = viewModel.participants.getValue();
         List updated;
         if (current != null) {
            updated = CollectionsKt.toMutableList(current);
         } else {
            updated = new ArrayList<>();
         }
         // Linear search by id for the first match, giving -1 when there is none. Example: ids [5,
         // 7, 9] and participant id 7 give index 1, so position 1 is replaced.
         Iterator iterator = updated.iterator();
         int index = 0;
         while (true) {
            if (!iterator.hasNext()) {
               index = -1;
               break;
            }
            if (((Participant) iterator.next()).id == participant.id) {
               break;
            }
            index++;
         }
         // A participant not in the list is not appended, and nothing is posted for it.
         if (index != -1) {
            updated.set(index, participant);
            viewModel.participants.setValue(updated);
         }
         return;
      }
      case 13: {
         FollowPinCodeFragment fragment = (FollowPinCodeFragment) target;
         // The value is ignored. Each emission replays the fragment's animation on the pin
         // container, and case 17 does the same for the start-number card.
         View pinContainer = (LinearLayout) fragment.getBinding().pinInput.pinContainer;
         Animation animation = fragment.animation;
         pinContainer.startAnimation(animation);
         return;
      }
      case 14: {
         EventProfileFragment fragment = (EventProfileFragment) target;
         List updates = (List) value;
         View activityHeader = fragment.getBinding().activityHeader;
         // The header and the recycler follow the same rule: both are shown only when the list has
         // items.
         activityHeader.setVisibility(!updates.isEmpty() ? View.VISIBLE : View.GONE);
         View activityRecycler = fragment.getBinding().activityRecycler;
         activityRecycler.setVisibility(updates.isEmpty() ? View.GONE : View.VISIBLE);
         // Only the first update is shown, as a one-element list. An empty list leaves the
         // adapter's old content, now hidden.
         ListUpdate update = (ListUpdate) CollectionsKt.firstOrNull(updates);
         if (update != null) {
            ListAdapter activityAdapter = fragment.activityAdapter;
            activityAdapter.submitList(CollectionUtils.listOf(update));
         }
         return;
      }
      case 15: {
         ProfileSetupImageFragment fragment = (ProfileSetupImageFragment) target;
         Integer titleRes = (Integer) value;
         TextView title = fragment.getBinding().title;
         // A null title resource leaves this empty, which clears the title.
         String text = "";
         if (titleRes != null) {
            CharSequence image = (CharSequence) fragment.getViewModel().imageUri.getValue();
            // With no image chosen yet, the title becomes the step number, a dot and the title
            // string. For example, step 2 and a title "Photo" give "2. Photo".
            if (image == null || image.length() == 0) {
               text = String.format("%d. %s",
                     Arrays.copyOf(new Object[]{Integer.valueOf(((Number) fragment.stepNumber.getValue()).intValue()),
                     fragment.getString(titleRes.intValue())}, 2));
            } else {
               // Once an image is set, the title resource is used as a format string with one
               // argument. That argument is the profile's first name, or the empty text when the
               // profile or the name is missing.
               int titleResId = titleRes;
               Object[] args = new Object[1];
               Profile profile = fragment.getViewModel().profile.getValue();
               if (profile != null) {
                  String firstName = profile.firstName;
                  if (firstName != null) {
                     text = firstName;
                  }
               }
               args[0] = text;
               text = fragment.getString(titleResId, args);
            }
         }
         title.setText(text);
         return;
      }
      case 16: {
         ProfileSetupStartNumberFragment fragment = (ProfileSetupStartNumberFragment) target;
         String startNumber = (String) value;
         // Shrink the text for every digit beyond four.
         int extraDigits = startNumber.length() - 4;
         // The base size is 80 until more than four digits: 5 digits give 70, 6 give 60.
         // TextView.setTextSize(float) takes scaled pixels.
         float textSize = extraDigits > 0 ? 80.0F - extraDigits * 10 : 80.0F;
         ((AppCompatEditText) fragment.getBinding().startNumberLayout.startNumberInput).setTextSize(textSize);
         // Every edit hides the status icon and marks the number invalid, so validation has to run
         // again after each change.
         View statusIcon = fragment.getBinding().startNumberLayout.statusIcon;
         statusIcon.setVisibility(View.GONE);
         fragment.getViewModel().setValid(false);
         return;
      }
      case 17: {
         ProfileStartNumberBottomSheetFragment fragment = (ProfileStartNumberBottomSheetFragment) target;
         View card = (CardView) fragment.getBinding().startNumber.card;
         Animation animation = fragment.animation;
         card.startAnimation(animation);
         return;
      }
      case 18: {
         RaceListBottomSheetFragment fragment = (RaceListBottomSheetFragment) target;
         List races = (List) value;
         RaceListAdapter adapter = fragment.adapter;
         // The selected race id comes from the navigation arguments, not from the emission, so it
         // is the same for every list delivered.
         long raceId = ((RaceListBottomSheetFragmentArgs) fragment.args.getValue()).raceId;
         adapter.selectedRaceId = raceId;
         adapter.submitList(races);
         return;
      }
      case 19: {
         RankingViewModel viewModel = (RankingViewModel) target;
         Ranking ranking = (Ranking) value;
         // A null ranking loads nothing. When usesFilters is false the filters are an empty map.
         // Otherwise they are the current filter's map, falling back to an empty map when no
         // filter is set.
         Map filters = null;
         if (ranking != null) {
            if (ranking.usesFilters) {
               RankingFilter filter = (RankingFilter) viewModel.filter.getValue();
               if (filter != null) {
                  filters = filter.filters;
               }
            } else {
               filters = MapsKt.emptyMap();
            }
            viewModel.loadRanking(ranking.raceId, ranking.id, filters == null ? MapsKt.emptyMap() : filters);
         }
         return;
      }
      case 20: {
         SearchRankingFragment fragment = (SearchRankingFragment) target;
         List results = (List) value;
         ParticipantResultsAdapter resultsAdapter = fragment.resultsAdapter;
         if (resultsAdapter != null) {
            SearchRankingViewModel viewModel = fragment.getViewModel();
            List<Participant> participants = viewModel.participants.getValue();
            Participant first;
            Integer page;
            int firstPage;
            // The first loaded page is read from the first participant held by the view model, not
            // from the emitted results. It defaults to 1 when the list, its first entry or that
            // entry's page is missing.
            if (participants != null && (first = CollectionsKt.firstOrNull(participants)) != null
                  && (page = first.page) != null) {
               firstPage = page;
            } else {
               firstPage = 1;
            }
            // A previous-page control is offered only when the first page is not 1 and
            // previousPage is set. For example, page 3 with previousPage set gives true, while
            // page 1 always gives false. The next-page control depends only on nextPage.
            resultsAdapter.submit(results, firstPage != 1 && viewModel.previousPage != null,
                  fragment.getViewModel().nextPage != null);
         }
         return;
      }
      case 21: {
         SavedEventsFragment fragment = (SavedEventsFragment) target;
         Boolean refreshing = (Boolean) value;
         SwipeRefreshLayout swipeRefresh = fragment.getBinding().swipeRefresh;
         // The Boolean is unboxed here, so the source must not emit null.
         swipeRefresh.setRefreshing(refreshing);
         return;
      }
      case 22: {
         SelfieFragment fragment = (SelfieFragment) target;
         Pair pair = (Pair) value;
         List overlays = (List) pair.getFirst();
         Participant participant = (Participant) pair.getSecond();
         SelfieOverlayListAdapter listAdapter = fragment.getPagerAdapter();
         // A null overlay list is treated as empty for both adapters.
         List listItems = overlays == null ? CollectionsKt.emptyList() : overlays;
         // The participant is set before submitList, so pages bound from the new list see it.
         listAdapter.setParticipant(participant);
         listAdapter.submitList(listItems);
         SelfieOverlayAdapter overlayAdapter = fragment.getRecyclerAdapter();
         List overlayItems = overlays == null ? CollectionsKt.emptyList() : overlays;
         // The recycler adapter's list is replaced in place and then fully rebound with
         // notifyDataSetChanged. The pager adapter is diffed through submitList instead.
         overlayAdapter.getOverlays().clear();
         overlayAdapter.getOverlays().addAll(overlayItems);
         overlayAdapter.notifyDataSetChanged();
         View overlayRecycler = fragment.getBinding().overlayRecycler;
         // The overlay recycler is made visible even when no overlays arrived.
         overlayRecycler.setVisibility(View.VISIBLE);
         return;
      }
      case 23: {
         SettingsFragment fragment = (SettingsFragment) target;
         List items = (List) value;
         ListAdapter adapter = fragment.adapter;
         // While the fragment's adapter is still null, the emission is dropped.
         if (adapter != null) {
            adapter.submitList(items);
         }
         return;
      }
      case 24: {
         SettingsEditProfileDateOfBirthFragment fragment = (SettingsEditProfileDateOfBirthFragment) target;
         Integer error = (Integer) value;
         fragment.getBinding().dateOfBirthLayout.setError(error);
         return;
      }
      case 25: {
         SettingsEditProfileEmailFragment fragment = (SettingsEditProfileEmailFragment) target;
         Integer error = (Integer) value;
         fragment.getBinding().emailLayout.setError(error);
         return;
      }
      case 26: {
         SettingsEditProfileGenderFragment fragment = (SettingsEditProfileGenderFragment) target;
         ((NavController) fragment.navigationController.getValue()).popBackStack();
         return;
      }
      case 27: {
         SettingsEditProfileNameFragment fragment = (SettingsEditProfileNameFragment) target;
         Boolean loading = (Boolean) value;
         View saveButton = fragment.getBinding().saveButton;
         // The save button and the loader swap places: true shows the loader and hides the button,
         // false does the opposite.
         saveButton.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
         View loader = fragment.getBinding().loader;
         loader.setVisibility(!loading.booleanValue() ? View.GONE : View.VISIBLE);
         return;
      }
      case 28: {
         SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) target;
         String pinCode = (String) value;
         int length = pinCode.length();
         ViewGroup indicators = fragment.getBinding().indicator.getRoot();
         int childCount = indicators.getChildCount();
         // Each ImageView child at an index below the pin length shows filled, and the rest show
         // empty. Non-image children are skipped but still count toward the index. Example: pin
         // "12" with four image children fills the first two.
         for (int index = 0; index < childCount; index++) {
            View child = indicators.getChildAt(index);
            if (child instanceof ImageView) {
               if (index >= 0 && index < length) {
                  ((ImageView) child).setImageResource(R.drawable.pin_input_filled);
               } else {
                  ((ImageView) child).setImageResource(R.drawable.pin_input_empty);
               }
            }
         }
         // Only a four-character pin is submitted. Each emission of a four-character value
         // launches another submit coroutine, and earlier ones are not cancelled.
         if (pinCode.length() == 4) {
            SettingsPinCodeViewModel viewModel = fragment.getViewModel();
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                  new PinCodeSubmitCoroutine(viewModel, pinCode, null), 3);
         }
         return;
      }
      default: {
         // Covers every kind outside 0 to 27. The value is ignored, and each emission navigates
         // along the global selfie action.
         ShareResultFragment fragment = (ShareResultFragment) target;
         CoroutineLauncher.navigate(R.id.action_global_selfie, fragment.getNavController());
         return;
      }
      }
   }
}

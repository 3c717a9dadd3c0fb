/*
 * Lets one LiveData observer class serve many screens. Each instance pairs a fragment with an
 * integer type. onChanged switches on that type, casts both the fragment and the emitted value to
 * what that branch expects, then pushes the value into that fragment's views, adapters, map or
 * navigation. The branches share no state with each other: each reads and writes only its own
 * fragment's fields and bindings, plus singletons such as ActiveEventManager and MapMarkerHelper.
 * Whoever registers an instance must pair each type number with the matching fragment class and a
 * LiveData of the matching value type, because a mismatch throws ClassCastException inside
 * onChanged when the first value arrives.
 */
package app.eventdetail;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import events.tracx.cyclehartstichting.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.data.model.AppAppearance;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_filter_map.EventsFilterMapFragment;
import nu.veldezo.event_core.feature.events_overview.EventsOverviewFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.FindParticipantsViewModel;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.qr.CyviRexBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupGpsViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberViewModel;
import nu.veldezo.event_core.feature.selfie_action.SelfieActionBottomSheetFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.password.SettingsEditProfilePasswordFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.editprofile.startnumber.SettingsEditProfileStartNumberFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.sponsor.SponsorListBottomSheetFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.tracking.TrackingMapFragment;
import nu.veldezo.event_core.global.Feature;
import nu.veldezo.shared.data.model.Gender;

import nu.veldezo.event_core.databinding.FragmentProfileSetupGpsBinding;

import androidx.core.app.ShareCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.Pair;
import app.collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import androidx.navigation.NavController;
import permissions.PermissionUtils;
import tracking.GpsTrackingData;
import app.helpers.MapMarkerHelper;
import app.helpers.LocationChecker;
import app.dialog.AlertBuilder;
import app.dialog.MultiClickListener;
import app.actions.ActionClickListener;
import app.event2.ActiveEventManager;
import app.ui.dispatch.ExtensionsKt;
import app.participant.ParticipantStatsBuilder;
import app.race.display.ParticipantStats;
import app.race.display.StatItem;
import app.stats.ParticipantStatsAdapter;
import app.explore.ExploreGridDecoration;
import app.explore.ExploreListDecoration;

/**
 * Implementing Observer<Object> lets the same class be registered on LiveData of any value type.
 * The real type of each value is known only inside the matching branch of the switch in onChanged.
 */
public final class FragmentStateObserver implements Observer<Object> {
    /**
     * Selects the branch in onChanged. Values 0 to 28 have their own case, and every other value,
     * negative ones included, runs the default tracking-map branch. The field is final, so one
     * instance always handles the same kind of update.
     */
    public final int type;
    /**
     * Held as a plain Fragment and cast to a concrete fragment class in every branch. The observer
     * keeps this reference for as long as the observer itself is kept.
     */
    public final Fragment fragment;

    /**
     * Fragment and type are fixed here, and nothing checks that they agree. A wrong pairing fails
     * only at the first onChanged call, when the branch cast runs.
     */
    public FragmentStateObserver(Fragment fragment, int n) {
        this.type = n;
        this.fragment = fragment;
    }

    /**
     * LiveData calls this on the main thread with each new value, and again with the latest value
     * when the observer becomes active. Each branch returns right after its own work, so no case
     * falls through into the next.
     */
    @Override
    public final void onChanged(Object o) {
        // Reads the field into a local once, for the switch below.
        int type = this.type;
        // Default label for the start-number button. Case 13 keeps it while no start number is
        // connected, and case 16 uses it whenever a profile exists.
        int textRes = R.string.profile_setup_start_number_connect;
        switch (type) {
            case 0:
                {
                    // Case 0 receives the event's races and puts markers for them on the detail
                    // sheet's map. It then moves the camera so that every marked point fits, and
                    // finally zooms out.
                    EventDetailBottomSheetFragment detailFragment = (EventDetailBottomSheetFragment) fragment;
                    List<Race> races = (List<Race>) o;
                    // Collects every point that gets markers, so the bounds built at the end cover
                    // exactly the marked spots.
                    ArrayList<LatLng> points = new ArrayList<>();
                    for (Race race : races) {
                        // Only the first coordinate of each race becomes its marker position. A
                        // race with no coordinates adds no point and no marker.
                        LatLng lng = CollectionsKt.firstOrNull(race.getCoordinates());
                        if (lng != null) {
                            points.add(lng);
                            // The map field is read and null-checked before each use. If the map
                            // is not ready yet, the markers are not drawn, but the point is still
                            // collected.
                            GoogleMap splitMap = detailFragment.map;
                            if (splitMap != null) {
                                MarkerOptions splitMarker = new MarkerOptions();
                                splitMarker.position(lng);
                                // The split icon is rendered from a drawable into a bitmap at its
                                // intrinsic size, because MarkerOptions takes a BitmapDescriptor
                                // rather than a Drawable.
                                Drawable drawable = ContextCompat.getDrawable(detailFragment.requireContext(), R.drawable.ic_marker_split);
                                Bitmap bitmap;
                                if (drawable != null) {
                                    bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                                } else {
                                    bitmap = null;
                                }
                                // If the drawable resource cannot be loaded, the icon is set to
                                // null, so the map shows its default marker at this point.
                                splitMarker.icon(bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null);
                                // Anchor 0.5, 0.5 centres the split icon on the point. The sport
                                // marker below uses 0.5, 1.0 instead, so its bottom edge sits on
                                // that same point.
                                splitMarker.anchor(0.5F, 0.5F);
                                splitMap.addMarker(splitMarker);
                            }
                            GoogleMap raceMap = detailFragment.map;
                            if (raceMap != null) {
                                MarkerOptions raceMarker = new MarkerOptions();
                                raceMarker.position(lng);
                                // Each race gets a second marker at the same position, built by
                                // MapMarkerHelper from the race's sport.
                                raceMarker.icon(MapMarkerHelper.INSTANCE.createSportMarker(detailFragment.requireContext(), race.sport, true));
                                raceMarker.anchor(0.5F, 1.0F);
                                raceMap.addMarker(raceMarker);
                            }
                        }
                    }
                    // Without race coordinates, mark the event location with the first race instead
                    if (points.isEmpty()) {
                        // The event is read from the view model's current value, not observed.
                        // This fallback therefore places something only if the event has already
                        // loaded when the races arrive. With no event or no event location, points
                        // stays empty and the camera does not move.
                        Event event = (Event) detailFragment.getViewModel().event.getValue();
                        if (event != null) {
                            LatLng lng = event.getLocation();
                            if (lng != null) {
                                points.add(lng);
                                // Only the first race in the list gets markers at the event
                                // location. If the race list is empty, the event location is still
                                // added to points, so the camera centres on it with no marker
                                // drawn.
                                Race race = (Race) CollectionsKt.firstOrNull(races);
                                if (race != null) {
                                    GoogleMap splitMap = detailFragment.map;
                                    if (splitMap != null) {
                                        MarkerOptions splitMarker = new MarkerOptions();
                                        splitMarker.position(lng);
                                        Drawable drawable = ContextCompat.getDrawable(detailFragment.requireContext(), R.drawable.ic_marker_split);
                                        Bitmap bitmap;
                                        if (drawable != null) {
                                            bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                                        } else {
                                            bitmap = null;
                                        }
                                        splitMarker.icon(bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null);
                                        splitMarker.anchor(0.5F, 0.5F);
                                        splitMap.addMarker(splitMarker);
                                    }
                                    GoogleMap raceMap = detailFragment.map;
                                    if (raceMap != null) {
                                        MarkerOptions raceMarker = new MarkerOptions();
                                        raceMarker.position(lng);
                                        raceMarker.icon(MapMarkerHelper.INSTANCE.createSportMarker(detailFragment.requireContext(), race.sport, true));
                                        raceMarker.anchor(0.5F, 1.0F);
                                        raceMap.addMarker(raceMarker);
                                    }
                                }
                            }
                        }
                    }
                    // LatLngBounds.Builder.build throws IllegalStateException when no point was
                    // included, which this emptiness check prevents.
                    if (!points.isEmpty()) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        for (LatLng point : points) {
                            builder.include(point);
                        }
                        LatLngBounds bounds = builder.build();
                        GoogleMap boundsMap = detailFragment.map;
                        if (boundsMap != null) {
                            // Fits the camera to all collected points with 24 dp of padding on
                            // every side, converted to pixels by dpToPx.
                            boundsMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, ExtensionsKt.dpToPx(24)));
                        }
                        GoogleMap positionMap = detailFragment.map;
                        if (positionMap != null) {
                            CameraPosition position;
                            // The zoom read here is the one the bounds fit above just produced, so
                            // the two camera moves must stay in this order. For example, a fit
                            // that lands at zoom 14 ends at zoom 6 (14 − 8).
                            position = positionMap.getCameraPosition();
                            if (position != null) {
                                float zoom = position.zoom;
                                GoogleMap zoomMap = detailFragment.map;
                                if (zoomMap != null) {
                                    // Zoom out eight levels from the fitted bounds
                                    float targetZoom = zoom - 8;
                                    zoomMap.moveCamera(CameraUpdateFactory.zoomTo(targetZoom));
                                }
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    // Case 1 shows in the map footer how many events match the current filter.
                    EventsFilterMapFragment filterFragment = (EventsFilterMapFragment) fragment;
                    Integer count = (Integer) o;
                    TextView countText = filterFragment.getBinding().footer.countText;
                    Resources resources = filterFragment.getResources();
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument. In English, 1 selects the singular text and 5 the plural
                    // text with 5 filled in. A null value throws NullPointerException when
                    // unboxed.
                    countText.setText(resources.getQuantityString(R.plurals.general_events_amount, count.intValue(), count));
                    return;
                }
            case 2:
                {
                    // Cases 2, 3, 8 and 9 mirror a loading flag onto a pull-to-refresh spinner.
                    // The Boolean is auto-unboxed, so a null emission throws NullPointerException.
                    EventsOverviewFragment overviewFragment = (EventsOverviewFragment) fragment;
                    Boolean refreshing = (Boolean) o;
                    SwipeRefreshLayout swipeRefresh = overviewFragment.getBinding().swipeRefresh;
                    swipeRefresh.setRefreshing(refreshing);
                    return;
                }
            case 3:
                {
                    // Same pattern as case 2, applied to the event search results list.
                    SearchEventsFragment searchFragment = (SearchEventsFragment) fragment;
                    Boolean loading = (Boolean) o;
                    SwipeRefreshLayout swipeRefresh = searchFragment.getBinding().swipeRefresh;
                    swipeRefresh.setRefreshing(loading);
                    return;
                }
            case 4:
                {
                    // Case 4 receives the shortcut widgets and chooses the recycler layout by how
                    // many there are.
                    ExploreFragment exploreFragment = (ExploreFragment) fragment;
                    List shortcuts = (List) o;
                    int size = shortcuts.size();
                    // Each emission creates a fresh decoration. The old one is removed first;
                    // otherwise the spacing of every earlier update would stack on the recycler.
                    RecyclerView.ItemDecoration oldDecoration = exploreFragment.itemDecoration;
                    if (oldDecoration != null) {
                        exploreFragment.getBinding().widgetRecycler.removeItemDecoration(oldDecoration);
                    }
                    // More than two shortcuts switch to a grid with span count 2 and orientation 0
                    // (horizontal), giving two rows that scroll sideways. Two or fewer use a
                    // single horizontal row. For example, 3 shortcuts give the grid and 2 give the
                    // row.
                    if (size > 2) {
                        RecyclerView recycler = exploreFragment.getBinding().widgetRecycler;
                        Context context = exploreFragment.requireContext();
                        recycler.setLayoutManager(new GridLayoutManager(context, 2, 0, false));
                        exploreFragment.itemDecoration = new ExploreGridDecoration(exploreFragment);
                    } else {
                        RecyclerView recycler = exploreFragment.getBinding().widgetRecycler;
                        exploreFragment.requireContext();
                        recycler.setLayoutManager(new LinearLayoutManager(exploreFragment.requireContext(), 0, false));
                        exploreFragment.itemDecoration = new ExploreListDecoration(exploreFragment);
                    }
                    // The decoration kept in the field is the one the next emission will remove,
                    // so the field and the recycler stay in step.
                    RecyclerView.ItemDecoration newDecoration = exploreFragment.itemDecoration;
                    if (newDecoration != null) {
                        exploreFragment.getBinding().widgetRecycler.addItemDecoration(newDecoration);
                    }
                    ListAdapter shortcutAdapter = exploreFragment.shortcutAdapter;
                    // The same list feeds the adapter and the visibility below. An empty list
                    // hides both the recycler and its header, while a non-empty one shows both.
                    shortcutAdapter.submitList(shortcuts);
                    View widgetRecycler = exploreFragment.getBinding().widgetRecycler;
                    widgetRecycler.setVisibility(!shortcuts.isEmpty() ? View.VISIBLE : View.GONE);
                    View shortcutsHeader = exploreFragment.getBinding().shortcutsHeader;
                    shortcutsHeader.setVisibility(shortcuts.isEmpty() ? View.GONE : View.VISIBLE);
                    return;
                }
            case 5:
                {
                    // Case 5 ignores the emitted value, so every emission opens the create-profile
                    // prompt. That includes the latest value LiveData redelivers when the observer
                    // becomes active again.
                    Fragment detailFragment = (ParticipantDetailBottomSheetFragment) fragment;
                    Context context = detailFragment.requireContext();
                    AlertBuilder builder = new AlertBuilder(context, 0);
                    // The profile icon is tinted with the active event's primary colour.
                    builder.setIcon(R.drawable.ic_profile, ActiveEventManager.INSTANCE.getPrimaryColor());
                    builder.setTitle(R.string.claim_participant_create_profile_dialog_title);
                    builder.setMessage(R.string.claim_participant_create_profile_dialog_message);
                    // The positive button hands its click to an ActionClickListener holding this
                    // fragment. The negative button is given only its label here.
                    builder.setPositiveButton(R.string.general_create_profile, new ActionClickListener(detailFragment, 1));
                    builder.setNegativeButton(R.string.general_cancel);
                    builder.show();
                    return;
                }
            case 6:
                {
                    // Case 6 builds the statistics rows for a participant's result view from a
                    // pair of participant and stats. The stats may be null.
                    ParticipantDetailAfterFragment afterFragment = (ParticipantDetailAfterFragment) fragment;
                    Pair pair = (Pair) o;
                    Participant participant = (Participant) pair.getFirst();
                    ParticipantStats stats = (ParticipantStats) pair.getSecond();
                    RecyclerView.Adapter adapter = afterFragment.getBinding().statsList.getAdapter();
                    ListAdapter statsAdapter;
                    // If the stats list has no ParticipantStatsAdapter attached, the whole update
                    // is dropped rather than kept. The adapter must therefore be in place before
                    // this observer receives values.
                    if (adapter instanceof ParticipantStatsAdapter) {
                        statsAdapter = (ParticipantStatsAdapter) adapter;
                    } else {
                        statsAdapter = null;
                    }
                    if (statsAdapter != null) {
                        ArrayList<StatItem> items = new ArrayList<>();
                        // Without stats, the distance, average pace and finish time rows are left
                        // out. Only what the rankings step below does to items reaches the list.
                        if (stats != null) {
                            String distance = stats.formatDistance(afterFragment.requireContext());
                            String distanceLabel = afterFragment.getString(R.string.participant_detail_statistics_distance);
                            items.add(new StatItem(distance, distanceLabel));
                            String averagePace = stats.formatAveragePace();
                            String averagePaceLabel = afterFragment.getString(R.string.participant_detail_statistics_average_pace);
                            items.add(new StatItem(averagePace, averagePaceLabel));
                            String finishTime = stats.formatFinishTime();
                            String finishTimeLabel = afterFragment.getString(R.string.participant_detail_statistics_finish_time);
                            items.add(new StatItem(finishTime, finishTimeLabel));
                        }
                        // The rankings builder gets the participant, the fragment and this same
                        // items list, wrapped in Feature.RANKINGS.applyIfEnabled. This runs before
                        // submission, so anything it does to items lands in the submitted list.
                        Feature.RANKINGS.applyIfEnabled(new ParticipantStatsBuilder(participant, afterFragment, items));
                        // The list goes through CollectionUtils.build before it reaches the
                        // adapter. The null second argument means no commit callback runs after
                        // the diff is applied.
                        statsAdapter.submitList(CollectionUtils.build(items), null);
                    }
                    return;
                }
            case 7:
                {
                    // Case 7 receives one updated participant and writes it back into the view
                    // model's participants list.
                    FindParticipantsFragment findFragment = (FindParticipantsFragment) fragment;
                    Participant participant = (Participant) o;
                    FindParticipantsViewModel model = findFragment.getViewModel();
                    List<Participant> current = model.participants.getValue();
                    List participants;
                    if (current != null) {
                        // toMutableList makes a new list, so the value set below is a different
                        // object from the current one, and the current list is not changed in
                        // place. A null current value starts from an empty list.
                        participants = CollectionsKt.toMutableList(current);
                    } else {
                        participants = new ArrayList<>();
                    }
                    // Replace the entry with the same id by the updated participant
                    Iterator iterator = participants.iterator();
                    // index counts the entries passed over. It stops at the position of the first
                    // matching id, or becomes -1 when the iterator runs out. For example, with ids
                    // [4, 7, 9], an update for 7 gives 1, and an update for 5 gives -1.
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        // Only the first entry with a matching id is replaced. Any later entry
                        // with the same id keeps its old data.
                        if (((Participant) iterator.next()).id == participant.id) {
                            break;
                        }
                        index++;
                    }
                    // When no entry matches, nothing is set. Observers of participants then get no
                    // new emission for a participant that is not in the list.
                    if (index != -1) {
                        participants.set(index, participant);
                        model.participants.setValue(participants);
                    }
                    return;
                }
            case 8:
                {
                    // Same pattern as case 2, applied to participant search.
                    SearchParticipantsFragment searchFragment = (SearchParticipantsFragment) fragment;
                    Boolean loading = (Boolean) o;
                    SwipeRefreshLayout swipeRefresh = searchFragment.getBinding().swipeRefresh;
                    swipeRefresh.setRefreshing(loading);
                    return;
                }
            case 9:
                {
                    // Same pattern as case 2, applied to the global profile screen.
                    GlobalProfileFragment profileFragment = (GlobalProfileFragment) fragment;
                    Boolean refreshing = (Boolean) o;
                    SwipeRefreshLayout swipeRefresh = profileFragment.getBinding().swipeRefresh;
                    swipeRefresh.setRefreshing(refreshing);
                    return;
                }
            case 10:
                {
                    // Case 10 shows a generated QR bitmap and swaps the loader for the content.
                    CyviRexBottomSheetFragment qrFragment = (CyviRexBottomSheetFragment) fragment;
                    Bitmap bitmap = (Bitmap) o;
                    // A null bitmap leaves the loader showing and the content hidden, so the sheet
                    // keeps waiting for a later emission.
                    if (bitmap != null) {
                        qrFragment.getBinding().qrImage.setImageBitmap(bitmap);
                        View loader = qrFragment.getBinding().loader;
                        loader.setVisibility(View.GONE);
                        View content = qrFragment.getBinding().content;
                        content.setVisibility(View.VISIBLE);
                    }
                    return;
                }
            case 11:
                {
                    // Case 11 ignores the value and finishes profile setup. The push token update
                    // is started first, then the back stack is popped, both through objects read
                    // with getValue on the fragment's holders.
                    ProfileSetupFragment setupFragment = (ProfileSetupFragment) fragment;
                    ((MainViewModel) setupFragment.mainViewModel.getValue()).updatePushToken();
                    ((NavController) setupFragment.navController.getValue()).popBackStack();
                    return;
                }
            case 12:
                {
                    // Case 12 renders one GPS setup state onto the screen.
                    ProfileSetupGpsFragment gpsFragment = (ProfileSetupGpsFragment) fragment;
                    ProfileSetupGpsViewModel.ViewState state = (ProfileSetupGpsViewModel.ViewState) o;
                    FragmentProfileSetupGpsBinding binding = (FragmentProfileSetupGpsBinding) gpsFragment.getBinding();
                    // Each state carries resource ids for the title, colour, description and
                    // button text. All of them are applied on every emission, so no view keeps
                    // text from an earlier state.
                    binding.title.setText(state.titleRes);
                    Context context = gpsFragment.requireContext();
                    int colorRes = state.colorRes;
                    // The colour resource is resolved against the fragment's context and used as
                    // one shared tint for the icon and its circle.
                    ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes));
                    binding.icon.setImageTintList(tint);
                    binding.iconCircle.setImageTintList(tint);
                    binding.description.setText(state.descriptionRes);
                    binding.actionButton.setText(state.buttonTextRes);
                    // A new listener is built for each state and holds that state, so the button
                    // acts on the state currently shown rather than an earlier one.
                    binding.actionButton.setOnClickListener(new MultiClickListener(state, gpsFragment, 5));
                    View skipButton = binding.skipButton;
                    // Only the AllSetUp state hides the skip button; every other state shows it.
                    skipButton.setVisibility(state instanceof ProfileSetupGpsViewModel.ViewState.AllSetUp ? View.GONE : View.VISIBLE);
                    return;
                }
            case 13:
                {
                    // Case 13 updates the start-number setup step when the connected flag changes.
                    ProfileSetupStartNumberFragment startNumberFragment = (ProfileSetupStartNumberFragment) fragment;
                    Boolean connected = (Boolean) o;
                    View skipButton = startNumberFragment.getBinding().skipButton;
                    skipButton.setVisibility(connected.booleanValue() ? View.GONE : View.VISIBLE);
                    EventButton nextButton = startNumberFragment.getBinding().nextButton;
                    // For example, connected on the last step shows general_finish, and connected
                    // on an earlier step shows general_next. Not connected keeps the
                    // profile_setup_start_number_connect label and shows the skip button. A null
                    // flag throws when unboxed.
                    if (connected) {
                        if (startNumberFragment.isLastStep()) {
                            textRes = R.string.general_finish;
                        } else {
                            textRes = R.string.general_next;
                        }
                    }
                    nextButton.setText(textRes);
                    return;
                }
            case 14:
                {
                    // Case 14 maps the start-number sheet's state onto the title, status text,
                    // status icon and the input view's linked flag.
                    ProfileStartNumberBottomSheetFragment startNumberFragment = (ProfileStartNumberBottomSheetFragment) fragment;
                    ProfileStartNumberViewModel.State state = (ProfileStartNumberViewModel.State) o;
                    boolean empty = state instanceof ProfileStartNumberViewModel.State.Empty;
                    // Fallback subtitle for a connected participant without a race.
                    String blank = "";
                    if (empty) {
                        // The Empty state clears the title, shows the general description and
                        // hides the status icon.
                        startNumberFragment.getBinding().title.setText("");
                        startNumberFragment.getBinding().startNumberLayout.statusText.setText(R.string.profile_start_number_description);
                        View statusIcon = startNumberFragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setVisibility(View.GONE);
                    } else if (state instanceof ProfileStartNumberViewModel.State.Connected) {
                        startNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_connected_title);
                        TextView statusText = startNumberFragment.getBinding().startNumberLayout.statusText;
                        Object[] args = new Object[2];
                        ProfileStartNumberViewModel.State.Connected connectedState = (ProfileStartNumberViewModel.State.Connected) state;
                        Race race = connectedState.participant.race;
                        String raceName;
                        // The race name falls back to an empty string when either the race or its
                        // name is null. The assignment inside the condition keeps the name only
                        // when both exist.
                        if (race == null || (raceName = race.name) == null) {
                            raceName = "";
                        }
                        args[0] = raceName;
                        args[1] = race != null ? race.getSubtitle() : blank;
                        // The description resource and its two arguments, race name then race
                        // subtitle, are passed to the fragment's C method, and its result becomes
                        // the status text.
                        statusText.setText(startNumberFragment.C(R.string.profile_setup_start_number_connected_description, args));
                        ImageView statusIcon = startNumberFragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setImageResource(R.drawable.ic_check_circle);
                        statusIcon.setImageTintList(ActiveEventManager.INSTANCE.getSecondaryColorStateList());
                        statusIcon.setVisibility(View.VISIBLE);
                        // Connected and NotValidated mark the input as linked; Error and Unlinked
                        // mark it unlinked.
                        startNumberFragment.getStartNumberView().setLinked(true);
                        MainViewModel model = startNumberFragment.getMainViewModel();
                        Participant participant = connectedState.participant;
                        // A connected state also makes this participant the followed one in the
                        // shared MainViewModel, so observers of that LiveData receive it.
                        model.followedParticipantMutable.setValue(participant);
                    } else if (state instanceof ProfileStartNumberViewModel.State.NotValidated) {
                        startNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_not_validated_title);
                        startNumberFragment.getBinding().startNumberLayout.statusText.setText(R.string.profile_setup_start_number_not_validated_description);
                        ImageView statusIcon = startNumberFragment.getBinding().startNumberLayout.statusIcon;
                        statusIcon.setImageResource(R.drawable.ic_question_circle);
                        statusIcon.setImageTintList(ActiveEventManager.INSTANCE.getPrimaryColorStateList());
                        statusIcon.setVisibility(View.VISIBLE);
                        startNumberFragment.getStartNumberView().setLinked(true);
                    } else if (state instanceof ProfileStartNumberViewModel.State.Error) {
                        int code = ((ProfileStartNumberViewModel.State.Error) state).code;
                        // Code 409 selects the already-claimed texts and 422 the invalid texts,
                        // and both clear the input. Any other error code changes only the linked
                        // flag, leaving the title, status and icon from the previous state.
                        if (code != 409) {
                            if (code == 422) {
                                startNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_invalid_title);
                                startNumberFragment.getBinding().startNumberLayout.statusText.setText(R.string.profile_start_number_description);
                                View statusIcon = startNumberFragment.getBinding().startNumberLayout.statusIcon;
                                statusIcon.setVisibility(View.GONE);
                                startNumberFragment.getStartNumberView().clearInput();
                            }
                        } else {
                            startNumberFragment.getBinding().title.setText(R.string.profile_setup_start_number_already_claimed_title);
                            startNumberFragment.getBinding().startNumberLayout.statusText.setText(R.string.profile_setup_start_number_already_claimed_description);
                            View statusIcon = startNumberFragment.getBinding().startNumberLayout.statusIcon;
                            statusIcon.setVisibility(View.GONE);
                            startNumberFragment.getStartNumberView().clearInput();
                        }
                        startNumberFragment.getStartNumberView().setLinked(false);
                    } else if (state instanceof ProfileStartNumberViewModel.State.Unlinked) {
                        // Unlinked leaves the status icon untouched, so whatever icon the previous
                        // state showed stays as it was.
                        startNumberFragment.getBinding().title.setText(R.string.profile_start_number_unlinked_title);
                        startNumberFragment.getBinding().startNumberLayout.statusText.setText(R.string.profile_start_number_description);
                        startNumberFragment.getStartNumberView().setLinked(false);
                    }
                    return;
                }
            case 15:
                {
                    Fragment selfieFragment = (SelfieActionBottomSheetFragment) fragment;
                    Uri uri = (Uri) o;
                    // Case 15 offers a created selfie image through the system share chooser.
                    FragmentActivity activity = selfieFragment.requireActivity();
                    ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);
                    builder.addStream(uri);
                    builder.setType("image/*");
                    Intent chooserIntent = builder.createChooserIntent();
                    // Grant read access to the shared image
                    chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The read flag sits on the chooser intent itself, added before it is started.
                    selfieFragment.startActivity(chooserIntent);
                    return;
                }
            case 16:
                {
                    // Case 16 sets the action button label from whether a profile exists.
                    SelfieCreateProfileBottomSheetFragment createProfileFragment = (SelfieCreateProfileBottomSheetFragment) fragment;
                    Profile profile = (Profile) o;
                    // A null profile shows general_create_profile. Any non-null profile shows the
                    // default connect label held in textRes.
                    createProfileFragment.getBinding().actionButton.setText(profile == null ? R.string.general_create_profile : textRes);
                    return;
                }
            case 17:
                {
                    // Case 17 shows the chosen appearance's name resource. A null value throws
                    // when getNameRes is called on it.
                    SettingsAppearanceFragment appearanceFragment = (SettingsAppearanceFragment) fragment;
                    AppAppearance appearance = (AppAppearance) o;
                    appearanceFragment.getBinding().appearanceValue.setText(appearance.getNameRes());
                    return;
                }
            case 18:
                {
                    // Case 18 passes the emitted error value straight to the country input, null
                    // included.
                    SettingsEditProfileCountryFragment countryFragment = (SettingsEditProfileCountryFragment) fragment;
                    Integer error = (Integer) o;
                    countryFragment.getBinding().countryInput.setError(error);
                    return;
                }
            case 19:
                {
                    // Case 19 swaps the save button and the loader. true hides save and shows the
                    // loader, and false does the reverse, so exactly one of them is visible.
                    SettingsEditProfileDateOfBirthFragment dateOfBirthFragment = (SettingsEditProfileDateOfBirthFragment) fragment;
                    Boolean loading = (Boolean) o;
                    View saveButton = dateOfBirthFragment.getBinding().saveButton;
                    saveButton.setVisibility(!loading.booleanValue() ? View.VISIBLE : View.GONE);
                    View loader = dateOfBirthFragment.getBinding().loader;
                    loader.setVisibility(!loading.booleanValue() ? View.GONE : View.VISIBLE);
                    return;
                }
            case 20:
                {
                    // Case 20 shows the selected gender's translated name.
                    SettingsEditProfileGenderFragment genderFragment = (SettingsEditProfileGenderFragment) fragment;
                    Gender gender = (Gender) o;
                    genderFragment.getBinding().genderValue.setText(gender.getTranslatedName());
                    return;
                }
            case 21:
                {
                    // Case 21 ignores the value and leaves the name editor by popping the back
                    // stack.
                    SettingsEditProfileNameFragment nameFragment = (SettingsEditProfileNameFragment) fragment;
                    ((NavController) nameFragment.navController.getValue()).popBackStack();
                    return;
                }
            case 22:
                {
                    // Case 22 passes the emitted error value straight to the password input, null
                    // included.
                    SettingsEditProfilePasswordFragment passwordFragment = (SettingsEditProfilePasswordFragment) fragment;
                    Integer error = (Integer) o;
                    passwordFragment.getBinding().passwordInput.setError(error);
                    return;
                }
            case 23:
                {
                    // Case 23 ignores the value and leaves the role editor by popping the back
                    // stack.
                    SettingsEditProfileRoleFragment roleFragment = (SettingsEditProfileRoleFragment) fragment;
                    roleFragment.getNavController().popBackStack();
                    return;
                }
            case 24:
                {
                    // Case 24 enables or disables the save button with the flag. A null flag
                    // throws when unboxed.
                    SettingsEditProfileStartNumberFragment startNumberFragment = (SettingsEditProfileStartNumberFragment) fragment;
                    Boolean enabled = (Boolean) o;
                    EventButton saveButton = startNumberFragment.getBinding().saveButton;
                    saveButton.setEnabled(enabled);
                    return;
                }
            case 25:
                {
                    // Case 25 receives a string resource id and resolves it with getString. A null
                    // value throws when unboxed, and an id that does not exist throws
                    // Resources.NotFoundException.
                    SettingsPinCodeFragment pinCodeFragment = (SettingsPinCodeFragment) fragment;
                    Integer messageRes = (Integer) o;
                    TextView message = pinCodeFragment.getBinding().message;
                    message.setText(pinCodeFragment.getString(messageRes.intValue()));
                    return;
                }
            case 26:
                {
                    // Case 26 shows the race loading overlay while loading is true and hides it
                    // otherwise.
                    ShareResultFragment shareFragment = (ShareResultFragment) fragment;
                    Boolean loading = (Boolean) o;
                    View raceLoadingOverlay = shareFragment.getBinding().raceLoadingOverlay;
                    raceLoadingOverlay.setVisibility(!loading.booleanValue() ? View.GONE : View.VISIBLE);
                    return;
                }
            case 27:
                {
                    // Case 27 hands the sponsor list to the adapter and hides the loader on every
                    // emission, an empty list included.
                    SponsorListBottomSheetFragment sponsorFragment = (SponsorListBottomSheetFragment) fragment;
                    List sponsors = (List) o;
                    ListAdapter adapter = sponsorFragment.adapter;
                    adapter.submitList(sponsors);
                    View loader = sponsorFragment.getBinding().loader;
                    loader.setVisibility(View.GONE);
                    return;
                }
            case 28:
                {
                    // Case 28 receives a pair of timetable items and route points, and draws the
                    // route on the timetable map.
                    TimetableFragment timetableFragment = (TimetableFragment) fragment;
                    Pair pair = (Pair) o;
                    List items = (List) pair.getFirst();
                    List points = (List) pair.getSecond();
                    // The route is drawn only when there are items. The loading overlay is hidden
                    // either way, so an empty result does not leave it up, and the map card is
                    // hidden when there are no items.
                    if (!items.isEmpty()) {
                        // Points go before items in this call. The constant 24, the map card and
                        // the trailing flags are passed to drawRoute unchanged.
                        MapMarkerHelper.INSTANCE.drawRoute(timetableFragment.requireContext(), timetableFragment.map, points, items, 24, timetableFragment.getBinding().mapCard, true, false, null);
                    }
                    View mapLoadingOverlay = timetableFragment.getBinding().mapLoadingOverlay;
                    mapLoadingOverlay.setVisibility(View.GONE);
                    View mapCard = timetableFragment.getBinding().mapCard;
                    mapCard.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
                    return;
                }
            default:
                {
                    // Any type outside 0 to 28 lands here: the tracking map reacts to new tracking
                    // data based on location permission and whether location is turned on.
                    TrackingMapFragment trackingFragment = (TrackingMapFragment) fragment;
                    GpsTrackingData data = (GpsTrackingData) o;
                    // Both checks run on every emission before the branches, so each update acts
                    // on the current permission and location settings.
                    boolean hasPermission = PermissionUtils.Companion.hasLocationPermission(trackingFragment.requireContext());
                    boolean locationEnabled = ((LocationChecker) trackingFragment.locationChecker.getValue()).isLocationEnabled(trackingFragment.requireContext());
                    // The order of checks decides the outcome. Missing permission while tracking
                    // is wanted asks again. Otherwise, location turned off shows the enable
                    // dialog. Only permission with location on handles the trigger. For example,
                    // permission granted with location off gives the dialog, and no permission,
                    // shouldTrack false and location on does nothing.
                    if (!hasPermission && data.shouldTrack) {
                        trackingFragment.requestLocationRetry();
                    } else if (!locationEnabled) {
                        Context context = trackingFragment.requireContext();
                        AlertBuilder builder = new AlertBuilder(context, 0);
                        builder.setIcon(R.drawable.ic_signal, null);
                        builder.setTitle(R.string.profile_setup_gps_enable_gps);
                        builder.setMessage(R.string.profile_setup_gps_description);
                        // The icon is left untinted by passing null. The enable button hands its
                        // click to an ActionClickListener holding this fragment.
                        builder.setButton1(R.string.profile_setup_gps_enable_gps, new ActionClickListener(trackingFragment, 5));
                        builder.setNegativeButton(R.string.general_cancel);
                        builder.show();
                    } else if (hasPermission) {
                        // The data is passed on together with a false flag.
                        trackingFragment.handleTrackingTrigger(data, false);
                    }
                    return;
                }
        }
    }
}

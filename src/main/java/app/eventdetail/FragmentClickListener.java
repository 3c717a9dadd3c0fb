/*
 * Routes a view click to one of 29 numbered handlers or a default one, chosen by the integer kind
 * fixed at construction, each acting on the single target object stored with it. onClick casts
 * target to the class that kind expects and checks it is non-null. Depending on the branch, it
 * then navigates, pops a back stack, shows a dialog or popup menu, starts view-model work or
 * updates a view. Because kind and target are final and set only in the constructor, a given
 * instance always runs the same branch, so callers must pair each kind with an object of the
 * matching class.
 */
package app.eventdetail;

import android.content.Context;
import app.coroutines.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import events.tracx.cyclehartstichting.R;

import java.util.ArrayList;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;

import app.article.ui.AnalyticsTracker;
import app.dialog.AlertBuilder;
import app.dialog.TopSmoothScroller;
import app.event.ParticipantDetailBottomSheetAction;
import app.event.TrackingArgs;
import app.event2.ActiveEventManager;
import app.filter.CountryMenuItemClickListener;
import app.filter.CountryViewHolder;
import app.profile.setup.DialogActionListener;
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragmentArgs;
import app.ui.dispatch.ExtensionsKt;

import country.CountryItem;

import feed.ui.PlaceholderViewHolder;

import kotlin.jvm.internal.Intrinsics;
import androidx.navigation.NavController;
import newsletterjobs.NewsletterLaunchBlock;
import rankingfilter.RankingFilterDialogListener;
import kotlin.reflect.KProperty;
import shareresultjobs.ShareResultLaunchBlock;

import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterBottomSheetFragment;
import nu.veldezo.event_core.feature.newsletter.NewsletterViewModel;
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment;
import nu.veldezo.event_core.feature.participants.SearchParticipantsFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupRoleFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupViewModel;
import nu.veldezo.event_core.feature.profile.start_number.ProfileStartNumberBottomSheetFragment;
import nu.veldezo.event_core.feature.qr.ScanQrFragment;
import nu.veldezo.event_core.feature.race_finish.IxlaViaDialogFragment;
import nu.veldezo.event_core.feature.ranking.RankingInfoBottomSheetFragment;
import nu.veldezo.event_core.feature.ranking.filter.RankingFilterFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.selfie_create_profile.SelfieCreateProfileBottomSheetFragment;
import nu.veldezo.event_core.feature.settings.appearance.SettingsAppearanceFragment;
import nu.veldezo.event_core.feature.settings.editprofile.dateofbirth.SettingsEditProfileDateOfBirthFragment;
import nu.veldezo.event_core.feature.settings.editprofile.name.SettingsEditProfileNameFragment;
import nu.veldezo.event_core.feature.settings.editprofile.role.SettingsEditProfileRoleFragment;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.shared.components.VeldezoInput;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;

/** Click listener whose action on {@code target} is chosen by {@code kind}. */
public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 28 pick a specific handler, and any other value,
     * negative ones included, falls through to the default branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on, typed as Object so one listener class can serve every
     * kind. Its runtime class must match the class that kind casts to.
     */
    public final Object target;

    /**
     * Each kind maps to exactly one target class; the target cast must match, or a
     * ClassCastException is thrown. Any kind not listed, including 29 and above, casts to
     * VeldezoImageFragment.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Used only in case 27 as the non-zero result of the text-length check.
        int one = 1;
        switch (kind) {
            case 0:
                {
                    EventDetailBottomSheetFragment target = (EventDetailBottomSheetFragment) this.target;
                    KProperty<Object>[] properties = EventDetailBottomSheetFragment.bindingProperties;
                    // Kotlin's non-null check throws if target is null, before the branch touches
                    // it; every branch repeats this right after its cast.
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    NavController value = target.getNavController();
                    // The event id comes from the fragment's arguments and is passed, after a null
                    // first argument, in the action object handed to CoroutineLauncher.navigate
                    // with the nav controller.
                    long eventId = target.getArgs().eventId;
                    CoroutineLauncher.navigate(value, new ActionEventDetailBottomSheetFragmentToEventsFilterMapFragment(null, eventId));
                    return;
                }
            case 1:
                {
                    CountryViewHolder target = (CountryViewHolder) this.target;
                    CountryViewHolder.Companion companion = CountryViewHolder.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // The popup takes its context from the holder's root view and anchors on
                    // binding.anchorView.
                    Context context = target.binding.getRoot().getContext();
                    ArrayList items = new ArrayList<>();
                    PopupMenu menu = new PopupMenu(context, target.binding.anchorView);
                    // Adds one menu entry per country in list order, labelled with
                    // createFontSpannable of the country's label; an empty countries list leaves
                    // the menu with no entries.
                    for (CountryItem country : target.countries) {
                        Menu menuItems = menu.getMenu();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        MenuItem item = menuItems.add(ExtensionsKt.createFontSpannable(context, country.getLabel()));
                        Intrinsics.checkNotNullExpressionValue(item, "popupMenu.menu.add(\n    …  )\n                    )");
                        items.add(item);
                    }
                    // The listener receives the created MenuItems, in the same order as countries,
                    // together with the holder, so a position in items matches the same position
                    // in countries.
                    menu.setOnMenuItemClickListener(new CountryMenuItemClickListener(items, target));
                    menu.show();
                    return;
                }
            case 2:
                {
                    SearchEventsFragment target = (SearchEventsFragment) this.target;
                    KProperty<Object>[] properties = SearchEventsFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    RecyclerView.SmoothScroller scroller = new TopSmoothScroller(target.requireContext());
                    // Target position 0 sends the smooth scroll to the first item, for example
                    // from item 40 back to the top.
                    scroller.setTargetPosition(0);
                    RecyclerView.LayoutManager layoutManager = target.getBinding().recycler.getLayoutManager();
                    // With no layout manager attached to the recycler, the click does nothing.
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(scroller);
                    }
                    return;
                }
            case 3:
                {
                    ExploreFragment target = (ExploreFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    CoroutineLauncher.navigate(R.id.action_explore_to_favoritesFragment, target.getNavController());
                    return;
                }
            case 4:
                {
                    NewsletterBottomSheetFragment target = (NewsletterBottomSheetFragment) this.target;
                    KProperty<Object>[] properties = NewsletterBottomSheetFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    NewsletterViewModel model = target.getViewModel();
                    // The block runs in the view model's viewModelScope, so it is cancelled when
                    // the view model is cleared, not when this bottom sheet closes.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, new NewsletterLaunchBlock(model, null), 3);
                    return;
                }
            case 5:
                {
                    FindParticipantsFragment target = (FindParticipantsFragment) this.target;
                    KProperty<Object>[] properties = FindParticipantsFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getNavigationHost().popBackStack();
                    return;
                }
            case 6:
                {
                    SearchParticipantsFragment target = (SearchParticipantsFragment) this.target;
                    KProperty<Object>[] properties = SearchParticipantsFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    ((NavController) target.navigationHost.getValue()).popBackStack();
                    return;
                }
            case 7:
                {
                    FollowPinCodeFragment target = (FollowPinCodeFragment) this.target;
                    KProperty<Object>[] properties = FollowPinCodeFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    CoroutineLauncher.navigate(R.id.action_followPinCodeFragment_to_scanQrFragment, target.getNavController());
                    return;
                }
            case 8:
                {
                    GlobalProfileFragment target = (GlobalProfileFragment) this.target;
                    KProperty<Object>[] properties = GlobalProfileFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getViewModel().handleClick();
                    return;
                }
            case 9:
                {
                    ProfileSetupFragment target = (ProfileSetupFragment) this.target;
                    KProperty<Object>[] properties = ProfileSetupFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    int currentItem = target.getBinding().viewPager.getCurrentItem();
                    // On the first page (index 0) there is no earlier page, so the click is
                    // ignored; from page 2 it asks the view model for page 1.
                    if (currentItem != 0) {
                        ProfileSetupViewModel model = target.getViewModel();
                        currentItem--;
                        model.goToPage(currentItem);
                    }
                    return;
                }
            case 10:
                {
                    ProfileSetupRoleFragment target = (ProfileSetupRoleFragment) this.target;
                    ProfileSetupRoleFragment.Companion companion = ProfileSetupRoleFragment.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Always selects SUPPORTER; case 22 selects PARTICIPANT the same way on a
                    // different fragment.
                    target.getViewModel().selectRole(ProfileRole.SUPPORTER);
                    return;
                }
            case 11:
                {
                    ProfileSetupStartNumberFragment target = (ProfileSetupStartNumberFragment) this.target;
                    ProfileSetupStartNumberFragment.Companion companion = ProfileSetupStartNumberFragment.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // areEqual against Boolean.TRUE treats a null validity value like false, so a
                    // start number that was never checked goes to the else branch. When it is
                    // valid, finishStep receives whether this is the last page.
                    if (Intrinsics.areEqual(target.getStartNumberViewModel().isValid.getValue(), Boolean.TRUE)) {
                        target.getSetupViewModel().finishStep(target.isLastPage());
                    } else {
                        ((AppCompatEditText) target.getBinding().input.editText).clearFocus();
                        target.getStartNumberViewModel().checkStartNumber();
                    }
                    return;
                }
            case 12:
                {
                    Fragment target = (ProfileStartNumberBottomSheetFragment) this.target;
                    KProperty<Object>[] properties = ProfileStartNumberBottomSheetFragment.bindingDelegates;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Asks for confirmation first. The Yes button gets a DialogActionListener
                    // built from the fragment and 1, and No is given no listener here. The icon is
                    // tinted from the active event's primary color.
                    AlertBuilder builder = new AlertBuilder(target.requireContext(), 0);
                    builder.setIcon(R.drawable.ic_link_broken, ActiveEventManager.INSTANCE.getPrimaryColor());
                    builder.setTitle(R.string.profile_start_number_disconnect_dialog_title);
                    builder.setMessage(R.string.profile_start_number_disconnect_dialog_message);
                    builder.setPositiveButton(R.string.general_yes, new DialogActionListener(target, 1));
                    builder.setNegativeButton(R.string.general_no);
                    builder.show();
                    return;
                }
            case 13:
                {
                    ScanQrFragment target = (ScanQrFragment) this.target;
                    KProperty<Object>[] properties = ScanQrFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getNavigator().popBackStack();
                    return;
                }
            case 14:
                {
                    IxlaViaDialogFragment target = (IxlaViaDialogFragment) this.target;
                    KProperty<Object>[] properties = IxlaViaDialogFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // The top destination is popped before navigating, so the participant detail
                    // for this race replaces it on the back stack rather than sitting above it.
                    target.getNavigator().popBackStack();
                    NavController navigator = target.getNavigator();
                    long raceId = target.getNavArgs().getRaceId();
                    CoroutineLauncher.navigate(navigator, new ParticipantDetailBottomSheetAction(raceId));
                    return;
                }
            case 15:
                {
                    BottomSheetDialogFragment target = (RankingInfoBottomSheetFragment) this.target;
                    KProperty<Object>[] properties = RankingInfoBottomSheetFragment.propertyDelegates;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.dismiss();
                    return;
                }
            case 16:
                {
                    Fragment target = (RankingFilterFragment) this.target;
                    KProperty<Object>[] properties = RankingFilterFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    AlertBuilder builder = new AlertBuilder(target.requireContext(), 0);
                    // The reset dialog passes null as the icon's second argument, where case 12
                    // passes the event's primary color.
                    builder.setIcon(R.drawable.ic_reset, null);
                    builder.setTitle(R.string.ranking_filters_reset_title);
                    builder.setMessage(R.string.ranking_filters_reset_message);
                    // Only OK carries a listener, a RankingFilterDialogListener built from the
                    // fragment and 1; Cancel has none here.
                    builder.setPositiveButton(R.string.general_ok, new RankingFilterDialogListener(target, 1));
                    builder.setNegativeButton(R.string.general_cancel);
                    builder.show();
                    return;
                }
            case 17:
                {
                    SelfieFragment target = (SelfieFragment) this.target;
                    KProperty<Object>[] properties = SelfieFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Delegates to the fragment's own back handling instead of popping the stack
                    // directly, so this button acts however the fragment defines back.
                    target.handleBackPress();
                    return;
                }
            case 18:
                {
                    SelfieCreateProfileBottomSheetFragment target = (SelfieCreateProfileBottomSheetFragment) this.target;
                    KProperty<Object>[] properties = SelfieCreateProfileBottomSheetFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    CoroutineLauncher.navigate(R.id.action_selfieCreateProfileBottomSheetFragment_to_profile,
                            target.getNavController());
                    return;
                }
            case 19:
                {
                    SettingsAppearanceFragment target = (SettingsAppearanceFragment) this.target;
                    KProperty<Object>[] properties = SettingsAppearanceFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getNavController().popBackStack();
                    return;
                }
            case 20:
                {
                    SettingsEditProfileDateOfBirthFragment target = (SettingsEditProfileDateOfBirthFragment) this.target;
                    KProperty<Object>[] properties = SettingsEditProfileDateOfBirthFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getNavController().popBackStack();
                    return;
                }
            case 21:
                {
                    SettingsEditProfileNameFragment target = (SettingsEditProfileNameFragment) this.target;
                    KProperty<Object>[] properties = SettingsEditProfileNameFragment.delegatedProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getNavArgs().popBackStack();
                    return;
                }
            case 22:
                {
                    SettingsEditProfileRoleFragment target = (SettingsEditProfileRoleFragment) this.target;
                    KProperty<Object>[] properties = SettingsEditProfileRoleFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getViewModel().selectRole(ProfileRole.PARTICIPANT);
                    return;
                }
            case 23:
                {
                    SettingsPinCodeFragment target = (SettingsPinCodeFragment) this.target;
                    KProperty<Object>[] properties = SettingsPinCodeFragment.propertyDelegates;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getNavigator().popBackStack();
                    return;
                }
            case 24:
                {
                    ShareResultFragment target = (ShareResultFragment) this.target;
                    KProperty<Object>[] properties = ShareResultFragment.bindingProperties;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    ShareResultViewModel model = target.getViewModel();
                    // Same pattern as case 4: the share-result block runs in the view model's
                    // viewModelScope and lives as long as that view model, not the fragment.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, new ShareResultLaunchBlock(model, null), 3);
                    return;
                }
            case 25:
                {
                    PlaceholderViewHolder target = (PlaceholderViewHolder) this.target;
                    PlaceholderViewHolder.Companion companion = PlaceholderViewHolder.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // The holder does nothing itself; the callback it was given decides what a
                    // placeholder click means.
                    target.callback.onPlaceholderClick();
                    return;
                }
            case 26:
                {
                    TimetableFragment target = (TimetableFragment) this.target;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    TimetableViewModel model = target.getViewModel();
                    long eventId = target.getArgs().eventId;
                    AnalyticsTracker tracker = model.analyticsTracker;
                    // The current value of eventName is cast to String, so if it is null, null is
                    // passed on as the name.
                    String name = (String) model.eventName.getValue();
                    // The analytics event carrying the event id and name is dispatched before
                    // navigation starts; the event id is used only here.
                    tracker.dispatcher.dispatch(new AnalyticsEvent("timetable_click_show_map", new AnalyticsParams.TimetableShareParams(eventId, name)));
                    NavController value = target.getNavigator().getNavController();
                    // The map's race id is read from the fragment's arguments, separately from the
                    // event id used for analytics.
                    long mapRaceId = target.getArgs().raceId;
                    // -1 is passed as the participant id together with the race id, so the map
                    // opens on the race itself.
                    CoroutineLauncher.navigate(value, new TrackingArgs(-1L, mapRaceId));
                    return;
                }
            case 27:
                {
                    VeldezoInput target = (VeldezoInput) this.target;
                    int defaultValue = VeldezoInput.DEFAULT_VALUE;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Clears only non-empty text. Length 0 yields 0 and skips setText; length 5
                    // yields one and empties the field.
                    if ((target.getText().length() <= 0 ? 0 : one) != 0) {
                        target.setText("");
                    }
                    return;
                }
            case 28:
                {
                    MaterialImageFragment target = (MaterialImageFragment) this.target;
                    MaterialImageFragment.Companion companion = MaterialImageFragment.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // Same handleClick call on the view model as case 8 and the default branch,
                    // made here on a different fragment class.
                    target.getViewModel().handleClick();
                    return;
                }
            default:
                {
                    // Reached for any kind outside 0 to 28, for example 29 or -1. A target of any
                    // other class throws ClassCastException at this cast.
                    VeldezoImageFragment target = (VeldezoImageFragment) this.target;
                    VeldezoImageFragment.Companion companion = VeldezoImageFragment.Companion;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.getViewModel().handleClick();
                    return;
                }
        }
    }

    /**
     * Arguments come as target then kind, the reverse of the field order. Nothing checks here that
     * they belong together; a mismatch shows up only at click time, through the cast.
     */
    public FragmentClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}

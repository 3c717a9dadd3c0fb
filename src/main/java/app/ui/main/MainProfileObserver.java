/*
 * Keeps the main activity in step with two streams, with the branch chosen by the kind number
 * fixed at construction. Kind 0 receives the user profile, which may be null. It first records the
 * selected event id, then the logged-in state, then, when a profile exists, the crash-report user
 * and a series of analytics user properties, all through the view model's progress controller.
 * Finally, when an event is selected, it refreshes notification settings. Every other kind
 * receives a notification action and routes it either to a screen or to a follow request in the
 * view model's coroutine scope.
 */
package app.ui.main;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;

import events.tracx.cyclehartstichting.R;

import java.time.LocalDate;
import java.time.Period;

import java.util.Locale;
import java.util.Objects;


import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.NotificationAction;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.data.model.Gender;

import analytics.AnalyticsHelper;
import app.event.ActionGlobalArticleBottomSheetFragment;
import app.event.TrackingArgs;
import app.event2.ActiveEventManager;
import app.notifications.NotificationChannelManager;
import kotlin.collections.CollectionsKt;
import app.coroutines.CoroutineLauncher;
import com.bugsnag.android.Bugsnag;
import androidx.navigation.NavController;

public final class MainProfileObserver implements Observer {

    /**
     * 0 selects the profile branch. Any other value selects the notification-action branch.
     */
    public final int kind;
    public final MainActivity activity;


    public MainProfileObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity;
        // Declared outside the switch and set to null, so event_role is sent as null unless a role
        // is found.
        String roleString = null;

        switch (kind) {
            case 0:
                mainActivity = this.activity;
                Profile profile = (Profile) obj;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                MainViewModel vm = mainActivity.getViewModel();


                vm.getClass();

                boolean hasEvent = ActiveEventManager.INSTANCE.hasSelectedEvent();
                // event_id is recorded only when an event is selected and its id is non-null. It
                // is written before the profile-based properties.
                if (hasEvent) {
                    ProgressController progressController = vm.progressController;
                    Long eventId = ActiveEventManager.INSTANCE.getSelectedEventId();
                    progressController.getClass();
                    if (eventId != null) {
                        eventId.longValue();
                        AnalyticsHelper analyticsHelper = progressController.analytics;
                        String eventIdString = eventId.toString();
                        if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                            analyticsHelper.wrapper.setUserProperty("event_id", eventIdString);
                        }
                    }
                }
                ProgressController progressController2 = vm.progressController;
                // A null profile counts as logged out. It still updates this flag but skips every
                // property below.
                boolean isLoggedIn = profile != null;
                progressController2.setLoggedIn(isLoggedIn);

                if (profile != null) {

                    String id = String.valueOf(profile.id);
                    String email = profile.email;
                    String name = profile.getFullName();

                    // Ties crash reports to this user by id, email and full name.
                    Bugsnag.getClient().setUser(id, email, name);

                    ProgressController progressController3 = vm.progressController;
                    LocalDate localDate = profile.birthDate;
                    // Period.between counts only whole years. Someone whose birthday falls
                    // tomorrow, 30 years on from birth, is 29 today. A missing birth date makes
                    // String.valueOf send the text "null".
                    Integer age = localDate != null ? Integer.valueOf(Period.between(localDate, LocalDate.now()).getYears()) : null;
                    AnalyticsHelper analyticsHelper2 = progressController3.analytics;
                    String ageString = String.valueOf(age);
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        analyticsHelper2.wrapper.setUserProperty("age", ageString);
                    }

                    ProgressController progressController4 = vm.progressController;
                    Gender gender = profile.gender;
                    AnalyticsHelper analyticsHelper3 = progressController4.analytics;
                    // With no gender, the property is set to null rather than to a placeholder
                    // key.
                    String key = gender != null ? gender.getKey() : null;
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        analyticsHelper3.wrapper.setUserProperty("gender", key);
                    }

                    ProgressController progressController5 = vm.progressController;
                    String nationality = profile.nationality;
                    AnalyticsHelper analyticsHelper4 = progressController5.analytics;
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        analyticsHelper4.wrapper.setUserProperty("nationality", nationality);
                    }

                    ProgressController progressController6 = vm.progressController;
                    Boolean privateAccount = profile.privateAccount;
                    AnalyticsHelper analyticsHelper5 = progressController6.analytics;
                    // A null privateAccount becomes the string "null", not "false".
                    String privateAccountString = String.valueOf(privateAccount);
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        analyticsHelper5.wrapper.setUserProperty("is_private_account", privateAccountString);
                    }

                    ProgressController progressController7 = vm.progressController;
                    EventSettings eventSettings = profile.eventSettings;
                    ProfileRole profileRole = eventSettings != null ? eventSettings.role : null;
                    AnalyticsHelper analyticsHelper6 = progressController7.analytics;
                    if (profileRole != null) {
                        String role = profileRole.name();
                        if (role != null) {
                            // Locale.ROOT keeps the lowercase form independent of the device
                            // language, so a constant named FOO_BAR always becomes "foo_bar".
                            roleString = role.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(roleString, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        }
                    }
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        analyticsHelper6.wrapper.setUserProperty("event_role", roleString);
                    }

                    ProgressController progressController8 = vm.progressController;
                    EventSettings eventSettings2 = profile.eventSettings;
                    // Missing eventSettings gives "false". Settings whose newsletter is null give
                    // "null", so the two cases send different values.
                    Boolean newsletter = eventSettings2 != null ? eventSettings2.newsletter : Boolean.FALSE;
                    AnalyticsHelper analyticsHelper7 = progressController8.analytics;
                    String newsletterString = String.valueOf(newsletter);
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        analyticsHelper7.wrapper.setUserProperty("event_newsletter", newsletterString);
                    }

                    ProgressController progressController9 = vm.progressController;
                    EventSettings eventSettings3 = profile.eventSettings;
                    // Follows the same rule as newsletter: no settings gives "false", and a null
                    // flag gives "null".
                    Boolean generalUpdates = eventSettings3 != null ? eventSettings3.generalUpdates : Boolean.FALSE;
                    AnalyticsHelper analyticsHelper8 = progressController9.analytics;
                    String generalUpdatesString = String.valueOf(generalUpdates);
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        analyticsHelper8.wrapper.setUserProperty("event_general_updates", generalUpdatesString);
                    }

                    ProgressController progressController10 = vm.progressController;
                    EventSettings eventSettings4 = profile.eventSettings;
                    // Follows the same fallback as the two flags above.
                    Boolean trackingUpdates = eventSettings4 != null ? eventSettings4.trackingUpdates : Boolean.FALSE;
                    AnalyticsHelper analyticsHelper9 = progressController10.analytics;
                    String trackingUpdatesString = String.valueOf(trackingUpdates);
                    if (CollectionsKt.listOf(Analytics.Provider.FIREBASE).contains(Analytics.Provider.FIREBASE)) {
                        analyticsHelper9.wrapper.setUserProperty("event_tracking_updates", trackingUpdatesString);
                    }
                }

                // The selected event is checked again here because notification settings apply
                // only when an event is chosen, and this step runs even for a null profile.
                if (ActiveEventManager.INSTANCE.hasSelectedEvent()) {
                    mainActivity.getViewModel().setNotificationSettings(new NotificationChannelManager(mainActivity));
                    return;
                }
                return;
            default:
                mainActivity = this.activity;
                NotificationAction notificationAction = (NotificationAction) obj;
                int defaultValue2 = MainActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Each action type maps to its own destination. The checks use instanceof, so a
                // null action matches none of them.
                if (notificationAction instanceof NotificationAction.Tracking) {
                    NavController controller = mainActivity.getNavController();
                    NotificationAction.Tracking tracking = (NotificationAction.Tracking) notificationAction;
                    long participantId = tracking.participantId;
                    long raceId = tracking.raceId;
                    // The tracking screen receives both the participant id and the race id.
                    CoroutineLauncher.navigate(controller, new TrackingArgs(participantId, raceId));
                    return;
                } else if (notificationAction instanceof NotificationAction.Follow) {
                    MainViewModel mainViewModel = mainActivity.getViewModel();
                    long participantId = ((NotificationAction.Follow) notificationAction).participantId;

                    // The follow request runs in the view model's scope, so its lifetime is bound
                    // to the view model and not to this observer.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(mainViewModel), null, new FollowParticipantBlock(mainViewModel, participantId, null), 3);
                    return;
                } else if (notificationAction instanceof NotificationAction.Ranking) {
                    CoroutineLauncher.navigate(R.id.action_global_ranking_list, mainActivity.getNavController());
                    return;
                } else if (notificationAction instanceof NotificationAction.Article) {
                    NavController navController = mainActivity.getNavController();
                    long articleId = ((NotificationAction.Article) notificationAction).articleId;

                    // The article opens in a bottom sheet, identified by the article id.
                    CoroutineLauncher.navigate(navController, new ActionGlobalArticleBottomSheetFragment(articleId));
                    return;
                } else {
                    // Any other action, including null, is ignored.
                    return;
                }
        }
    }
}

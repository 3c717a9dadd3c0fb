package app.ui.main;

import androidx.lifecycle.Observer;

import events.tracx.cyclehartstichting.R;

import j$.time.LocalDate;
import j$.time.Period;

import java.util.Locale;
import java.util.Objects;

import measurement.AnalyticsClient;
import measurement.AnalyticsEvent;

import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.NotificationAction;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.data.model.ProfileRole;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.main.MainViewModel;
import nu.veldezo.shared.analytics.Analytics$Provider;
import nu.veldezo.shared.data.model.Gender;

import analytics.AnalyticsHelper;
import app.event.ArticleBottomSheetAction;
import app.event.TrackingArgs;
import app.event2.ActiveEventManager;
import callbacks.NotificationSettingsCallback;
import collections.Lists;
import coroutines.CoroutineLauncher;
import identity.UserIdentity;
import navigation.NavigationController;

/**
 * Kind 0 takes a Profile, which may be null when logged out, and pushes user properties to
 * analytics. Any other kind takes a NotificationAction and routes it.
 */
public final class MainProfileObserver implements Observer {

    public final int kind;
    public final MainActivity activity;


    public MainProfileObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        MainActivity mainActivity;
        String roleString = null;

        switch (kind) {
            case 0:
                mainActivity = this.activity;
                Profile profile = (Profile) obj;
                int defaultValue = MainActivity.DEFAULT_VALUE;
                ma.h_2.f(mainActivity, "this$0");
                MainViewModel vm = mainActivity.getViewModel();


                vm.getClass();

                // The event id is sent even when profile is null, so analytics gets it before the
                // login state changes.
                boolean hasEvent = ActiveEventManager.INSTANCE.hasSelectedEvent();
                if (hasEvent) {
                    ProgressController progressController = vm.progressController;
                    Long eventId = ActiveEventManager.INSTANCE.getSelectedEventId();
                    progressController.getClass();
                    if (eventId != null) {
                        eventId.longValue();
                        AnalyticsHelper analyticsHelper = progressController.analytics;
                        String eventIdString = eventId.toString();
                        // This list holds only FIREBASE, so the check is always true and every
                        // property below is always submitted.
                        if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                            AnalyticsClient eventClient = analyticsHelper.wrapper.client;
                            Objects.requireNonNull(eventClient);
                            eventClient.submit(new AnalyticsEvent(eventClient, null, "event_id", eventIdString, false));
                        }
                    }
                }
                ProgressController progressController2 = vm.progressController;
                // A null profile only clears the logged-in flag. Identity and the user properties
                // below keep their earlier values.
                boolean isLoggedIn = profile != null;
                progressController2.setLoggedIn(isLoggedIn);

                if (profile != null) {

                    String id = String.valueOf(profile.id);
                    String email = profile.email;
                    String name = profile.getFullName();

                    UserIdentity.getInstance().setUser(id, email, name);

                    ProgressController progressController3 = vm.progressController;
                    LocalDate localDate = profile.birthDate;
                    // The age counts whole years. Born 2000-06-15 and checked on 2024-06-14 gives
                    // 23. If there is no birth date, String.valueOf sends the text "null", not an
                    // absent value.
                    Integer age = localDate != null ? Integer.valueOf(Period.between(localDate, LocalDate.now()).getYears()) : null;
                    AnalyticsHelper analyticsHelper2 = progressController3.analytics;
                    String ageString = String.valueOf(age);
                    if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                        AnalyticsClient ageClient = analyticsHelper2.wrapper.client;
                        Objects.requireNonNull(ageClient);
                        ageClient.submit(new AnalyticsEvent(ageClient, null, "age", ageString, false));
                    }

                    ProgressController progressController4 = vm.progressController;
                    Gender gender = profile.gender;
                    AnalyticsHelper analyticsHelper3 = progressController4.analytics;
                    // Gender, nationality and role are passed as a real null when missing. Age and
                    // private account turn into the string "null" instead.
                    String key = gender != null ? gender.getKey() : null;
                    if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                        AnalyticsClient genderClient = analyticsHelper3.wrapper.client;
                        Objects.requireNonNull(genderClient);
                        genderClient.submit(new AnalyticsEvent(genderClient, null, "gender", key, false));
                    }

                    ProgressController progressController5 = vm.progressController;
                    String nationality = profile.nationality;
                    AnalyticsHelper analyticsHelper4 = progressController5.analytics;
                    if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                        AnalyticsClient nationalityClient = analyticsHelper4.wrapper.client;
                        Objects.requireNonNull(nationalityClient);
                        nationalityClient.submit(new AnalyticsEvent(nationalityClient, null, "nationality", nationality, false));
                    }

                    ProgressController progressController6 = vm.progressController;
                    Boolean privateAccount = profile.privateAccount;
                    AnalyticsHelper analyticsHelper5 = progressController6.analytics;
                    String privateAccountString = String.valueOf(privateAccount);
                    if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                        AnalyticsClient privateClient = analyticsHelper5.wrapper.client;
                        Objects.requireNonNull(privateClient);
                        privateClient.submit(new AnalyticsEvent(privateClient, null, "is_private_account", privateAccountString, false));
                    }

                    ProgressController progressController7 = vm.progressController;
                    EventSettings eventSettings = profile.eventSettings;
                    ProfileRole profileRole = eventSettings != null ? eventSettings.role : null;
                    AnalyticsHelper analyticsHelper6 = progressController7.analytics;
                    if (profileRole != null) {
                        String role = profileRole.name();
                        if (role != null) {
                            // Locale.ROOT keeps the lowercasing the same on every device. Under a
                            // Turkish locale, "I" would otherwise become a dotless i.
                            roleString = role.toLowerCase(Locale.ROOT);
                            ma.h_2.e(roleString, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        }
                    }
                    if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                        AnalyticsClient roleClient = analyticsHelper6.wrapper.client;
                        Objects.requireNonNull(roleClient);
                        roleClient.submit(new AnalyticsEvent(roleClient, null, "event_role", roleString, false));
                    }

                    ProgressController progressController8 = vm.progressController;
                    EventSettings eventSettings2 = profile.eventSettings;
                    // With no event settings, the three opt-in flags are reported as "false". If
                    // event settings exist but a flag itself is null, it is reported as "null".
                    Boolean newsletter = eventSettings2 != null ? eventSettings2.newsletter : Boolean.FALSE;
                    AnalyticsHelper analyticsHelper7 = progressController8.analytics;
                    String newsletterString = String.valueOf(newsletter);
                    if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                        AnalyticsClient newsletterClient = analyticsHelper7.wrapper.client;
                        Objects.requireNonNull(newsletterClient);
                        newsletterClient.submit(new AnalyticsEvent(newsletterClient, null, "event_newsletter", newsletterString, false));
                    }

                    ProgressController progressController9 = vm.progressController;
                    EventSettings eventSettings3 = profile.eventSettings;
                    Boolean generalUpdates = eventSettings3 != null ? eventSettings3.generalUpdates : Boolean.FALSE;
                    AnalyticsHelper analyticsHelper8 = progressController9.analytics;
                    String generalUpdatesString = String.valueOf(generalUpdates);
                    if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                        AnalyticsClient updatesClient = analyticsHelper8.wrapper.client;
                        Objects.requireNonNull(updatesClient);
                        updatesClient.submit(new AnalyticsEvent(updatesClient, null, "event_general_updates", generalUpdatesString, false));
                    }

                    ProgressController progressController10 = vm.progressController;
                    EventSettings eventSettings4 = profile.eventSettings;
                    Boolean trackingUpdates = eventSettings4 != null ? eventSettings4.trackingUpdates : Boolean.FALSE;
                    AnalyticsHelper analyticsHelper9 = progressController10.analytics;
                    String trackingUpdatesString = String.valueOf(trackingUpdates);
                    if (Lists.listOf(Analytics$Provider.FIREBASE).contains(Analytics$Provider.FIREBASE)) {
                        AnalyticsClient trackingUpdatesClient = analyticsHelper9.wrapper.client;
                        Objects.requireNonNull(trackingUpdatesClient);
                        trackingUpdatesClient.submit(new AnalyticsEvent(trackingUpdatesClient, null, "event_tracking_updates", trackingUpdatesString, false));
                    }
                }

                // The selected event is checked again here, after all the analytics calls, before
                // notification settings are loaded.
                if (ActiveEventManager.INSTANCE.hasSelectedEvent()) {
                    mainActivity.getViewModel().setNotificationSettings(new NotificationSettingsCallback(mainActivity));
                    return;
                }
                return;
            default:
                mainActivity = this.activity;
                NotificationAction notificationAction = (NotificationAction) obj;
                int defaultValue2 = MainActivity.DEFAULT_VALUE;
                ma.h_2.f(mainActivity, "this$0");
                if (notificationAction instanceof NotificationAction.Tracking) {
                    NavigationController controller = mainActivity.getNavController();
                    NotificationAction.Tracking tracking = (NotificationAction.Tracking) notificationAction;
                    long participantId = tracking.participantId;
                    long raceId = tracking.raceId;
                    CoroutineLauncher.navigate(controller, new TrackingArgs(participantId, raceId));
                    return;
                } else if (notificationAction instanceof NotificationAction.Follow) {
                    MainViewModel mainViewModel = mainActivity.getViewModel();
                    long participantId = ((NotificationAction.Follow) notificationAction).participantId;

                    // The follow runs in the view model's coroutine scope, so it is tied to the
                    // view model, not to this observer. The trailing 3 is passed as given.
                    CoroutineLauncher.launch(androidx.activity.l_2.e(mainViewModel), null, new FollowParticipantBlock(mainViewModel, participantId, null), 3);
                    return;
                } else if (notificationAction instanceof NotificationAction.Ranking) {
                    androidx.lifecycle.n_2.a(R.id.action_global_ranking_list, mainActivity.getNavController());
                    return;
                } else if (notificationAction instanceof NotificationAction.Article) {
                    NavigationController navController = mainActivity.getNavController();
                    long articleId = ((NotificationAction.Article) notificationAction).articleId;

                    CoroutineLauncher.navigate(navController, new ArticleBottomSheetAction(articleId));
                    return;
                } else {
                    // Any other action type, and a null action, is ignored.
                    return;
                }
        }
    }
}

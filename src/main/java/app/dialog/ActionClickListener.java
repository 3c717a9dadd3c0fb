/*
 * Routes clicks from many unrelated screens through one listener type. The constructor stores a
 * case index and two untyped objects. On each click, onClick switches on the index, casts target
 * and arg to the types that case expects, and runs that screen's action. The actions open links,
 * record analytics before opening a link or navigating, toggle a filter section, forward a dialog
 * choice or show a popup. Callers must pass a target and arg matching the chosen case, or the
 * first click throws ClassCastException.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;

import core.EventCore;

import ui.layout.ItemEventFilterDateRangeBinding;

import app.filter.DateRangeViewHolder2;

import events.tracx.cyclehartstichting.R;

import app.ui.dispatch.ExtensionsKt;

import app.adapters.FilterItem;


import app.coroutines.CoroutineLauncher;

import nu.veldezo.event_core.data.model.Application;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.article.GeneralArticleFragment;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch; 0 to 8 have their own cases and every other value, negatives
     * included, runs the default branch.
     */
    public final int caseIndex;
    /**
     * The receiver of the action, such as a fragment, view holder or dialog builder, typed only by
     * what the selected case casts it to.
     */
    public final Object target;
    /**
     * The data the action needs, such as a dialog, model object or popup menu; like target, its
     * real type depends on caseIndex.
     */
    public final Object arg;
    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            // Single-choice dialog on the AndroidX AlertDialog: the builder's choice listener,
            // when set, gets the checked item index read at click time, and the dialog is
            // dismissed even when no listener is set.
            case 0: {
                AlertBuilder builder = (AlertBuilder) this.target;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.arg;
                DialogInterface.OnClickListener listener = builder.choiceListener;
                if (listener != null) {
                    listener.onClick(alertDialog, builder.checkedItem);
                }
                // Dismissal follows the callback, so the listener runs while the dialog is still
                // showing.
                alertDialog.dismiss();
                return;
            }
            case 1: {
                GeneralArticleFragment fragment = (GeneralArticleFragment) this.target;
                Article article = (Article) this.arg;
                ExtensionsKt.openUrl(fragment, article.url);
                return;
            }
            case 2: {
                ContactBottomSheetFragment fragment = (ContactBottomSheetFragment) this.target;
                ContactInfo info = (ContactInfo) this.arg;
                ExtensionsKt.openUrl(fragment, info.supportUrl);
                return;
            }
            case 3: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.target;
                Event event = (Event) this.arg;
                EventDetailViewModel model = fragment.getViewModel();
                // The store click is recorded with the event id and name before the link opens.
                model.eventDetailAnalytics.tracker.track(new AnalyticsEvent("event_detail_click_store",
                        new AnalyticsParams.EventParams(event.id, event.name)));
                Application application = event.application;
                // An event without an application sends null to openUrl, which then decides what a
                // missing link does.
                ExtensionsKt.openUrl(fragment, application != null ? application.storeUrl : null);
                return;
            }
            case 4: {
                DateRangeViewHolder2 holder = (DateRangeViewHolder2) this.target;
                FilterItem item = (FilterItem) this.arg;
                View dateContent = (LinearLayout) holder.binding.dateContent;
                // 展开/收起日期选择
                dateContent.setVisibility(dateContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ItemEventFilterDateRangeBinding binding = holder.binding;
                ImageView expandIcon = (ImageView) binding.expandIcon;
                View currentContent = (LinearLayout) binding.dateContent;
                // The icon follows the visibility after the toggle: content that was GONE becomes
                // VISIBLE and shows ic_minus_small, content that was VISIBLE becomes GONE and
                // shows ic_plus_small.
                expandIcon.setImageResource(currentContent.getVisibility() == View.VISIBLE ? R.drawable.ic_minus_small
                        : R.drawable.ic_plus_small);
                // The callback gets the item value on every click, after the view update, whether
                // the section opened or closed.
                holder.onClick.invoke(item.value);
                return;
            }
            case 5: {
                ExploreFragment fragment = (ExploreFragment) this.target;
                SocialLink link = (SocialLink) this.arg;
                ExploreViewModel model = fragment.getViewModel();
                String name = link.name;
                // The social link name is recorded before its URL opens.
                model.analytics.tracker.track(new AnalyticsEvent("explore_click_social",
                        new AnalyticsParams.SocialParams(name)));
                ExtensionsKt.openUrl(fragment, link.url);
                return;
            }
            case 6: {
                ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) this.target;
                Participant participant = (Participant) this.arg;
                ParticipantDetailBottomSheetFragment.handleParticipantClick(fragment, participant);
                return;
            }
            case 7: {
                ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) this.target;
                Participant participant = (Participant) this.arg;
                ParticipantDetailViewModel model = fragment.getViewModel();
                long participantId = participant.id;
                // Only the participant id is recorded for the share click, before navigation.
                model.participantDetailAnalytics.tracker.track(new AnalyticsEvent("participant_detail_click_share_result",
                        new AnalyticsParams.ParticipantParams(participantId)));
                // The NavController comes from the fragment's lazy holder and the directions from
                // the configured participant-share entry, built for this participant.
                CoroutineLauncher.safeNavigate((androidx.navigation.NavController) fragment.navControllerLazy.getValue(),
                        EventCore.config.getParticipantShare().getNavDirections(participant));
                return;
            }
            // Same as case 0 but for the platform android.app.AlertDialog class, so the index must
            // match the dialog type passed as arg.
            case 8: {
                AlertBuilder builder = (AlertBuilder) this.target;
                AlertDialog alertDialog = (AlertDialog) this.arg;
                DialogInterface.OnClickListener listener = builder.choiceListener;
                if (listener != null) {
                    listener.onClick(alertDialog, builder.checkedItem);
                }
                alertDialog.dismiss();
                return;
            }
            default: {
                // Any unlisted index lands here and treats target as the register fragment and arg
                // as its country popup.
                MaterialRegisterFragment fragment = (MaterialRegisterFragment) this.target;
                PopupMenu countryPopup = (PopupMenu) this.arg;
                // The keyboard is hidden using the clicked view before the country popup is shown.
                ExtensionsKt.hideKeyboard(fragment, v);
                countryPopup.show();
                return;
            }
        }
    }
    
    /**
     * Arguments come as target, arg, caseIndex, unlike the field order; nothing is checked here,
     * so a mismatch shows only when clicked.
     */
    public ActionClickListener(Object target, Object arg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.arg = arg;
    }
}

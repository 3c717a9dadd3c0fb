/*
 * Dispatches clicks for several screens through one listener that stores a case index and two
 * untyped objects, then casts them in onClick for the chosen case. The actions confirm a dialog's
 * positive button, report a list row's position, open article or schedule links, pick a country or
 * text filter, select a participant for the ranking and navigate there, or enter a PIN digit.
 */
package app.dialog;

import android.app.AlertDialog;
import app.coroutines.CoroutineLauncher;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.events.overview.holders.CountriesViewHolder;

import events.tracx.cyclehartstichting.R;

import app.ui.dispatch.ExtensionsKt;

import app.filter.ui.TextFilterViewHolder;

import kotlin.jvm.functions.Function1;


import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;

public final class FragmentClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 have their own cases; any other value runs the default branch.
     */
    public final int caseIndex;
    public final Object target;
    public final Object arg;
    @Override
    public final void onClick(View v) {
        switch (this.caseIndex) {
            // Positive button of an AndroidX AlertDialog: the builder's positive listener, when
            // set, gets BUTTON_POSITIVE as which, then the dialog is dismissed regardless.
            case 0: {
                AlertBuilder builder = (AlertBuilder) this.target;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.arg;
                DialogInterface.OnClickListener listener = builder.positiveListener;
                if (listener != null) {
                    listener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                }
                alertDialog.dismiss();
                return;
            }
            case 1: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                Function1 onClick = (Function1) this.arg;
                // The holder's current bound position is read on click, and a holder without a
                // valid position does not call onClick.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onClick.invoke(position);
                }
                return;
            }
            case 2: {
                FeaturedArticleFragment fragment = (FeaturedArticleFragment) this.target;
                Article article = (Article) this.arg;
                ExtensionsKt.openUrl(fragment, article.url);
                return;
            }
            case 3: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.target;
                Event event = (Event) this.arg;
                // The event's schedule link is passed to openUrl unchanged.
                ExtensionsKt.openUrl(fragment, event.scheduleUrl);
                return;
            }
            case 4: {
                CountriesViewHolder holder = (CountriesViewHolder) this.target;
                CountryCount item = (CountryCount) this.arg;
                // Only the country of the clicked count entry is passed back.
                holder.onClick.invoke(item.country);
                return;
            }
            case 5: {
                ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) this.target;
                Participant participant = (Participant) this.arg;
                long participantId = participant.id;
                // The participant is selected in the view model before navigation starts, so the
                // selection is already stored when the ranking destination is requested.
                fragment.getViewModel().selectRankingParticipant(participantId);
                CoroutineLauncher.navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list,
                        (androidx.navigation.NavController) fragment.navControllerLazy.getValue());
                return;
            }
            case 6: {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) this.target;
                TextView digitView = (TextView) this.arg;
                // The digit label is parsed with Integer.parseInt, so "3" adds 3 and non-numeric
                // text throws NumberFormatException.
                fragment.getViewModel().addDigit(Integer.parseInt(digitView.getText().toString()));
                return;
            }
            case 7: {
                TextFilterViewHolder holder = (TextFilterViewHolder) this.target;
                FilterOption option = (FilterOption) this.arg;
                // The callback takes two values; this click passes the option value and null for
                // the second.
                holder.onClick.invoke(option.value, null);
                return;
            }
            default: {
                // Same as case 0 for the platform android.app.AlertDialog class; every index
                // outside 0 to 7 reaches it.
                AlertBuilder builder = (AlertBuilder) this.target;
                AlertDialog alertDialog = (AlertDialog) this.arg;
                DialogInterface.OnClickListener listener = builder.positiveListener;
                if (listener != null) {
                    listener.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
                }
                alertDialog.dismiss();
                return;
            }
        }
    }
    
    /**
     * Parameter order target, arg, caseIndex differs from the field order; no validation happens
     * here.
     */
    public FragmentClickListener(Object target, Object arg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.arg = arg;
    }
}

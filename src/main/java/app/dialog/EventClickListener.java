/*
 * Dispatches clicks for several screens through one listener. The constructor keeps a case index
 * with two untyped objects, and onClick casts them per case and runs that action. The actions
 * forward a dialog's negative button, report a list item's position, share an article shortcut,
 * open a link, record analytics and navigate to event participation, toggle the sport filter list,
 * or enter a PIN digit. Target and arg must have the types the chosen case casts to.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParams;

import ui.layout.ItemEventFilterSportBinding;

import directions.EventParticipateDirections;

import app.filter.SportViewHolder;

import events.tracx.cyclehartstichting.R;

import app.adapters.FilterItem;

import app.helpers.ShareHelper;

import kotlin.jvm.functions.Function1;

import app.ui.dispatch.ExtensionsKt;

import app.coroutines.CoroutineLauncher;

import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.settings.pincode.SettingsPinCodeFragment;

import app.race.display.ShortcutNavigation;

public final class EventClickListener implements View.OnClickListener {
    /**
     * Selects the branch; values 0 to 6 have cases and any other value runs the default branch.
     */
    public final int caseIndex;
    public final Object target;
    public final Object arg;
    @Override
    public final void onClick(View v) {
        switch(this.caseIndex) {
            // Negative button of an AndroidX AlertDialog: the builder's negative listener, if set,
            // is called with 0 as the which value, and the dialog is dismissed either way.
            case 0: {
                AlertBuilder builder = (AlertBuilder) this.target;
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) this.arg;
                DialogInterface.OnClickListener listener = builder.negativeListener;
                if (listener != null) {
                    listener.onClick(alertDialog, 0);
                }
                alertDialog.dismiss();
                return;
            }
            // Generic list-row click: the holder's bound position is read at click time, not when
            // the listener was made, so a moved row reports its current index.
            case 1: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.target;
                Function1 onClick = (Function1) this.arg;
                int position = holder.getBindingAdapterPosition();
                // NO_POSITION means the holder has no valid position, for example while its item
                // is being removed, so the click is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    onClick.invoke(position);
                }
                return;
            }
            case 2: {
                // Here the roles swap: target is the article and arg the fragment whose activity
                // hosts the share.
                Article article = (Article) this.target;
                Fragment fragment = (FeaturedArticleFragment) this.arg;
                // Only the article id goes into the shared shortcut.
                ShortcutNavigation.ArticleShortcut content = new ShortcutNavigation.ArticleShortcut(article.id);
                ShareHelper.shareEvent(fragment.requireActivity(), content);
                return;
            }
            case 3: {
                ContactBottomSheetFragment fragment = (ContactBottomSheetFragment) this.target;
                SocialLink link = (SocialLink) this.arg;
                ExtensionsKt.openUrl(fragment, link.url);
                return;
            }
            case 4: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.target;
                Event event = (Event) this.arg;
                EventDetailViewModel model = fragment.getViewModel();
                // The participate click is recorded with event id and name before navigating to
                // the participation screen for that event id.
                model.eventDetailAnalytics.tracker.track(new AnalyticsEvent("event_detail_click_participate",
                        new AnalyticsParams.EventParams(event.id, event.name)));
                androidx.navigation.NavController navController = fragment.getNavController();
                long eventId = event.id;
                CoroutineLauncher.safeNavigate(navController, new EventParticipateDirections(eventId));
                return;
            }
            case 5: {
                SportViewHolder holder = (SportViewHolder) this.target;
                FilterItem item = (FilterItem) this.arg;
                View sportRecycler = (RecyclerView) holder.binding.sportRecycler;
                // 展开/收起运动列表
                sportRecycler.setVisibility(sportRecycler.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                ItemEventFilterSportBinding binding = holder.binding;
                ImageView expandIcon = (ImageView) binding.expandIcon;
                View currentRecycler = (RecyclerView) binding.sportRecycler;
                // The icon reflects the visibility after the toggle: a list now VISIBLE gets
                // ic_minus_small, one now GONE gets ic_plus_small.
                expandIcon.setImageResource(currentRecycler.getVisibility() == View.VISIBLE ? R.drawable.ic_minus_small
                        : R.drawable.ic_plus_small);
                // The item value is passed on every click, opening or closing.
                holder.onClick.invoke(item.value);
                return;
            }
            case 6: {
                SettingsPinCodeFragment fragment = (SettingsPinCodeFragment) this.target;
                TextView digitView = (TextView) this.arg;
                // The digit button's label is parsed as an int, so a label of "7" adds 7; a label
                // that is not a whole number throws NumberFormatException.
                fragment.getViewModel().addDigit(Integer.parseInt(digitView.getText().toString()));
                return;
            }
            default: {
                // Same as case 0 for the platform android.app.AlertDialog class; any index outside
                // 0 to 6 reaches this branch.
                AlertBuilder builder = (AlertBuilder) this.target;
                AlertDialog alertDialog = (AlertDialog) this.arg;
                DialogInterface.OnClickListener listener = builder.negativeListener;
                if (listener != null) {
                    listener.onClick(alertDialog, 0);
                }
                alertDialog.dismiss();
                return;
            }
        }
    }
    
    
    /**
     * Stores target, arg and index as given, without checks; types are only tested by the casts in
     * onClick.
     */
    public EventClickListener(Object target, Object arg, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.arg = arg;
    }

}

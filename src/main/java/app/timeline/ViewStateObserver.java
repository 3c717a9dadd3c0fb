/*
 * Reacts to LiveData emissions for many different screens from one Observer class: actionId
 * chooses one of thirteen branches, and target is the screen object. Each branch casts both the
 * target and the emitted value to the types it expects. Most branches then update view visibility,
 * text or errors through the screen's binding. Some branches act instead of drawing: id 0 shows a
 * feature-discovery overlay, id 1 forwards a query to a view model, id 3 attaches a lifecycle
 * observer and id 4 finishes an activity with a result. Ids from 12 up, and negative ids, all go
 * to the register-fragment branch.
 */
package app.timeline;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import app.event2.ActiveEventManager;
import events.tracx.cyclehartstichting.R;

import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.feature.timeline.TimelineFragment;
import nu.veldezo.event_core.feature.timetable.TimetableFragment;
import nu.veldezo.event_core.feature.timetable.TimetableViewModel;
import nu.veldezo.event_core.feature.tracking.bottomsheet.race_detail.RaceDetailBottomSheetFragment;
import nu.veldezo.shared.util.FragmentViewBindingDelegate;
import nu.veldezo.shared.util.FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.image.ImageViewModel;
import nu.veldezo.sportid.image.MaterialImageFragment;
import nu.veldezo.sportid.image.VeldezoImageFragment;
import nu.veldezo.sportid.login.VeldezoLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.change.VeldezoChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.VeldezoForgotPasswordFragment;
import nu.veldezo.sportid.register.RegisterActivity;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

public final class ViewStateObserver implements androidx.lifecycle.Observer {

    /**
     * The id decides the type of the target and the type of the emitted value, so an observer
     * wired to the wrong LiveData fails with ClassCastException on its first value.
     */
    private final int actionId;
    private final Object target; // Store the target (this$0 instance)

    public ViewStateObserver(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {

        switch(actionId) {
            case 0: {
                TimelineFragment timelineFragment = (TimelineFragment) target;
                // Every emission shows the overlay again, whatever Boolean it carries.
                Boolean isSwitchingEvent = (Boolean) obj;
                Intrinsics.checkNotNullParameter(timelineFragment, "this$0");
                View switchEventView = timelineFragment.getBinding().switchEvent;
                Intrinsics.checkNotNullExpressionValue(switchEventView, "binding.switchEvent");
                Activity activity = timelineFragment.requireActivity();
                String title = switchEventView.getContext().getString(R.string.switch_event_feature_discovery_title);
                String description = switchEventView.getContext().getString(R.string.switch_event_feature_discovery_description);
                // TapTarget.forView anchors the highlight to the switch-event view, with the title
                // and description read through that view's context.
                TapTarget tapTarget = TapTarget.forView(switchEventView, title, description);
                // outerCircleColorInt takes a resolved color, here the active event's primary
                // color, while the text and dim colors below are passed as color resource ids.
                tapTarget.outerCircleColorInt(ActiveEventManager.INSTANCE.getPrimaryColor());
                tapTarget.outerCircleAlpha(0.96f);
                tapTarget.titleTextSize(20);
                tapTarget.descriptionTextSize(16);

                tapTarget.titleTextColor(R.color.white100);
                tapTarget.descriptionTextColor(R.color.white100);
                Typeface typeface = Typeface.SANS_SERIF;
                // SANS_SERIF is a platform constant, so the IllegalArgumentException at the end of
                // this case is reached only if that constant were null.
                if (typeface != null) {
                    tapTarget.textTypeface(typeface);
                    tapTarget.dimColor(R.color.black100);
                    tapTarget.drawShadow(true);
                    tapTarget.cancelable(true);
                    tapTarget.tintTarget(true);
                    tapTarget.transparentTarget(false);
                    tapTarget.targetRadius(60);
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    // -1 is MATCH_PARENT in both directions, so the overlay spans the whole decor
                    // view and not just the content area.
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                    ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
                    // Adding the view to the decor view shows the overlay immediately, and nothing
                    // in this class removes it again.
                    decorView.addView(new TapTargetView(activity, decorView, contentView, tapTarget, null), layoutParams);
                    return;
                }
                throw new IllegalArgumentException("Cannot use a null typeface");
            }
            case 1: {
                TimetableFragment timetableFragment = (TimetableFragment) target;
                String value = (String) obj;
                Intrinsics.checkNotNullParameter(timetableFragment, "this$0");
                TimetableViewModel viewModel = timetableFragment.getViewModel();
                // The id comes from the fragment's navigation arguments, so the same id goes with
                // every query update from this fragment instance.
                long id = timetableFragment.getArgs().id;
                viewModel.queryState.update(id, value);
                return;
            }
            case 2: {
                RaceDetailBottomSheetFragment raceDetailBottomSheetFragment = (RaceDetailBottomSheetFragment) target;
                RaceStats raceStats = (RaceStats) obj;
                Intrinsics.checkNotNullParameter(raceDetailBottomSheetFragment, "this$0");
                raceDetailBottomSheetFragment.getBinding().participantsCount.setText(String.valueOf(raceStats.participants));
                raceDetailBottomSheetFragment.getBinding().startedCount.setText(String.valueOf(raceStats.started));
                raceDetailBottomSheetFragment.getBinding().finishedCount.setText(String.valueOf(raceStats.finished));
                TextView recordMenView = raceDetailBottomSheetFragment.getBinding().recordMen;
                String recordMen = raceStats.recordMen;
                // A missing record shows as empty text with its container hidden; the text is
                // still set, so a previous race's record is not left behind.
                if (recordMen == null) {
                    recordMen = "";
                }
                recordMenView.setText(recordMen);
                View recordMenContainer = raceDetailBottomSheetFragment.getBinding().recordMenContainer;
                Intrinsics.checkNotNullExpressionValue(recordMenContainer, "binding.recordMenContainer");
                recordMenContainer.setVisibility(raceStats.recordMen != null ? View.VISIBLE : View.GONE);
                TextView recordWomenView = raceDetailBottomSheetFragment.getBinding().recordWomen;
                String recordWomen = raceStats.recordWomen;
                if (recordWomen == null) {
                    recordWomen = "";
                }
                recordWomenView.setText(recordWomen);
                View recordWomenContainer = raceDetailBottomSheetFragment.getBinding().recordWomenContainer;
                Intrinsics.checkNotNullExpressionValue(recordWomenContainer, "binding.recordWomenContainer");
                recordWomenContainer.setVisibility(raceStats.recordWomen != null ? View.VISIBLE : View.GONE);
                View divider = raceDetailBottomSheetFragment.getBinding().divider3;
                Intrinsics.checkNotNullExpressionValue(divider, "binding.divider3");
                // The divider appears only when both records exist. With a men's record present
                // and no women's record, the men container shows while both the women container
                // and the divider are hidden.
                divider.setVisibility(((raceStats.recordMen == null || raceStats.recordWomen == null) ? false : true) ? View.VISIBLE : View.GONE);
                return;
            }
            case 3: {
                FragmentViewBindingDelegate fragmentViewBindingDelegate = (FragmentViewBindingDelegate) target;
                androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) obj;
                Intrinsics.checkNotNullParameter(fragmentViewBindingDelegate, "this$0");
                // The view-lifecycle-owner LiveData can carry null; such an emission is skipped,
                // and an observer is attached only to a non-null owner.
                if (lifecycleOwner != null) {
                    // A new observer is attached for each owner emitted, so each fresh view
                    // lifecycle gets its own.
                    lifecycleOwner.getLifecycle().addObserver(new FragmentViewBindingDelegate$1$viewLifecycleOwnerLiveDataObserver$1$1(fragmentViewBindingDelegate));
                }
                return;
            }
            case 4: {
                ImageActivity imageActivity = (ImageActivity) target;
                // Any emission finishes the activity with RESULT_OK, whatever Boolean it carries.
                Boolean result = (Boolean) obj;
                Intrinsics.checkNotNullParameter(imageActivity, "this$0");
                Intent intent = new Intent();
                // Passes the email extra from the launching intent back to the caller unchanged;
                // if that extra was absent, the result carries null.
                intent.putExtra("extra_email", imageActivity.getIntent().getStringExtra("extra_email"));
                imageActivity.setResult(Activity.RESULT_OK, intent);
                imageActivity.finish();
                return;
            }
            case 5: {
                MaterialImageFragment materialImageFragment = (MaterialImageFragment) target;
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(materialImageFragment, "this$0");
                // ImageView.setImageURI(null) clears the picture, so an emission that resets the
                // choice also empties the preview.
                materialImageFragment.getBinding().image.setImageURI(uri);
                TextView titleView = materialImageFragment.getBinding().title;
                ImageViewModel.Type type = materialImageFragment.getType();
                // With no image, the plain title and the placeholder circle show. Once a URI
                // arrives, the selected title shows and the circle becomes INVISIBLE, which keeps
                // its layout space, unlike GONE.
                titleView.setText(uri == null ? type.getTitle() : type.getSelectedTitle());
                View circleContainer = materialImageFragment.getBinding().circleContainer;
                Intrinsics.checkNotNullExpressionValue(circleContainer, "binding.circleContainer");
                circleContainer.setVisibility(uri != null ? View.INVISIBLE : View.VISIBLE);
                View selectAndStartButton = materialImageFragment.getBinding().selectAndStartButton;
                Intrinsics.checkNotNullExpressionValue(selectAndStartButton, "binding.selectAndStartButton");
                // The select-and-start button needs an image and an uploading value exactly equal
                // to FALSE, so both TRUE and a still-unset null hide it.
                selectAndStartButton.setVisibility((uri == null || !Intrinsics.areEqual(materialImageFragment.getViewModel().uploading.getValue(), Boolean.FALSE)) ? View.GONE : View.VISIBLE);
                View reset = materialImageFragment.getBinding().reset;
                Intrinsics.checkNotNullExpressionValue(reset, "binding.reset");
                // reset and skip swap places: reset shows only with an image, skip only without
                // one.
                reset.setVisibility(uri == null ? View.GONE : View.VISIBLE);
                View skip = materialImageFragment.getBinding().skip;
                Intrinsics.checkNotNullExpressionValue(skip, "binding.skip");
                skip.setVisibility(uri == null ? View.VISIBLE : View.GONE);
                return;
            }
            case 6: {
                VeldezoImageFragment veldezoImageFragment = (VeldezoImageFragment) target;
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(veldezoImageFragment, "this$0");
                // Unlike case 5, this layout shows the chosen URI in both image and avatar, and it
                // hides the placeholder circle and camera icon with GONE.
                veldezoImageFragment.getBinding().image.setImageURI(uri);
                View circleBackground = veldezoImageFragment.getBinding().circleBackground;
                Intrinsics.checkNotNullExpressionValue(circleBackground, "binding.circleBackground");
                circleBackground.setVisibility(uri == null ? View.VISIBLE : View.GONE);
                View cameraIcon = veldezoImageFragment.getBinding().cameraIcon;
                Intrinsics.checkNotNullExpressionValue(cameraIcon, "binding.cameraIcon");
                cameraIcon.setVisibility(uri == null ? View.VISIBLE : View.GONE);
                veldezoImageFragment.getBinding().avatar.setImageURI(uri);
                View avatar = veldezoImageFragment.getBinding().avatar;
                Intrinsics.checkNotNullExpressionValue(avatar, "binding.avatar");
                avatar.setVisibility(uri != null ? View.VISIBLE : View.GONE);
                TextView titleView = veldezoImageFragment.getBinding().title;
                ImageViewModel.Type titleType = veldezoImageFragment.getType();
                titleView.setText(uri == null ? titleType.getTitle() : titleType.getSelectedTitle());
                TextView descriptionView = veldezoImageFragment.getBinding().description;
                ImageViewModel.Type descriptionType = veldezoImageFragment.getType();
                // The description switches between its default and selected text together with the
                // title.
                descriptionView.setText(uri == null ? descriptionType.getDescription() : descriptionType.getSelectedDescription());
                View selectAndStartButton = veldezoImageFragment.getBinding().selectAndStartButton;
                Intrinsics.checkNotNullExpressionValue(selectAndStartButton, "binding.selectAndStartButton");
                // Uses the same gate as case 5: the button shows only with an image and an
                // uploading value exactly FALSE.
                selectAndStartButton.setVisibility((uri == null || !Intrinsics.areEqual(veldezoImageFragment.getViewModel().uploading.getValue(), Boolean.FALSE)) ? View.GONE : View.VISIBLE);
                View reset = veldezoImageFragment.getBinding().reset;
                Intrinsics.checkNotNullExpressionValue(reset, "binding.reset");
                reset.setVisibility(uri == null ? View.GONE : View.VISIBLE);
                View skip = veldezoImageFragment.getBinding().skip;
                Intrinsics.checkNotNullExpressionValue(skip, "binding.skip");
                skip.setVisibility(uri == null ? View.VISIBLE : View.GONE);
                return;
            }
            case 7: {
                VeldezoLoginFragment veldezoLoginFragment = (VeldezoLoginFragment) target;
                Boolean isLoading = (Boolean) obj;
                Intrinsics.checkNotNullParameter(veldezoLoginFragment, "this$0");
                View loginButton = veldezoLoginFragment.getBinding().loginButton;
                Intrinsics.checkNotNullExpressionValue(loginButton, "binding.loginButton");
                // The button and its progress indicator are exact opposites, and a null emission
                // would throw NullPointerException when unboxed.
                loginButton.setVisibility(!isLoading.booleanValue() ? View.VISIBLE : View.GONE);
                View loginButtonProgress = veldezoLoginFragment.getBinding().loginButtonProgress;
                Intrinsics.checkNotNullExpressionValue(loginButtonProgress, "binding.loginButtonProgress");
                loginButtonProgress.setVisibility(isLoading.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 8: {
                MaterialChangePasswordFragment materialChangePasswordFragment = (MaterialChangePasswordFragment) target;
                Integer errorRes = (Integer) obj;
                Intrinsics.checkNotNullParameter(materialChangePasswordFragment, "this$0");
                // A resource id is resolved to text with getString; a null id passes null, with no
                // string lookup.
                materialChangePasswordFragment.getBinding().passwordLayout.setError(errorRes != null ? materialChangePasswordFragment.getString(errorRes.intValue()) : null);
                return;
            }
            case 9: {
                VeldezoChangePasswordFragment veldezoChangePasswordFragment = (VeldezoChangePasswordFragment) target;
                Boolean isSaving = (Boolean) obj;
                Intrinsics.checkNotNullParameter(veldezoChangePasswordFragment, "this$0");
                View saveButton = veldezoChangePasswordFragment.getBinding().saveButton;
                Intrinsics.checkNotNullExpressionValue(saveButton, "binding.saveButton");
                // Same exclusive pair as the login case: while saving, the save button hides and
                // its progress shows.
                saveButton.setVisibility(!isSaving.booleanValue() ? View.VISIBLE : View.GONE);
                View saveButtonProgress = veldezoChangePasswordFragment.getBinding().saveButtonProgress;
                Intrinsics.checkNotNullExpressionValue(saveButtonProgress, "binding.saveButtonProgress");
                saveButtonProgress.setVisibility(isSaving.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 10: {
                VeldezoForgotPasswordFragment veldezoForgotPasswordFragment = (VeldezoForgotPasswordFragment) target;
                Boolean isResetting = (Boolean) obj;
                Intrinsics.checkNotNullParameter(veldezoForgotPasswordFragment, "this$0");
                View resetButton = veldezoForgotPasswordFragment.getBinding().resetButton;
                Intrinsics.checkNotNullExpressionValue(resetButton, "binding.resetButton");
                // The reset button and its progress swap the same way while a reset is in
                // progress.
                resetButton.setVisibility(!isResetting.booleanValue() ? View.VISIBLE : View.GONE);
                View resetProgress = veldezoForgotPasswordFragment.getBinding().resetProgress;
                Intrinsics.checkNotNullExpressionValue(resetProgress, "binding.resetProgress");
                resetProgress.setVisibility(isResetting.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            }
            case 11: {
                RegisterActivity registerActivity = (RegisterActivity) target;
                // Each emission shows the snackbar from ageErrorSnackbar, whatever error value it
                // carries.
                Integer error = (Integer) obj;
                Intrinsics.checkNotNullParameter(registerActivity, "this$0");
                ((com.google.android.material.snackbar.Snackbar) registerActivity.ageErrorSnackbar.getValue()).show();
                return;
            }
            default: {
                VeldezoRegisterFragment veldezoRegisterFragment = (VeldezoRegisterFragment) target;
                Integer error = (Integer) obj;
                Intrinsics.checkNotNullParameter(veldezoRegisterFragment, "this$0");
                // Unlike case 8, the emitted Integer goes to setError as is, without being
                // resolved through getString first.
                veldezoRegisterFragment.getBinding().inputLayout.setError(error);
                return;
            }
        }
    }
}

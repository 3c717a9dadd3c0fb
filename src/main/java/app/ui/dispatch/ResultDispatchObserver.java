/*
 * A single Observer that carries seven unrelated reactions and picks one by the kind number fixed
 * at construction. Each branch casts both the stored target and the emitted value to the types
 * that branch expects. Kinds 0 to 5 have their own branches, and any other kind runs the default
 * branch. The branches either forward true values to another observer, show an error message in a
 * snackbar, end a login screen with a result, set or clear a field error, swap a save button for
 * its progress view, or open a success screen after a password reset.
 */
package app.ui.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import events.tracx.cyclehartstichting.R;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import nu.veldezo.shared.analytics.Analytics;
import nu.veldezo.shared.data.model.NetworkError;
import nu.veldezo.sportid.image.ImageActivity;
import nu.veldezo.sportid.login.LoginActivity;
import nu.veldezo.sportid.login.MaterialLoginFragment;
import nu.veldezo.sportid.password.change.MaterialChangePasswordFragment;
import nu.veldezo.sportid.password.forgot.ForgotPasswordActivity;
import nu.veldezo.sportid.successmodal.SuccessModalActivity;

import app.register.BaseActivity;
import app.register.Customization;
import app.ui.Snackbar;
import bundles.EventBundleBuilder;
import config.BuildInfo;
import errors.ErrorHandler;
import login.LoginResult;
import theme.LoginTheme;

public final class ResultDispatchObserver implements Observer {

    /**
     * Chooses the branch in onChanged. Any value outside 0 to 5, such as 6 or -1, falls to the
     * default branch, which expects a ForgotPasswordActivity target and a Boolean value.
     */
    public final int kind;
    /**
     * The object that the chosen branch acts on. Its runtime type must match kind. For example,
     * kind 1 needs a BaseActivity, and any other type makes the cast in onChanged throw
     * ClassCastException on the first emission.
     */
    public final Object target;


    public ResultDispatchObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        String message;
        switch (kind) {
            case 0:
                Observer observer = (Observer) target;
                Boolean bool = (Boolean) o;
                Intrinsics.checkNotNullParameter(observer, "$observer");
                // Acts as a filter. Only Boolean.TRUE reaches the wrapped observer, while false
                // and null are dropped. areEqual compares a null value without throwing.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    observer.onChanged(bool);
                    return;
                }
                return;
            case 1:
                BaseActivity baseActivity = (BaseActivity) target ;
                NetworkError networkError = (NetworkError) o;
                int defaultValue = BaseActivity.NONE;
                Intrinsics.checkNotNullParameter(baseActivity, "this$0");
                // The message is built with the activity as context. When it comes back null, no
                // snackbar is shown and nothing else happens.
                if ((message = networkError.getErrorMessage(baseActivity)) != null) {
                    Snackbar snackbar = (Snackbar) baseActivity.errorSnackbar.getValue();
                    // The message is set before show, so the snackbar always displays the text of
                    // the current error and not an earlier one.
                    snackbar.setMessage(message);
                    snackbar.show();
                    return;
                }
                return;
            case 2:
                ImageActivity imageActivity = (ImageActivity) target ;
                Integer num = (Integer) o;
                int defaultValue2 = ImageActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(imageActivity, "this$0");
                // A null resource id is ignored, so whatever the snackbar last showed stays as it
                // was.
                if (num != null) {
                    Snackbar snackbar2 = (Snackbar) imageActivity.statusView.getValue();
                    num = num.intValue();
                    // The Integer is a string resource id, resolved through the context of the
                    // snackbar's parent view.
                    snackbar2.setMessage(snackbar2.parent.getContext().getString(num));
                    ((Snackbar) imageActivity.statusView.getValue()).show();
                    return;
                }
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) target ;
                LoginResult loginResult = (LoginResult) o;
                int defaultValue3 = LoginActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Success is detected by equality with the singleton instance, not by type.
                if (Intrinsics.areEqual(loginResult, LoginResult.Success.INSTANCE)) {
                    LoginTheme loginTheme = (LoginTheme) loginActivity.theme.getValue();
                    EventBundleBuilder event = new LoginTheme.Default();
                    Iterable providers = LoginTheme.PROVIDERS;
                    Intrinsics.checkNotNullParameter(providers, "providers");
                    // Logs a "login" event, with the theme's event parameters turned into a
                    // Bundle, once for each FIREBASE entry in the provider list. All other
                    // providers are passed over.
                    for (Analytics.Provider provider : (Iterable<Analytics.Provider>) providers) {
                        switch (provider) {
                            case FIREBASE:
                                loginTheme.analytics.logEvent("login", BundleUtils.toBundle(event.getParams()));
                                continue;
                            default:
                                continue;
                        }
                    }
                    // The caller sees success before this activity closes.
                    loginActivity.setResult(Activity.RESULT_OK);
                    loginActivity.finish();
                } else if (loginResult instanceof LoginResult.Email) {
                    Intent intent2 = new Intent();
                    // An Email result sends the email back to the launching screen under
                    // "extra_email", together with RESULT_OK.
                    intent2.putExtra("extra_email", ((LoginResult.Email) loginResult).email);
                    loginActivity.setResult(Activity.RESULT_OK, intent2);
                    loginActivity.finish();
                } else if (loginResult instanceof LoginResult.Error) {
                    // An Error that carries no NetworkError shows nothing, and LoginResult values
                    // of any other type are ignored as well.
                    NetworkError networkError2 = ((LoginResult.Error) loginResult).error;
                    if (networkError2 != null) {
                        ErrorHandler.INSTANCE.showError(networkError2);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                MaterialLoginFragment materialLoginFragment = (MaterialLoginFragment) target ;
                Integer num2 = (Integer) o;
                MaterialLoginFragment.Companion companion = MaterialLoginFragment.Companion;
                Intrinsics.checkNotNullParameter(materialLoginFragment, "this$0");
                // A null id calls setError(null), which clears any error shown on the input
                // layout. A non-null id shows the resolved string.
                materialLoginFragment.getBinding().inputLayout.setError(num2 != null ? materialLoginFragment.getString(num2.intValue()) : null);
                return;
            case 5:
                MaterialChangePasswordFragment materialChangePasswordFragment = (MaterialChangePasswordFragment) target ;
                Boolean bool2 = (Boolean) o;
                MaterialChangePasswordFragment.Companion companion2 = MaterialChangePasswordFragment.Companion;
                Intrinsics.checkNotNullParameter(materialChangePasswordFragment, "this$0");
                View view = materialChangePasswordFragment.getBinding().saveButton;
                Intrinsics.checkNotNullExpressionValue(view, "binding.saveButton");
                // True means saving is in progress: the button is gone and the progress view is
                // visible. False reverses this, so exactly one of the two views is shown. A null
                // value throws on unboxing.
                view.setVisibility(!bool2.booleanValue() ? View.VISIBLE : View.GONE);
                View view2 = materialChangePasswordFragment.getBinding().saveButtonProgress;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.saveButtonProgress");
                view2.setVisibility(!bool2.booleanValue() ? View.GONE : View.VISIBLE);
                return;
            default:
                ForgotPasswordActivity forgotPasswordActivity = (ForgotPasswordActivity) target ;
                Boolean bool3 = (Boolean) o;
                int defaultValue4 = ForgotPasswordActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(forgotPasswordActivity, "this$0");
                ((BuildInfo) forgotPasswordActivity.sportIdConfig.getValue()).reset();
                Integer valueOf = Integer.valueOf(R.string.forgot_password_confirmation_title);
                Integer valueOf2 = Integer.valueOf(R.string.forgot_password_confirmation_description);
                Customization customization = (Customization) forgotPasswordActivity.customization.getValue();
                Intrinsics.checkNotNullParameter(customization, "customization");

                // The success screen receives its title and description as string resource ids
                // boxed in Integer extras. It also gets a null icon, is told to close on its own,
                // and receives the current customization.
                Intent intent3 = new Intent(forgotPasswordActivity, SuccessModalActivity.class);
                intent3.putExtra("icon", (Serializable) null);
                intent3.putExtra("title", valueOf);
                intent3.putExtra("description", valueOf2);
                intent3.putExtra("close_automatically", true);
                intent3.putExtra("extra_customization", customization);
                forgotPasswordActivity.startActivity(intent3);
                // Finishing right after starting the modal removes this screen from the back stack
                // behind it.
                forgotPasswordActivity.finish();
                return;
        }
    }
}

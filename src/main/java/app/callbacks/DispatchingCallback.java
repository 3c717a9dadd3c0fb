/*
 * Routes three Android listener interfaces (pull-to-refresh, bottom-navigation selection and
 * activity results) through one class, choosing the behaviour from the integer kind given at
 * construction. Each callback casts target to the screen type its kind expects, then either
 * navigates, updates a view model field or launches a task in that view model's scope. The two
 * fields are the only state, and both are set once in the constructor. A wrong pairing of target
 * and kind shows up only when the callback fires, not when the object is built.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MenuItem;

import androidx.lifecycle.ViewModelKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import avatar.UploadAvatarTask;

import bitmaputil.BitmapUtils;


import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.google.firebase.encoders.EncodingException;


import app.event.ActionGlobalEmailValidationFragment;
import app.event.TrackingArgs;

import eventlist.RefreshEventsTask;

import events.tracx.cyclehartstichting.R;



import com.google.android.material.navigation.NavigationBarView;

import androidx.navigation.ui.NavigationUI;

import nu.veldezo.event_core.feature.events_list.EventsListFragment;
import nu.veldezo.event_core.feature.events_list.EventsListViewModel;
import nu.veldezo.event_core.feature.events_search.SearchEventsFragment;
import nu.veldezo.event_core.feature.events_search.SearchEventsViewModel;
import nu.veldezo.event_core.feature.main.MainActivity;
import nu.veldezo.event_core.feature.profile.GlobalProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileFragment;
import nu.veldezo.event_core.feature.profile.ProfileViewModel;
import nu.veldezo.event_core.feature.profile.setup.ProfileSetupImageFragment;
import nu.veldezo.event_core.feature.selfie.SelfieFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileFragment;
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel;


import profilesync.RefreshProfileTask;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.reflect.KProperty;

import uriutil.UriReader;

import app.coroutines.CoroutineLauncher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Shared callback object; {@code kind} selects which listener behaviour runs on {@code target}.
 */
public final class DispatchingCallback implements SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener, ActivityResultCallback {

    /**
     * The runtime type of target must match the kind, or the casts below throw ClassCastException.
     * In onActivityResult the kinds are 7, 8, 9 and the rest. In onRefresh they are 3, 4 and the
     * rest. onNavigationItemSelected ignores kind.
     */
    public final Object target;
    /**
     * Both fields are final, so an instance keeps the same target and branch for its whole life,
     * and one instance can serve several listener roles only if its target fits every role it is
     * registered for.
     */
    public final int kind;

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Whatever kind was given, target must be a MainActivity here.
        MainActivity mainActivity = (MainActivity) target;
        int zeroId = MainActivity.ZERO_ID;
        if (menuItem.getItemId() == R.id.tracking) {
            // The tracking item is not resolved through NavigationUI but navigated to directly
            // with a TrackingArgs built from -1L for both values.
            CoroutineLauncher.navigate(mainActivity.getNavController(), new TrackingArgs(-1L, -1L));
        } else {
            NavigationUI.onNavDestinationSelected(menuItem, mainActivity.getNavController());
        }
        // With inclusive set to false, destinations above the newest back-stack entry whose id
        // equals the item id are popped and that entry stays on top. If no entry has that id,
        // nothing is popped and the returned false is ignored.
        mainActivity.getNavController().popBackStack(menuItem.getItemId(), false);
        // Returning true tells the navigation bar to mark the tapped item as selected, even when
        // navigation did nothing.
        return true;
    }

    @Override
    public final void onActivityResult(Object object) {
        // The type of object depends on the result contract behind each kind: ActivityResult for 7
        // and the default branch, Boolean for 8 and Map for 9.
        switch (kind) {
            case 7: {
                ProfileFragment profileFragment = (ProfileFragment) target;
                ActivityResult result = (ActivityResult) object;
                KProperty<Object>[] delegatedProperties = ProfileFragment.delegatedProperties;
                // Any other result, a missing intent or a missing email extra leads to no
                // navigation.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String email = data.getStringExtra("extra_email");
                        if (email != null) {
                            CoroutineLauncher.navigate(profileFragment.getNavController(), new ActionGlobalEmailValidationFragment(email));
                        }
                    }
                }
                return;
            }
            case 8: {
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) target;
                // The result must not be null, because unboxing a null Boolean in the following if
                // throws NullPointerException.
                Boolean success = (Boolean) object;
                ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                if (success) {
                    // The image location comes from the current value of cameraImageUri, not from
                    // the result, which only reports success. When success is false, nothing is
                    // selected.
                    profileSetupImageFragment.onImageSelected((Uri) profileSetupImageFragment.cameraImageUri.getValue());
                }
                return;
            }
            case 9: {
                SelfieFragment selfieFragment = (SelfieFragment) target;
                Map permissions = (Map) object;
                KProperty<Object>[] delegatedProperties = SelfieFragment.delegatedProperties;
                if (!permissions.isEmpty()) {
                    for (Map.Entry entry : (Set<Map.Entry>) permissions.entrySet()) {}
                }
                // This runs for any permission map, including an empty one or one in which every
                // permission was denied, so the fragment itself must check what was granted.
                selfieFragment.onPermissionsResult();
                return;
            }
            default: {
                SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) target;
                ActivityResult result = (ActivityResult) object;
                KProperty<Object>[] delegatedProperties = SettingsEditProfileFragment.delegatedProperties;
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // A null intent gives a null cropResult instead of a NullPointerException. The
                    // extra is read under CROP_IMAGE_EXTRA_RESULT and cast to the cropper's
                    // ActivityResult type.
                    CropImageView.CropResult cropResult = result.getData() == null ? null : (CropImage.ActivityResult) result.getData().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT);
                    if (cropResult != null) {
                        Uri uri = cropResult.getUriContent();
                        if (uri != null) {
                            // Each null along the way (crop result, content URI, read bytes) ends
                            // the branch quietly, and no upload is started.
                            byte[] bytes = UriReader.readBytes(uri);
                            if (bytes != null) {
                                // decodeByteArray returns null when the bytes are not a decodable
                                // image.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                SettingsEditProfileViewModel settingsEditProfileViewModel = settingsEditProfileFragment.getViewModel();
                                // The upload receives BitmapUtils' re-encoding of the decoded
                                // bitmap, not the file bytes read from the URI.
                                byte[] imageBytes = BitmapUtils.toByteArray(bitmap);
                                // The upload runs asynchronously in the view model's scope, so
                                // this callback returns at once, and the work is cancelled if that
                                // view model is cleared.
                                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(settingsEditProfileViewModel), null, new UploadAvatarTask(settingsEditProfileViewModel, imageBytes, null), 3);
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Kind 3 refreshes the event list, kind 4 re-runs the search, and every other value
        // refreshes the profile.
        switch (kind) {
            case 3: {
                EventsListFragment eventsListFragment = (EventsListFragment) target;
                KProperty<Object>[] delegatedProperties = EventsListFragment.delegatedProperties;
                EventsListViewModel eventsListViewModel = eventsListFragment.getViewModel();
                // The refresh task is only launched here. This method neither waits for it nor
                // changes the swipe indicator itself.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(eventsListViewModel), null, new RefreshEventsTask(eventsListViewModel, null), 3);
                return;
            }
            case 4: {
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) target;
                KProperty<Object>[] delegatedProperties = SearchEventsFragment.delegatedProperties;
                SearchEventsViewModel searchEventsViewModel = searchEventsFragment.getViewModel();
                String query = searchEventsFragment.getBinding().searchField.getText().toString();
                // A pull on the search screen starts no task. It writes the field's current text
                // into query, so a field holding "ride" sets query to "ride" again, and any
                // reaction depends on query's observers.
                searchEventsViewModel.query.setValue(query);
                return;
            }
            default: {
                // Any kind other than 3 or 4, including 7, 8 or 9, lands here, so target must then
                // be a GlobalProfileFragment.
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) target;
                KProperty<Object>[] delegatedProperties = GlobalProfileFragment.delegatedProperties;
                ProfileViewModel profileViewModel = globalProfileFragment.getViewModel();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(profileViewModel), null, new RefreshProfileTask(profileViewModel, null), 3);
                return;
            }
        }
    }

    /**
     * Neither argument is checked here. A null or mismatched target fails only when a callback
     * later casts or dereferences it.
     */
    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}

package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MenuItem;

import androidx.activity.ViewModelScopes;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import avatar.UploadAvatarTask;

import bitmaputil.BitmapUtils;

import cctinternal.LogResponseData;
import cctinternal.LogResponseParser;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.google.firebase.encoders.EncodingException;

import datatransport.Encoding;

import directions.EmailArgs;
import app.event.TrackingArgs;

import eventlist.RefreshEventsTask;

import events.tracx.cyclehartstichting.R;

import jsonencoding.JsonEncoderContext;
import jsonencoding.JsonEncoderSettings;

import logging.TransportLog;

import navigation.NavigationBar;

import navigationui.NavigationUI;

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

import persistence.SQLiteEventStore;

import profilesync.RefreshProfileTask;

import refresh.RefreshLayout;

import reflect.KProperty;

import uriutil.UriReader;

import util.Extensions;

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
public final class DispatchingCallback implements SQLiteEventStore.Function, SQLiteEventStore.Producer, RefreshLayout.OnRefreshListener, NavigationBar.MenuItemClickListener, ActivityResultCallback {

    /**
     * The runtime type of target must match the kind, or the casts below throw ClassCastException.
     * In apply, kind 0 sends a backend request and any other kind reads a metadata cursor. In
     * onActivityResult the kinds are 7, 8, 9 and the rest. In onRefresh they are 3, 4 and the
     * rest. onMenuItemSelected ignores kind.
     */
    public final Object target;
    public final int kind;

    @Override
    public final Object apply(Object object) {
        try {
            switch (kind) {
                case 0: {
                    CctTransportBackend backend = (CctTransportBackend) target;
                    CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) object;
                    TransportLog.logFormat("CctTransportBackend", "Making request to: %s", request.url);
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30000 ms, while the read timeout comes from
                    // the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The API key header is sent only when a key is present.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Both streams close at the end of this block, which writes the gzip trailer
                    // before the response is read. The body must be complete before
                    // getResponseCode is called.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream stream = new GZIPOutputStream(outputStream)) {
                        JsonEncoderSettings settings = backend.dataEncoder.settings;
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                        JsonEncoderContext context = new JsonEncoderContext(writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNullValues);
                        context.add(request.requestBody);
                        context.finish();
                        context.jsonWriter.flush();
                    } catch (ConnectException | UnknownHostException e) {
                        TransportLog.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new CctTransportBackend.HttpResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        TransportLog.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new CctTransportBackend.HttpResponse(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    TransportLog.log("Status Code: " + responseCode);
                    TransportLog.log("Content-Type: " + connection.getHeaderField("Content-Type"));
                    TransportLog.log("Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // Redirects are not followed because line 107 turns that off. A 301, 302 or
                    // 307 is handed back with its Location URL and a wait of 0, so the caller
                    // decides whether to retry there.
                    if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                        // Any other status returns with no redirect URL and a wait of 0.
                        if (responseCode != 200) {
                            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
                        }
                        // The response is gunzipped only when the server labels it gzip; otherwise
                        // it is read as is.
                        try (InputStream inputStream = connection.getInputStream();
                             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                     ? new GZIPInputStream(inputStream)
                                     : inputStream) {
                            // Only a 200 body is parsed, and the server's requested wait before
                            // the next request is passed back to the caller.
                            long nextRequestMillis = ((LogResponseData) LogResponseParser.parse(new BufferedReader(new InputStreamReader(stream)))).nextRequestWaitMillis;
                            return new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
                        }
                    }
                    // If the Location header is missing, the URL constructor throws. The outer
                    // catch then rethrows that unchecked.
                    String location = connection.getHeaderField("Location");
                    return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
                }
                default: {
                    Map metadataByEventId = (Map) target;
                    Cursor cursor = (Cursor) object;
                    Encoding encoding = SQLiteEventStore.ENCODING;
                    // Each row groups one (column 1, column 2) pair under the event id in column
                    // 0. Ids seen for the first time get a new set. The map must be keyed by boxed
                    // Long for later lookups to match.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        Set metadata = (Set) metadataByEventId.get(eventId);
                        if (metadata == null) {
                            metadata = new HashSet<>();
                            metadataByEventId.put(eventId, metadata);
                        }
                        metadata.add(new SQLiteEventStore.Metadata(cursor.getString(1), cursor.getString(2)));
                    }
                    // This branch only fills the target map, so it always returns null.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown unchanged rather than wrapped, so callers see the
            // original type.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        MainActivity mainActivity = (MainActivity) target;
        int zeroId = MainActivity.ZERO_ID;
        // The tracking item is routed by hand with both arguments set to -1, instead of through
        // NavigationUI.
        if (menuItem.getItemId() == R.id.tracking) {
            Extensions.navigate(mainActivity.getNavController(), new TrackingArgs(-1L, -1L));
        } else {
            NavigationUI.onNavDestinationSelected(menuItem, mainActivity.getNavController());
        }
        // The back stack is popped down to the selected destination without removing it. Returning
        // true marks the item as handled.
        mainActivity.getNavController().popBackStack(menuItem.getItemId(), false);
        return true;
    }

    @Override
    public final void onActivityResult(Object object) {
        switch (kind) {
            case 7: {
                ProfileFragment profileFragment = (ProfileFragment) target;
                ActivityResult result = (ActivityResult) object;
                KProperty<Object>[] delegatedProperties = ProfileFragment.delegatedProperties;
                // -1 is Activity.RESULT_OK. Any other result, a missing intent or a missing email
                // extra leads to no navigation.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        String email = data.getStringExtra("extra_email");
                        if (email != null) {
                            Extensions.navigate(profileFragment.getNavController(), new EmailArgs(email));
                        }
                    }
                }
                return;
            }
            case 8: {
                ProfileSetupImageFragment profileSetupImageFragment = (ProfileSetupImageFragment) target;
                Boolean success = (Boolean) object;
                ProfileSetupImageFragment.Companion companion = ProfileSetupImageFragment.Companion;
                // The camera URI saved before the launch is used, not anything in the result. A
                // null Boolean would throw when unboxed.
                if (success) {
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
                // This runs whatever the grants were, including for an empty result map.
                selfieFragment.onPermissionsResult();
                return;
            }
            default: {
                SettingsEditProfileFragment settingsEditProfileFragment = (SettingsEditProfileFragment) target;
                ActivityResult result = (ActivityResult) object;
                KProperty<Object>[] delegatedProperties = SettingsEditProfileFragment.delegatedProperties;
                // Each step stops quietly on a non-OK result, a missing crop result, a missing URI
                // or unreadable bytes.
                if (result.getResultCode() == -1) {
                    CropImageView.CropResult cropResult = CropImage.getActivityResult(result.getData());
                    if (cropResult != null) {
                        Uri uri = cropResult.getUriContent();
                        if (uri != null) {
                            byte[] bytes = UriReader.readBytes(uri);
                            if (bytes != null) {
                                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                SettingsEditProfileViewModel settingsEditProfileViewModel = settingsEditProfileFragment.getViewModel();
                                byte[] imageBytes = BitmapUtils.toByteArray(bitmap);
                                // The re-encoded image bytes are uploaded on the view model's
                                // scope, so the work follows that view model's lifetime.
                                Extensions.launch(ViewModelScopes.viewModelScope(settingsEditProfileViewModel), null, new UploadAvatarTask(settingsEditProfileViewModel, imageBytes, null), 3);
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
        switch (kind) {
            case 3: {
                EventsListFragment eventsListFragment = (EventsListFragment) target;
                KProperty<Object>[] delegatedProperties = EventsListFragment.delegatedProperties;
                EventsListViewModel eventsListViewModel = eventsListFragment.getViewModel();
                Extensions.launch(ViewModelScopes.viewModelScope(eventsListViewModel), null, new RefreshEventsTask(eventsListViewModel, null), 3);
                return;
            }
            case 4: {
                SearchEventsFragment searchEventsFragment = (SearchEventsFragment) target;
                KProperty<Object>[] delegatedProperties = SearchEventsFragment.delegatedProperties;
                SearchEventsViewModel searchEventsViewModel = searchEventsFragment.getViewModel();
                // Pull-to-refresh here resubmits the current search text as the query instead of
                // launching a task.
                String query = searchEventsFragment.getBinding().searchField.getText().toString();
                searchEventsViewModel.query.setValue(query);
                return;
            }
            default: {
                GlobalProfileFragment globalProfileFragment = (GlobalProfileFragment) target;
                KProperty<Object>[] delegatedProperties = GlobalProfileFragment.delegatedProperties;
                ProfileViewModel profileViewModel = globalProfileFragment.getViewModel();
                Extensions.launch(ViewModelScopes.viewModelScope(profileViewModel), null, new RefreshProfileTask(profileViewModel, null), 3);
                return;
            }
        }
    }

    public DispatchingCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Starts a transaction on the target database. This always returns null.
     */
    public final Object produce() {
        SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) target;

        Encoding encoding = SQLiteEventStore.ENCODING;
        sQLiteDatabase.beginTransaction();
        return null;
    }

    // Rethrows checked exceptions through methods that do not declare them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Turns a status code into a NetworkError whose message resource is picked from that code.
 */
package l4;

import events.tracx.cyclehartstichting.R;

import nu.veldezo.shared.data.model.NetworkError;

public final class NetworkErrors {
    public static com.squareup.moshi.Moshi moshi;
    public static final NetworkErrors instance = new NetworkErrors();

    public NetworkError toNetworkError(int statusCode) {
        // 0 means no connection; 401, 404 and 503 each get their own text; any other code, for
        // example 500, falls back to the generic text.
        return new NetworkError(null, Integer.valueOf(statusCode == 0 ? R.string.network_error_no_connection : statusCode == 401 ? R.string.network_error_unauthorized : statusCode == 404 ? R.string.network_error_not_found : statusCode == 503 ? R.string.network_error_server_busy : R.string.network_error_generic), null, statusCode);
    }
}

/*
 * Holds the API base URL: the system property is read once, when the object is first used, and the
 * value can be set later.
 */
package app.network

/**
 * Where the event platform's HTTP API is reached. A setting: the system property
 * `api.base_url` gives it at start, and the start command and the tests point it at the server
 * stand-in of stubs/server. It is read at every request, so a change takes effect at once.
 */
object ApiConfig {
    const val DEFAULT_BASE_URL = "http://localhost:8080/"

    /**
     * Volatile, so that a change made on one thread is seen by requests on OkHttp's threads.
     */
    @JvmStatic
    @Volatile
    var baseUrl: String = System.getProperty("api.base_url") ?: DEFAULT_BASE_URL
}

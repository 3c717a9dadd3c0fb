package locator

import app.network.ApiMoshi
import com.squareup.moshi.Moshi

/**
 * Process-wide services that exist before dependency injection runs.
 */
object ServiceLocator {
    /** The API's JSON: generated adapters, ISO-8601 dates and times, countries by their code. */
    val moshi: Moshi by lazy { ApiMoshi.create() }
}

/*
 * Builds the OkHttp client and the Retrofit instance. The client's interceptor reads
 * ApiConfig.baseUrl and both header callbacks on every request, while retrofit() reads the base
 * URL only once.
 */
package app.network

import com.bugsnag.android.okhttp.BugsnagOkHttpPlugin
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the HTTP client of the API: every request goes to [ApiConfig.baseUrl] as it stands at
 * that moment, carries the access token when one is stored and the device identifier otherwise,
 * and is reported to Bugsnag through its OkHttp plugin.
 */
object ApiClient {

    /**
     * Example: Retrofit is built against one host, and baseUrl is later set to another host on
     * port 9000. A call for events/5 keeps its path but now goes to that host and port. When no
     * port is given, the scheme's default (80 or 443) is used. A malformed baseUrl makes toHttpUrl
     * throw, and then every request fails.
     */
    fun okHttp(
        bugsnagOkHttpPlugin: BugsnagOkHttpPlugin?,
        accessToken: () -> String?,
        uniqueIdentifier: () -> String?,
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain ->
            val base = ApiConfig.baseUrl.toHttpUrl()
            val request = chain.request()
            // Scheme, host and port follow the setting; the paths stay the API's own
            val url = request.url.newBuilder()
                .scheme(base.scheme)
                .host(base.host)
                .port(base.port)
                .build()
            val builder = request.newBuilder().url(url)
            val token = accessToken()
            // An Authorization header that the call already sets wins over the stored token; with
            // no token, no header is added.
            if (token != null && request.header("Authorization") == null) {
                builder.header("Authorization", "Bearer $token")
            }
            // The identifier is sent whenever there is one, with or without a token, and header()
            // replaces any value the call set.
            uniqueIdentifier()?.let { builder.header("X-Unique-Identifier", it) }
            chain.proceed(builder.build())
        })
        .apply { bugsnagOkHttpPlugin?.let { eventListenerFactory(it) } }
        .build()

    /**
     * The base URL read here fixes the path prefix for all calls. withNullSerialization writes
     * null fields and null map values as JSON null instead of leaving them out.
     */
    fun retrofit(client: OkHttpClient, moshi: Moshi): Retrofit = Retrofit.Builder()
        .baseUrl(ApiConfig.baseUrl)
        .client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi).withNullSerialization())
        .build()
}

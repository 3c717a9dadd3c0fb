// Stand-in for Bugsnag's OkHttp plugin (com.bugsnag:bugsnag-plugin-android-okhttp), which the registry
// doesn't serve: a Bugsnag plugin that, given to an OkHttpClient as its event listener factory, leaves a
// network breadcrumb for each finished or failed request.
package com.bugsnag.android.okhttp

import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response

class BugsnagOkHttpPlugin : Plugin, EventListener.Factory {
    private var client: Client? = null

    override fun load(client: Client) {
        this.client = client
    }

    override fun unload() {
        client = null
    }

    override fun create(call: Call): EventListener = object : EventListener() {
        private val start = System.currentTimeMillis()
        private var status = 0

        override fun responseHeadersEnd(call: Call, response: Response) {
            status = response.code
        }

        override fun callEnd(call: Call) = leave(call, if (status in 200..399) "succeeded" else "failed")

        override fun callFailed(call: Call, ioe: IOException) = leave(call, "error")

        private fun leave(call: Call, outcome: String) {
            client?.leaveBreadcrumb(
                "OkHttp call $outcome",
                mapOf(
                    "method" to call.request().method,
                    "url" to call.request().url.newBuilder().query(null).build().toString(),
                    "status" to status,
                    "duration" to System.currentTimeMillis() - start,
                ),
                BreadcrumbType.REQUEST,
            )
        }
    }
}

/*
 * Holds the application-wide Context in a static field, for code without a screen of its own; it
 * must be assigned before anything reads it.
 */
package app

import android.annotation.SuppressLint
import android.content.Context

/**
 * The application context, for code that runs without a screen of its own (file provider
 * uris, say). The Application assigns it first thing in onCreate.
 */
@SuppressLint("StaticFieldLeak")
object AppContext {
    @JvmStatic
    lateinit var context: Context
}

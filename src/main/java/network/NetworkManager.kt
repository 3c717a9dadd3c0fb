/*
 * Holds a process-wide Context. It must be assigned before any read, or the read throws.
 */
package network

import android.annotation.SuppressLint
import android.content.Context

/**
 * Keeps the application context for network code that runs outside a screen.
 */
object NetworkManager {
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
}

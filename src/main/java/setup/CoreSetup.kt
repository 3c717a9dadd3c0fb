/*
 * Registering a handler stores it and attaches it right away, in call order.
 */
package setup

import android.app.Application
import handler.CoreHandler
import settings.CoreSettings

/**
 * Joins the app's core handlers to the application and its core settings.
 */
class CoreSetup(private val application: Application, private val settings: CoreSettings) {

    private val handlers = mutableListOf<CoreHandler>()

    fun register(handler: CoreHandler) {
        handlers += handler
        // Attaching happens at registration, so a handler registered twice is kept and attached
        // twice.
        handler.attach(application, settings)
    }
}

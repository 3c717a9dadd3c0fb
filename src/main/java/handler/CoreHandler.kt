/*
 * Holds the application and settings. attach must run before either is read.
 */
package handler

import android.app.Application
import settings.CoreSettings

/**
 * Holds the application and its core settings once the core setup registered it.
 */
class CoreHandler {
    /**
     * Reading these before attach throws UninitializedPropertyAccessException. The setters are
     * private, so only attach sets them, and calling it again replaces both.
     */
    lateinit var application: Application
        private set
    lateinit var settings: CoreSettings
        private set

    fun attach(application: Application, settings: CoreSettings) {
        this.application = application
        this.settings = settings
    }
}

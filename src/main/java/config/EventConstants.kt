package config

/**
 * Build-time constants of this white-label app.
 */
object EventConstants {
    /**
     * Which extra block of rows the settings list shows under "Other"; null for none (this app
     * has no extra block).
     */
    val settingsVariant: String? = null
}

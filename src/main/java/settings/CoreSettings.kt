package settings

import app.config.ConfigBridge

/**
 * The configuration the core setup works with.
 */
class CoreSettings(val configBridge: ConfigBridge)

/*
 * A single global slot; reading handler before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package setup

import handler.CoreHandler

/**
 * Keeps the core handler that the application registered, for code that runs later.
 */
object CoreSetupState {
    lateinit var handler: CoreHandler
}

/*
 * Gives account screens the Koin root scope as trackingProvider. The scope is looked up afresh
 * from getKoin() on every read.
 */
package app.component

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * A screen of the account part: it takes its dependencies from the account part's Koin
 * container, whose root scope is [trackingProvider].
 */
interface KoinScopeOwner : KoinComponent {
    @OptIn(KoinInternalApi::class)
    val trackingProvider: Scope
        get() = getKoin().scopeRegistry.rootScope
}

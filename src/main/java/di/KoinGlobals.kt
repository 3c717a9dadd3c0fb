/*
 * Holds the process-wide Koin container that the account screens use next to Hilt. start builds it
 * with the application context and the given modules, replacing any container already running.
 * koin and get read it back from GlobalContext, and GlobalContext.get throws while no container is
 * started, so they must run only after start.
 */
package di

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.scope.Scope

/** The Koin container of the account part. */
object KoinGlobals {
    /**
     * Starts the container for [context]'s application with [modules] (the account part's:
     * [sportIdModule], or [sportIdRepositoryModule] while its view models are out of the build); the
     * Application calls it in onCreate.
     */
    fun start(context: Context, vararg modules: Module): Koin {
        // A new application (as under test) replaces the container of the one before
        if (GlobalContext.getOrNull() != null) stopKoin()
        return startKoin {
            // The application context, so the container never holds a screen.
            androidContext(context.applicationContext)
            modules(modules.toList())
        }.koin
    }

    fun koin(): Koin = GlobalContext.get()

    /**
     * The root scope, for lookups outside any Koin scope; scopeRegistry is internal Koin API,
     * hence the opt-in.
     */
    @OptIn(KoinInternalApi::class)
    fun get(): Scope = koin().scopeRegistry.rootScope
}

/** The container the account screens resolve their dependencies from. */
fun sportIdKoin(): Koin = KoinGlobals.koin()

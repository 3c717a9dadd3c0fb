/*
 * Registers the account part's Koin definitions. The repository comes from the Hilt graph through
 * sportIdRepositoryModule, and the rest are built here. The view models' get() calls resolve by
 * type against these definitions.
 */
package di

import app.analytics.AppAnalytics
import app.register.RegisterViewModel
import nu.veldezo.event_core.feature.main.MainActivity
import nu.veldezo.sportid.image.ImageViewModel
import nu.veldezo.sportid.login.Theme
import nu.veldezo.sportid.register.SharedViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The account part's definitions: its repository and its view models. */
val sportIdModule = module {
    includes(sportIdRepositoryModule)
    // A single, so every account screen shares one AppAnalytics.
    single { AppAnalytics(androidContext()) }
    // The host app: the account screens return to its main screen after a login
    single { Theme(androidContext(), MainActivity::class.java) }
    // A Koin single rather than a viewModel definition, so its state lives as long as the
    // container and is shared across screens.
    single { SharedViewModel() }
    // viewModel definitions give each owner its own instance.
    viewModel { RegisterViewModel(get(), get(), get()) }
    viewModel { ImageViewModel(get(), get(), androidApplication()) }
}

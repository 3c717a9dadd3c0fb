/*
 * Bridges the Hilt graph into Koin. The entry point exposes DataModule's singleton
 * SportIdRepository, and sportIdRepositoryModule registers it as a Koin single, so both containers
 * hand out one instance.
 */
package di

import app.repository.SportIdRepository
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** What the account part takes from the event core's (Hilt) graph. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SportIdEntryPoint {
    fun sportIdRepository(): SportIdRepository
}

/** The account part's repository, the one instance the event core's graph holds. */
val sportIdRepositoryModule = module {
    // Needs the Hilt component to exist already, which holds because EventApplication starts Koin
    // after super.onCreate.
    single { EntryPointAccessors.fromApplication(androidContext(), SportIdEntryPoint::class.java).sportIdRepository() }
}

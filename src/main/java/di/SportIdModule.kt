package di

import app.register.RegisterViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The account part's definitions: its repository and its view models. */
val sportIdModule = module {
    includes(sportIdRepositoryModule)
    viewModel { RegisterViewModel(get(), get(), get()) }
}

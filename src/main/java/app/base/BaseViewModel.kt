package app.base

import androidx.lifecycle.ViewModel

/**
 * Common base of the app's view models.
 */
open class BaseViewModel : ViewModel()

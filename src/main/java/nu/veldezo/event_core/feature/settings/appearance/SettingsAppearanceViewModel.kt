/*
 * Keeps the appearance in two places: the shared preferences, read once at construction, and two
 * LiveData streams for the screen. setState writes the preference first, then the appearance and
 * finally the state, so an observer of the state finds both already updated.
 */
package nu.veldezo.event_core.feature.settings.appearance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.preferences.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.data.model.AppAppearance

/**
 * The app's appearance (system, dark or light). A chosen appearance is kept in the preferences
 * and handed to the screen as [State.AppearanceChanged], which applies it.
 */
@HiltViewModel
class SettingsAppearanceViewModel @Inject constructor() : BaseViewModel() {

    sealed class State {
        data object Idle : State()
        data class AppearanceChanged(val appearance: AppAppearance) : State()
    }

    /**
     * Starts as Idle, so a fresh observer sees Idle rather than a change.
     */
    private val mutableState = MutableLiveData<State>(State.Idle)
    val stateLiveData: LiveData<State> = mutableState

    private val mutableAppearance = MutableLiveData(storedAppearance())
    /** The appearance in use, for the screen's value text. */
    val appearance: LiveData<AppAppearance> = mutableAppearance

    fun setState(state: State) {
        if (state is State.AppearanceChanged) {
            // Stored where the Application reads it at start.
            AppPreferences.defaultPreferences.edit().putInt(KEY_APPEARANCE, state.appearance.setting).apply()
            mutableAppearance.value = state.appearance
        }
        // Any state is posted, including Idle, which writes nothing.
        mutableState.value = state
    }

    companion object {
        /**
         * The key holds the appearance's setting int. storedAppearance maps it back and falls back
         * to system when no appearance has that int.
         */
        const val KEY_APPEARANCE = "dark_mode_setting"

        /** The appearance kept in the preferences, the system's until one is chosen. */
        fun storedAppearance(): AppAppearance =
            AppPreferences.defaultPreferences.getInt(KEY_APPEARANCE, AppAppearance.SYSTEM.setting)
                .let { setting -> AppAppearance.values().firstOrNull { it.setting == setting } }
                ?: AppAppearance.SYSTEM
    }
}

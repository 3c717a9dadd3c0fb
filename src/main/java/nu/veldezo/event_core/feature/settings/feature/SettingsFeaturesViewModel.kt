/*
 * Publishes a fixed list of every Feature constant, in declaration order. Nothing here changes it,
 * so observers only ever get that one value.
 */
package nu.veldezo.event_core.feature.settings.feature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nu.veldezo.event_core.global.Feature

/**
 * The features the app knows; the screen marks the ones the selected event has switched on.
 */
@HiltViewModel
class SettingsFeaturesViewModel @Inject constructor() : BaseViewModel() {
    val features: LiveData<List<Feature>> = MutableLiveData(Feature.values().toList())
}

/*
 * Keeps one LiveData for the e-mail address of the account created last, which is null until
 * something sets it.
 */
package nu.veldezo.sportid.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the account screens share across their activities (one instance in the account part's
 * Koin container): the e-mail address of the account created last, which still has to be confirmed.
 */
class SharedViewModel : ViewModel() {
    val registeredEmail = MutableLiveData<String?>()
}

/*
 * Lets the user pick a date of birth and save it to the profile. Tapping the field opens a
 * DatePickerDialog seeded from the view model's current date. This fragment is the dialog's
 * listener and writes the chosen LocalDate back into the shared SettingsEditProfileViewModel.
 * Observers copy the model's loading state, date text and changed flag to the loader, the field
 * and the save button, and a delivered save result navigates back. Focus changes on the field and
 * the activity-wide profile go to listener objects built with this fragment.
 */
package nu.veldezo.event_core.feature.settings.editprofile.dateofbirth

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import dagger.hilt.android.AndroidEntryPoint
import dateofbirthobservers.FocusChangeListener
import dateofbirthobservers.ProfileObserver
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.observeValue as observeLiveData
import app.ui.dispatch.viewBinding
import java.time.LocalDate
import java.util.Calendar
import app.navigation.lazyNavController
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileDateOfBirthBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import nu.veldezo.event_core.feature.settings.editprofile.SettingsEditProfileViewModel

@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileDateOfBirthFragment :
    Hilt_SettingsEditProfileDateOfBirthFragment(R.layout.fragment_settings_edit_profile_date_of_birth),
    DatePickerDialog.OnDateSetListener {

    val binding by viewBinding(FragmentSettingsEditProfileDateOfBirthBinding::bind)

    /**
     * Scoped to the editProfile graph, so this screen works on the same instance and pending edits
     * that the country screen sees.
     */
    private val settingsViewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    private val mainViewModel: MainViewModel by activityViewModels()
    val viewModel: SettingsEditProfileViewModel get() = settingsViewModel

    val navController by lazyNavController()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.back.setOnClickListener { navController.navigateUp() }

        binding.saveButton.setOnClickListener { settingsViewModel.saveData() }

        binding.loader.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()

        binding.dateOfBirth.setIconTint(ActiveEventManager.primaryColor)
        // A click opens the picker directly. Focus changes are handed to a FocusChangeListener
        // that receives this fragment.
        binding.dateOfBirth.setOnClickListener { toggleDatePicker() }
        binding.dateOfBirth.setOnFocusChangeListener(FocusChangeListener(this))

        // Observe the state
        settingsViewModel.state.observe(viewLifecycleOwner) { state ->
            binding.loader.isVisible = state.isLoading
        }

        // Observe the change in date of birth to update the view
        settingsViewModel.dateOfBirthText.observe(viewLifecycleOwner) { text ->
            binding.dateOfBirth.setText(text)
        }

        // Observe whether the date of birth changed
        settingsViewModel.dateOfBirthChanged.observe(viewLifecycleOwner) { changed ->
            binding.saveButton.isEnabled = changed
        }

        // Observe the save result
        settingsViewModel.saved.observeLiveData(viewLifecycleOwner) {
            navController.navigateUp()
        }

        // Observe the profile
        mainViewModel.profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this))
    }

    /**
     * Show the date picker dialog
     */
    fun toggleDatePicker() {
        // Inside apply, this is the nullable LocalDate, so the dialog listener has to be named as
        // this@SettingsEditProfileDateOfBirthFragment.
        settingsViewModel.dateOfBirth.value.apply {
            if (this == null) {
                // With no stored date the picker opens in 2000. DatePickerDialog months are
                // zero-based, so month 1 appears as February.
                DatePickerDialog(
                    requireContext(),
                    this@SettingsEditProfileDateOfBirthFragment,
                    2000,
                    1,
                    1
                ).show()
            } else {
                // LocalDate months run from 1 to 12 and the dialog's run from 0 to 11. For
                // example, 15 March 1990 has monthValue 3 and is passed as 2.
                DatePickerDialog(
                    requireContext(),
                    this@SettingsEditProfileDateOfBirthFragment,
                    this.year,
                    this.monthValue - 1,
                    this.dayOfMonth
                ).show()
            }
        }
    }

    /**
     * DatePickerDialog calls this when the user confirms a date, passing a zero-based month.
     */
    override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        c.set(year, monthOfYear, dayOfMonth, 0, 0, 0)
        binding.dateOfBirth.clearFocus()
        // Converts back to a one-based month: monthOfYear 11 becomes LocalDate month 12, which is
        // December. Assigning the value updates the model, and the field text changes through the
        // dateOfBirthText observer.
        settingsViewModel.dateOfBirth.value = LocalDate.of(year, monthOfYear + 1, dayOfMonth)
    }

    /**
     * As in the country screen, the single reference is cast to KProperty<Any> without a check.
     */
    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val bindingProperties = arrayOf(SettingsEditProfileDateOfBirthFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}

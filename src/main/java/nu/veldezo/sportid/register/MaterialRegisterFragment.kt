/*
 * Shows and edits the register form in the Material design, on the RegisterViewModel owned by
 * RegisterActivity. Every field starts from the view model's values and writes each change back,
 * so the form survives recreation and the activity sees the same data. The country menu and the
 * date picker write countryCode and dateOfBirth, and their observers put the readable text back
 * into the fields. Register, loading, per-field errors and the age container all come from view
 * model LiveData. The fragment never navigates; RegisterActivity reacts to the result.
 */
package nu.veldezo.sportid.register

import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.register.Customization
import app.register.DateParser
import app.register.RegisterViewModel
import app.ui.dispatch.createFontSpannable
import app.ui.dispatch.formatDate
import app.ui.dispatch.hideKeyboard
import app.ui.dispatch.onTextChanged
import app.ui.dispatch.viewBinding
import di.KoinGlobals
import events.tracx.cyclehartstichting.R
import java.util.Calendar
import java.util.Date
import nu.veldezo.sportid.databinding.FragmentVeldezoRegisterBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/** The register form in the Material design; same fields and checks as the Veldezo one. */
class MaterialRegisterFragment : Fragment(R.layout.fragment_veldezo_register), KoinComponent,
    DatePickerDialog.OnDateSetListener {

    /**
     * Bound to the inflated fragment_veldezo_register view.
     */
    val binding by viewBinding(FragmentVeldezoRegisterBinding::bind)

    /**
     * The activity's instance, the same one RegisterActivity observes for the age error and for
     * success.
     */
    val viewModel: RegisterViewModel by sharedViewModel()

    /** The same form state, under the name the date picker's callers use. */
    val fragmentViewModel: RegisterViewModel
        get() = viewModel

    /**
     * Comes from the navigation arguments, which are the activity's intent extras; a missing one
     * gives the defaults.
     */
    private val customization: Customization by lazy {
        arguments?.getParcelable<Customization>("extra_customization") ?: Customization()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A custom tint colours the back arrow, title, button, loader and the terms links; without
        // one the layout colours stay.
        customization.tintColor?.let { color ->
            val tint = ColorStateList.valueOf(color)
            binding.back.imageTintList = tint
            binding.title.setTextColor(color)
            binding.registerButton.backgroundTintList = tint
            binding.registerButtonProgress.indeterminateTintList = tint
            binding.termsText.setLinkTextColor(color)
        }
        binding.back.setOnClickListener { requireActivity().finish() }

        // The stored value is set before the listener is attached, so setting it does not write
        // back through onTextChanged.
        binding.firstName.setText(viewModel.firstName)
        binding.firstName.editText.onTextChanged { viewModel.firstName = it }
        binding.lastName.setText(viewModel.lastName)
        binding.lastName.editText.onTextChanged { viewModel.lastName = it }
        binding.email.setText(viewModel.email)
        binding.email.editText.onTextChanged { viewModel.email = it }
        binding.password.setText(viewModel.password)
        binding.password.editText.onTextChanged { viewModel.password = it }

        // The checkboxes are also set before their listeners, for the same reason. The newsletter
        // value goes through setNewsletterChecked, while terms and age are plain fields.
        binding.newsletterCheck.isChecked = viewModel.newsletter
        binding.newsletterCheck.setOnCheckedChangeListener { _, checked -> viewModel.setNewsletterChecked(checked) }
        binding.termsCheck.isChecked = viewModel.terms
        binding.termsCheck.setOnCheckedChangeListener { _, checked -> viewModel.terms = checked }
        binding.ageCheck.isChecked = viewModel.age
        binding.ageCheck.setOnCheckedChangeListener { _, checked -> viewModel.age = checked }
        binding.termsText.text = getText(R.string.register_privacy_terms)

        // The menu is built once per view from the view model's country list.
        val countryPopup = PopupMenu(requireContext(), binding.nationality)
        // Each item's id and order are its index in countries, which is how the click listener
        // finds the country again.
        viewModel.countries.forEachIndexed { index, country ->
            countryPopup.menu.add(0, index, index, createFontSpannable(requireContext(), country.name))
        }
        // Only the code is stored; the countryCode observer below writes the name into the field.
        countryPopup.setOnMenuItemClickListener { item ->
            viewModel.countryCode.value = viewModel.countries[item.itemId].code
            true
        }
        // The keyboard is hidden first so it does not cover the menu.
        binding.nationality.setOnClickListener {
            hideKeyboard(this, it)
            countryPopup.show()
        }
        binding.dateOfBirth.setOnClickListener {
            hideKeyboard(this, it)
            // The picker opens on the date already entered, or on today when none is set or it
            // cannot be parsed.
            val date = DateParser.parse(viewModel.dateOfBirth.value) ?: Date()
            val calendar = Calendar.getInstance().apply { time = date }
            // Calendar's months start at 0, just as the dialog's do, so they pass through
            // unchanged; e.g. 5 March 2001 opens as (2001, 2, 5).
            DatePickerDialog(requireContext(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show()
        }
        // Validation and the request are left to the view model; the results come back through the
        // LiveData below.
        binding.registerButton.setOnClickListener { viewModel.register() }

        // The progress indicator takes the button's place and keeps its space.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            binding.registerButton.isInvisible = loading
            binding.registerButtonProgress.isVisible = loading
        }
        // Each error LiveData fills the matching field, and a null value clears it.
        viewModel.firstNameErrorLive.observe(viewLifecycleOwner) { binding.firstName.error = it }
        viewModel.lastNameErrorLive.observe(viewLifecycleOwner) { binding.lastName.error = it }
        viewModel.emailErrorLive.observe(viewLifecycleOwner) { binding.email.error = it }
        viewModel.passwordErrorLive.observe(viewLifecycleOwner) { binding.password.error = it }
        viewModel.dateOfBirthErrorLive.observe(viewLifecycleOwner) { binding.dateOfBirth.error = it }
        // The field shows exactly the stored date string, including a value written by onDateSet.
        viewModel.dateOfBirth.observe(viewLifecycleOwner) { binding.dateOfBirth.setText(it) }
        // A code with no matching country shows an empty field.
        viewModel.countryCode.observe(viewLifecycleOwner) { code ->
            binding.nationality.setText(viewModel.countries.find { it.code == code }?.name.orEmpty())
        }
        // The age container shows exactly while isOldEnough is true.
        viewModel.isOldEnough.observe(viewLifecycleOwner) { underThirteen -> binding.ageContainer.isVisible = underThirteen }
    }

    /**
     * The month arrives 0-based and goes straight into Calendar.set; only the date fields change,
     * and the time of day stays the current one.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        viewModel.dateOfBirth.value = Calendar.getInstance().apply { set(year, month, dayOfMonth) }.time.formatDate()
    }

    /**
     * Koin lookups use the app's own container.
     */
    override fun getKoin(): Koin = KoinGlobals.koin()

    companion object
}

/*
 * Runs a registration screen that keeps its input views and a view model shared with the host
 * activity in step in both directions. Optional arguments supply a tint color and choose between
 * plain or linked terms text. onViewCreated first fills each view from the view model, then
 * attaches listeners that write user edits back. LiveData observers then drive the date and
 * country text, field errors, the age section and the register button's loading state. The date
 * picker and country popup write into view model LiveData, and the observers turn those values
 * into visible text.
 */
package nu.veldezo.sportid.register

import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.DatePicker
import android.widget.PopupMenu
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import di.sportIdKoin
import java.util.Calendar
import kotlin.LazyThreadSafetyMode
import app.register.Customization
import app.register.RegisterViewModel
import events.tracx.cyclehartstichting.R
import nu.veldezo.shared.components.VeldezoInput
import nu.veldezo.sportid.databinding.FragmentVeldezoRegisterBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import spannable.SpannableHelper
import app.ui.dispatch.createFontSpannable
import app.ui.dispatch.formatDate
import app.ui.dispatch.onTextChanged as onTextChangedListener
import app.ui.dispatch.viewBinding

/**
 * Implements OnDateSetListener so that it can pass itself to DatePickerDialog. As a KoinComponent,
 * its inject() calls resolve from the container returned by getKoin.
 */
class VeldezoRegisterFragment :
    Fragment(R.layout.fragment_veldezo_register),
    DatePickerDialog.OnDateSetListener,
    KoinComponent {

    /**
     * Scoped to the activity, so values the user entered survive this fragment's view being
     * destroyed and recreated; that is why onViewCreated restores the views from it.
     */
    val viewModel: RegisterViewModel by sharedViewModel()
    override fun getKoin(): Koin = sportIdKoin()

    private val sharedViewModel: SharedViewModel by inject()

    /**
     * Read lazily because the arguments bundle is only needed once the view is being set up.
     * requireArguments throws if the fragment has no arguments, and a missing key falls back to a
     * default Customization.
     */
    private val customization: Customization by lazy {
        requireArguments().getParcelable("extra_customization")
            ?: Customization()
    }

    /**
     * When the flag is missing it defaults to false, which selects the plain terms text without
     * links.
     */
    private val usesPoeEditor: Boolean by lazy {
        requireArguments().getBoolean("extra_uses_poe_editor", false)
    }

    /**
     * Bound to the fragment's view, so it is only usable between view creation and destruction.
     */
    val binding: FragmentVeldezoRegisterBinding by viewBinding(FragmentVeldezoRegisterBinding::bind) { }

    /**
     * The onDateSet method is used by the DatePicker
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        // getInstance starts at the current moment, and set changes only the date fields, so the
        // time of day stays as it was. month arrives zero-based from the picker, which is the form
        // Calendar expects.
        Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
            // Assigning this value triggers the dateOfBirth observer in onViewCreated, which
            // writes the formatted text into the field.
            viewModel.dateOfBirth.value = time.formatDate()
        }
        binding.dateOfBirth.clearFocus()
    }

    /**
     * onViewCreated is the onCreate function for Fragments.
     * This is used to bind the layout component events to functions or to insert data
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        // With no color, every view keeps its layout default and nothing below is tinted.
        customization.color?.toInt()?.let { color ->
            val colorStateList = ColorStateList.valueOf(color)
            with(binding) {
                back.imageTintList = colorStateList
                title.setTextColor(color)
                dateOfBirth.setIconTint(color)
                password.setIconTint(color)
                newsletterCheck.backgroundTintList = colorStateList
                termsCheck.backgroundTintList = colorStateList
                termsText.setLinkTextColor(color)
                ageCheck.backgroundTintList = colorStateList
                registerButton.backgroundTintList = colorStateList
                registerButtonProgress.indeterminateTintList = colorStateList
                // Only direct children of the root are checked, so a VeldezoInput nested inside
                // another layout does not get the error color.
                root.children.filterIsInstance<VeldezoInput>().forEach {
                    it.setErrorBackgroundColor(color)
                }
            }
        }

        // Setup toolbar
        binding.back.setOnClickListener { findNavController().navigateUp() }

        // Setup registration fields
        viewModel.firstName.let {
            // The stored value is shown before the listener is attached, so restoring the text
            // does not immediately write back to the view model.
            binding.firstName.setText(it)
            binding.firstName.editText.onTextChangedListener { text -> viewModel.firstName = text }
        }
        viewModel.lastName.let {
            binding.lastName.setText(it)
            binding.lastName.editText.onTextChangedListener { text -> viewModel.lastName = text }
        }
        viewModel.email.let {
            binding.email.setText(it)
            binding.email.editText.onTextChangedListener { text -> viewModel.email = text }
        }
        viewModel.password.let {
            binding.password.setText(it)
            binding.password.editText.onTextChangedListener { text -> viewModel.password = text }
        }
        viewModel.newsletter.let {
            binding.newsletterCheck.isChecked = it
            binding.newsletterCheck.setOnCheckedChangeListener { _, isChecked ->
                viewModel.newsletter = isChecked
            }
        }
        viewModel.terms.let {
            binding.termsCheck.isChecked = it
            binding.termsCheck.setOnCheckedChangeListener { _, isChecked ->
                viewModel.terms = isChecked
            }
        }
        viewModel.age.let {
            binding.ageCheck.isChecked = it
            binding.ageCheck.setOnCheckedChangeListener { _, isChecked ->
                viewModel.age = isChecked
            }
        }
        binding.registerButton.setOnClickListener { viewModel.register() }

        // Create country selection popup
        val popupMenu = PopupMenu(requireContext(), binding.nationality)
        // Each item's id is its index in countries, and the click listener uses that id to look
        // the country up again. The list must therefore keep its order while the popup exists.
        viewModel.countries.forEachIndexed { index, country ->
            popupMenu.menu.add(
                0,
                index,
                index,
                createFontSpannable(requireContext(), country.name)
            )
        }
        // Returning true marks the click as handled. Setting countryCode makes the countryCode
        // observer show that country's name in the field.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            viewModel.countryCode.value = viewModel.countries[menuItem.itemId].code
            true
        }
        // Show DatePicker to select DateOfBirth
        binding.dateOfBirth.setOnClickListener {
            // The start date is fixed and does not follow the current dateOfBirth value. The month
            // argument is zero-based, so 1 selects the second month.
            DatePickerDialog(
                requireContext(),
                this,
                2002,
                1,
                1
            ).show()
        }
        binding.nationality.setOnClickListener {
            // Focus is cleared before the popup opens so the field is not left focused behind it.
            binding.nationality.clearFocus()
            popupMenu.show()
        }

        // Without a LinkMovementMethod, taps on the ClickableSpans below would not reach their
        // onClick.
        binding.termsText.movementMethod = LinkMovementMethod()
        if (usesPoeEditor) {
            val privacyPolicySpannable = SpannableStringBuilder().apply {
                // This append overload spans the whole appended text, so the entire label is
                // clickable and opens its url.
                append(
                    getString(R.string.register_privacy_policy_text),
                    createUrlSpan(getString(R.string.privacy_policy_url)),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            val termsAndConditionsSpannable = SpannableStringBuilder().apply {
                append(
                    getString(R.string.register_terms_and_conditions_text),
                    createUrlSpan(getString(R.string.terms_conditions_url)),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            // The privacy policy spannable is passed before the terms spannable, matching the
            // argument order of the formatted string resource.
            binding.termsText.text = SpannableHelper.format(
                getText(R.string.register_privacy_terms_formatted),
                privacyPolicySpannable,
                termsAndConditionsSpannable
            )
        } else {
            // No clickable spans are built on this path, so termsText shows the resource text as
            // it stands.
            binding.termsText.text = getText(R.string.register_privacy_terms)
        }

        // Register button
        viewModel.registerButtonLive.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Result.Loading -> {
                    // Disabling the button during loading stops repeated register() calls.
                    // INVISIBLE keeps the button's space so the layout does not shift while the
                    // progress indicator is shown.
                    binding.registerButton.isEnabled = false
                    binding.registerButton.visibility = View.INVISIBLE
                    binding.registerButtonProgress.visibility = View.VISIBLE
                }
                is Result.Success, is Result.Error -> {
                    // Success and Error both restore the button, so it becomes usable again after
                    // any finished attempt.
                    binding.registerButton.isEnabled = true
                    binding.registerButton.visibility = View.VISIBLE
                    binding.registerButtonProgress.visibility = View.INVISIBLE
                }
            }
        }

        // Field error observers
        viewModel.firstNameErrorLive.observe(viewLifecycleOwner) { result ->
            binding.firstName.error = result
        }
        viewModel.lastNameErrorLive.observe(viewLifecycleOwner) { result ->
            binding.lastName.error = result
        }
        // Completes the round trip from onDateSet: the view model holds the formatted date, and
        // this observer displays it.
        viewModel.dateOfBirth.observe(viewLifecycleOwner) { result ->
            binding.dateOfBirth.setText(result)
        }
        viewModel.dateOfBirthErrorLive.observe(viewLifecycleOwner) { result ->
            binding.dateOfBirth.error = result
        }
        viewModel.emailErrorLive.observe(viewLifecycleOwner) { result ->
            binding.email.error = result
        }
        viewModel.passwordErrorLive.observe(viewLifecycleOwner) { result ->
            binding.password.error = result
        }
        // The code is matched against the countries list; an unknown or missing code leaves the
        // field empty.
        viewModel.countryCode.observe(viewLifecycleOwner) { result ->
            binding.nationality.setText(
                viewModel.countries.find { it.code == result }?.name.orEmpty()
            )
        }
        // isOldEnough is true for a birth date less than 13 years back: only then is consent asked
        viewModel.isOldEnough.observe(viewLifecycleOwner) { result ->
            binding.ageContainer.visibility = if (result) View.VISIBLE else View.GONE
        }
    }

    /**
     * Creates a span that opens the given url when it is clicked
     */
    private fun createUrlSpan(url: String): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // Opens the url with an implicit view intent, so whichever app the system resolves for
            // it handles the link.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    companion object
}

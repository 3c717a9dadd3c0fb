/*
 * Lets the user pick a country from a bottom-sheet list in which continents can expand. The view
 * model's list goes to the adapter. Tapping a continent asks the view model to toggle it. Tapping
 * a country sends its code to the caller as a fragment result and closes the sheet.
 */
package nu.veldezo.event_core.feature.country_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import country.CountryItem
import dagger.hilt.android.AndroidEntryPoint
import app.clicks.CountryListAdapter
import events.tracx.cyclehartstichting.R
import nu.veldezo.event_core.databinding.FragmentCountryListBinding
import app.util.ArgsLazyProvider
import app.ui.dispatch.ViewBindingCleanup
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class CountryListFragment : Hilt_CountryListFragment(R.layout.fragment_country_list) {

    val binding by viewBinding(FragmentCountryListBinding::bind, ViewBindingCleanup)
    private val viewModel by viewModels<CountryListViewModel>()
    @JvmField val resolver = ArgsLazyProvider.provide(this) as Lazy<*>
    /**
     * Assigned in onViewCreated, so reading it before then throws.
     */
    lateinit var adapter: CountryListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.close.setOnClickListener { dismiss() }

        adapter = CountryListAdapter {
            // Returning here keeps a continent tap from being treated as a country pick.
            if (it is ExpandingContinent) { viewModel.toggle(it); return@CountryListAdapter }
            // Any other item must be a CountryItem. The caller registers a fragment-result
            // listener under requestKey and reads the country code from argKey.
            setFragmentResult(requestKey, bundleOf(argKey to (it as CountryItem).code)); dismiss()
        }

        binding.recycler.adapter = adapter

        viewModel.data.observe(viewLifecycleOwner) { countryItems ->
            adapter.submitList(countryItems)
        }
    }

    companion object {
        /**
         * JvmField exposes this array as a static field that holds a reference to the binding
         * property.
         */
        @JvmField
        val bindingProperties: Array<@JvmSuppressWildcards kotlin.reflect.KProperty<Any>> =
            arrayOf(CountryListFragment::binding)

        const val requestKey = "CountryListFragment.requestKey"
        const val argKey = "CountryListFragment.argKey"
    }
}

/*
 * Compares localizedName() values through a Collator fixed to the default locale at construction;
 * PRIMARY strength returns 0 for names differing only in accent or case.
 */
package world

import country.CountryItem
import java.text.Collator
import java.util.Locale

/**
 * Orders countries by their name in the device's language, as a person would (accents and case
 * do not come first).
 */
class CountryComparator : Comparator<CountryItem> {
    private val collator = Collator.getInstance(Locale.getDefault()).apply {
        strength = Collator.PRIMARY
    }

    override fun compare(a: CountryItem, b: CountryItem): Int =
        collator.compare(a.localizedName(), b.localizedName())
}

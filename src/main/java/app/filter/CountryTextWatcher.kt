/*
 * Only an empty field calls onSelected(null). Typing or replacing text leaves the filter as it is,
 * since a country is chosen from the list.
 */
package app.filter

import android.text.Editable
import android.text.TextWatcher

/** Clearing the country field clears the country filter. */
class CountryTextWatcher(private val holder: CountryViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) holder.onSelected(null)
    }
}

package filter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.filter.ui.RangeSliderFilterViewHolder
import app.filter.ui.SliderFilterViewHolder
import ui.layout.CountryItemBinding
import ui.layout.ItemFilterRangeSliderBinding

/** A slider filter row. */
fun SliderFilterViewHolder.Companion.create(parent: ViewGroup, onValueChanged: (String, String?) -> Unit) =
    SliderFilterViewHolder(CountryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), onValueChanged)

/** A range slider filter row (e.g. an age from–to). */
fun RangeSliderFilterViewHolder.Companion.create(parent: ViewGroup, onValueChanged: (String, String?) -> Unit) =
    RangeSliderFilterViewHolder(
        ItemFilterRangeSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onValueChanged
    )

/*
 * Three RecyclerView holders for a splits list: the header row, one split with its progress bar,
 * and the transition between sports. Each is built only through its companion create, which
 * inflates the row layout without attaching it, because RecyclerView attaches rows itself.
 * SplitHolder and TransitionHolder look up their views once in a small Binding class, so binding a
 * row needs no further findViewById calls.
 */
package app.splits

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import events.tracx.cyclehartstichting.R

/** The column header row of a sport's splits. */
class HeaderHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The header holds no views to fill, so it needs no Binding.
     */
    companion object {
        fun create(parent: ViewGroup): HeaderHolder =
            HeaderHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_split_header, parent, false))
    }
}

/** One split: its name, pace, duration and the progress of the race at its end. */
class SplitHolder private constructor(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    /** The views of R.layout.item_split. */
    class Binding(val root: View) {
        /**
         * findViewById runs once per holder. Because the fields are non-null, a layout lacking one
         * of these ids fails with an exception when the holder is created.
         */
        val name: TextView = root.findViewById(R.id.name)
        val pace: TextView = root.findViewById(R.id.pace)
        val splitDuration: TextView = root.findViewById(R.id.splitDuration)
        val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to build a SplitHolder.
         */
        fun create(parent: ViewGroup): SplitHolder =
            SplitHolder(Binding(LayoutInflater.from(parent.context).inflate(R.layout.item_split, parent, false)))
    }
}

/** The change to a new sport in a multi-sport race, with the time the transition took. */
class TransitionHolder private constructor(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {

    /** The views of R.layout.item_split_transition. */
    class Binding(val root: View) {
        /**
         * As in SplitHolder.Binding, the views are looked up once, and a missing id fails when the
         * holder is created.
         */
        val icon: ImageView = root.findViewById(R.id.icon)
        val line: View = root.findViewById(R.id.line)
        val time: TextView = root.findViewById(R.id.time)
    }

    companion object {
        fun create(parent: ViewGroup): TransitionHolder =
            TransitionHolder(Binding(LayoutInflater.from(parent.context).inflate(R.layout.item_split_transition, parent, false)))
    }
}

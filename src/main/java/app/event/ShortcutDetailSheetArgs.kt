/*
 * Navigation directions that pass one shortcut id, under the key "id", to the global bottom-sheet
 * action. Equality and hashing depend only on that id.
 */
package app.event

import android.os.Bundle
import events.tracx.cyclehartstichting.R
import androidx.navigation.NavDirections

class ShortcutDetailSheetArgs(val id: Long) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_shortcutDetailBottomSheetFragment

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putLong("id", this.id)
        return result
    }

    override fun toString(): String {
        return "ActionGlobalShortcutDetailBottomSheetFragment(id=$id)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortcutDetailSheetArgs) return false
        if (this.id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // This hash folds the high 32 bits of the id into the low ones before it is cut down to an
        // Int, so the upper half of the id also affects the hash.
        return ((id xor (id ushr 32)).toInt())
    }

}

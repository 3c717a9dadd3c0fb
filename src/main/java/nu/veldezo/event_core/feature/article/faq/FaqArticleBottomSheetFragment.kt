/*
 * Shows the FAQ article in a bottom sheet. The Hilt-generated base injects dependencies and
 * extends EventBaseBottomSheetFragment, which inflates the layout and rounds the top corners. This
 * class then tints the loader with the active event's color and keeps the sheet draggable.
 */
package nu.veldezo.event_core.feature.article.faq

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import kotlinx.coroutines.launch
import nu.veldezo.event_core.databinding.FragmentFaqArticleBottomSheetBinding
import nu.veldezo.event_core.feature.base.EventBaseBottomSheetFragment
import app.ui.dispatch.viewBinding

@AndroidEntryPoint(EventBaseBottomSheetFragment::class)
class FaqArticleBottomSheetFragment :
    Hilt_FaqArticleBottomSheetFragment(R.layout.fragment_faq_article_bottom_sheet) {

    private val binding by viewBinding(FragmentFaqArticleBottomSheetBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container layout must have a LayoutTransition, or this call fails. With parent
        // animation off, child changes animate only inside the container, not in its ancestors.
        binding.container.layoutTransition.setAnimateParentHierarchy(false)
        binding.loader.indeterminateTintList = ActiveEventManager.primaryColorStateList

        lifecycleScope.launch { }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog.
            val bottomSheetDialog = this as BottomSheetDialog

            bottomSheetDialog.behavior.isDraggable = true
        }
    }
}

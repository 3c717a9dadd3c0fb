/*
 * Runs a selfie camera screen: a live preview with a pager of overlays on top, a shutter, a lens
 * flip and a confirmation panel for uploading or sharing the picture. The camera controller is
 * built lazily from cameraState and cached for each view. It is started in onStart and stopped in
 * onStop, and both steps happen only when the camera permission is held. Taken pictures go to
 * SelfieViewModel, whose selfieState, currentSelfie, isLoading, fullscreenState and events drive
 * what the layout shows and where navigation goes. The overlay list and the pager show the same
 * profile overlays and keep each other's selected position in step.
 */
package nu.veldezo.event_core.feature.selfie

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.event2.ActiveEventManager
import androidx.navigation.NavController
import app.ui.dispatch.observeEvents
import app.ui.dispatch.viewBinding
import app.navigation.lazyNavController
import app.AppContext as ContextProvider
import dagger.hilt.android.AndroidEntryPoint
import events.tracx.cyclehartstichting.R
import io.fotoapparat.Fotoapparat
import io.fotoapparat.parameter.ScaleType
import nu.veldezo.event_core.databinding.FragmentSelfieBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import selfie.overlay.LensPosition as CameraLens
import selfie.overlay.SelfieOverlayAdapter
import selfie.overlay.SelfieOverlayListAdapter
import app.article.ui.FragmentObserver
import kotlin.reflect.KProperty

@AndroidEntryPoint(Fragment::class)
class SelfieFragment : Hilt_SelfieFragment(R.layout.fragment_selfie) {

    val viewModel: SelfieViewModel by viewModels()
    val mainViewModel: MainViewModel by activityViewModels()

    val binding by viewBinding(FragmentSelfieBinding::bind)

    val navController: NavController by lazyNavController()

    val pagerAdapter = SelfieOverlayListAdapter()
    /**
     * A tap in the list moves the pager, and the pager's onPageSelected then marks the list item.
     * The check skips the assignment when the pager is already on the tapped position, for example
     * a tap on item 2 while page 2 is showing.
     */
    val recyclerAdapter = SelfieOverlayAdapter { position ->
        if (position != binding.overlayPager.currentItem) {
            binding.overlayPager.currentItem = position
        }
    }

    /**
     * This is the lens the next controller is built with. In this file it changes only in the flip
     * handler.
     */
    @JvmField
    var cameraState: CameraLens = CameraLens.Back

    /**
     * The callback ignores which permissions were granted and just calls startCamera. That
     * method's own permission check decides whether the preview actually starts.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            startCamera()
        }

    /**
     * Built on first use for each view, so the lens and configuration come from cameraState at
     * that moment, and the view must already exist. onStart runs after onViewCreated, so
     * binding.cameraView is ready by then. Later lens changes go through switchTo, not through
     * this initializer.
     */
    private var cameraController: Fotoapparat? = null

    val controller: Fotoapparat
        get() = cameraController ?: Fotoapparat(
            context = requireContext(),
            view = binding.cameraView,
            scaleType = ScaleType.CenterCrop,
            lensPosition = cameraState.lensPosition,
            cameraConfiguration = cameraState.configuration,
        ).also { cameraController = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle and enabled from the start. While the
        // fragment is at least started, a system back press goes to handleBackPress instead of the
        // default behaviour.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPress()
                }
            })
    }

    override fun onStop() {
        super.onStop()

        stopCamera()
    }

    /**
     * Pairs with onStop so the camera runs only while the fragment is visible. The first start
     * after a view is created also builds that view's controller.
     */
    override fun onStart() {
        super.onStart()

        startCamera()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the cache means a recreated view gets a controller bound to its own cameraView,
        // not to the destroyed one.
        cameraController = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.initializer.start()

        // Collects zero, one or two permissions. The dialog is launched only when at least one is
        // missing, so a user who already granted everything sees no prompt.
        val missingPermissions = mutableListOf<String>()

        if (!hasCameraPermission()) {
            missingPermissions.add(Manifest.permission.CAMERA)
        }

        // The storage permission is only asked for below Android 10
        val hasWritePermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                ContextProvider.context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        if (!hasWritePermission) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        if (missingPermissions.isNotEmpty()) {
            permissionLauncher.launch(missingPermissions.toTypedArray())
        }

        binding.back.setOnClickListener {
            handleBackPress()
        }

        binding.buttonShutter.setOnClickListener {
            viewModel.onPictureTaken(controller.takePicture())
        }

        // Back becomes Front and Front becomes Back. The existing controller is switched in place
        // rather than rebuilt, so cameraState is read again only when a new view builds a new
        // controller.
        binding.buttonFlipCamera.setOnClickListener {
            when (cameraState) {
                CameraLens.Back -> {
                    cameraState = CameraLens.Front
                }
                CameraLens.Front -> {
                    cameraState = CameraLens.Back
                }
            }

            controller.switchTo(cameraState.lensPosition, cameraState.configuration)
        }

        binding.loader.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()

        binding.overlayRecycler.adapter = recyclerAdapter
        // Keeps one page on each side of the current one built, so swiping to a neighbouring
        // overlay has it ready.
        binding.overlayPager.offscreenPageLimit = 1
        binding.overlayPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                recyclerAdapter.setSelectedItem(position, true)
            }
        })
        binding.overlayPager.adapter = pagerAdapter

        // Clearing the state dismisses the picture. handleBackPress does the same while the panel
        // is visible.
        binding.confirmationContainer.back.setOnClickListener {
            viewModel.selfieState.value = null
        }
        binding.confirmationContainer.eventUseCheckbox.backgroundTintList = ActiveEventManager.getPrimaryColorStateList()

        // Copies the current state with only acceptTerms changed, so the picture already held in
        // it is kept.
        binding.confirmationContainer.eventUseCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.withSelfieState { state ->
                viewModel.selfieState.value = state.copy(acceptTerms = isChecked)
            }
        }
        binding.confirmationContainer.uploadButton.setOnClickListener {
            // Nothing is uploaded when the state holds no image. No extra info is ever sent from
            // here.
            viewModel.withSelfieState { state ->
                state.image?.let {
                    viewModel.uploadSelfie(
                        info = null,
                        image = it,
                    )
                }
            }
        }
        binding.confirmationContainer.shareButton.apply {
            setIconTint(ActiveEventManager.getPrimaryColorStateList())
            setTextColor(ActiveEventManager.getPrimaryColorStateList())
            setOnClickListener {
                viewModel.shareSelfie()
            }
        }

        // A null profile gives both adapters an empty list. Both adapters always receive the same
        // list, so a position in one means the same overlay in the other.
        mainViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            recyclerAdapter.submitList(profile?.overlays ?: emptyList())
            pagerAdapter.submitList(profile?.overlays ?: emptyList())
        }

        // The overlay pages also get the participant, whose layer the dynamic overlays draw.
        viewModel.overlayState.observe(viewLifecycleOwner, app.observers.LiveDataDispatcher(this, 22))

        viewModel.currentSelfie.observe(viewLifecycleOwner) {
            // A non-null selfie shows the confirmation panel and hides the shutter, and a null one
            // does the reverse. handleBackPress relies on this panel visibility to decide what
            // back means.
            binding.confirmationContainer.root.visibility = if (it != null) View.VISIBLE else View.GONE
            binding.buttonShutter.visibility = if (it != null) View.GONE else View.VISIBLE
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            // While loading, the upload and share buttons are disabled so a second tap cannot
            // start another request.
            binding.loader.isVisible = it
            binding.loadingOverlay.isVisible = it
            binding.confirmationContainer.uploadButton.isEnabled = !it
            binding.confirmationContainer.shareButton.isEnabled = !it
        }

        viewModel.fullscreenState.observe(viewLifecycleOwner) {
            // A non-null state hides the activity's three navigation views, and null shows them
            // again. A view the activity does not contain is skipped through the safe call.
            if (it != null) {
                requireActivity().findViewById<View>(R.id.bottomNavigation)?.isVisible =
                    false
                requireActivity().findViewById<View>(R.id.eventSubNavigation)?.isVisible = false
                requireActivity().findViewById<View>(R.id.eventTabNavigation)?.visibility =
                    View.GONE
            } else {
                requireActivity().findViewById<View>(R.id.bottomNavigation)?.isVisible =
                    true
                requireActivity().findViewById<View>(R.id.eventSubNavigation)?.isVisible = true
                requireActivity().findViewById<View>(R.id.eventTabNavigation)?.visibility =
                    View.VISIBLE
            }
        }

        viewModel.shareEvent.observe(viewLifecycleOwner, FragmentObserver(this, 24))
        // Shows the taken picture in the confirmation panel and stops the camera meanwhile.
        viewModel.currentSelfie.observe(viewLifecycleOwner, app.observers3.ViewStateObserver(this, 26))

        viewModel.stopCameraEvent.observeEvents(viewLifecycleOwner) {
            stopCamera()
        }

        // True navigates to the home destination, and false just returns to the previous screen.
        viewModel.closeEvent.observeEvents(viewLifecycleOwner) {
            if (it) {
                val action =
                    SelfieFragmentDirections.actionHome()
                navController.navigate(action)
            } else {
                navController.popBackStack()
            }
        }

        // A non-null picture replaces any earlier state with a fresh SelfieState holding only that
        // image. A null picture is ignored.
        viewModel.pictureEvent.observeEvents(viewLifecycleOwner) {
            it?.let {
                viewModel.selfieState.value = SelfieState(image = it)
            }
        }
    }

    /**
     * If the confirmation panel is open, back returns to the camera by clearing the selfie.
     * Otherwise it leaves the screen.
     */
    fun handleBackPress() {
        if (binding.confirmationContainer.root.visibility == View.VISIBLE) {
            viewModel.selfieState.value = null
        } else {
            navController.popBackStack()
        }
    }

    /**
     * Checked against the fragment's context, so it must be called only while the fragment is
     * attached.
     */
    fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Without the permission, the controller is not even built here.
     */
    fun startCamera() {
        if (hasCameraPermission()) {
            controller.start()
        }
    }

    /**
     * Uses the same guard as startCamera, so stop is never sent to a controller that start was
     * never allowed to run.
     */
    fun stopCamera() {
        if (hasCameraPermission()) {
            controller.stop()
        }
    }

    /** The permission answer: the camera starts if the camera permission was granted. */
    fun onPermissionsResult() {
        startCamera()
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<@JvmSuppressWildcards KProperty<Any>> =
            arrayOf(SelfieFragment::binding, SelfieFragment::navController)
    }
}

/*
 * Shows the edit-profile screen as a settings list. SettingsActionHandler handles its rows, and
 * ProfileObserver refreshes it from the activity-wide MainViewModel's profile. A loading overlay
 * stays visible only while the nav-graph-scoped view model is in Loading. A new avatar comes from
 * one of two paths: the camera, behind a permission request and writing to a FileProvider cache
 * file, or a gallery pick. Either image then goes through a square crop, and the cropped Uri ends
 * up in MainViewModel.updateAvatar. All launchers are registered as fields, because the result API
 * requires registration before the fragment is created.
 */
package nu.veldezo.event_core.feature.settings.editprofile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import dagger.hilt.android.AndroidEntryPoint
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import permissions.hasCameraPermission
import app.navigation.lazyNavController as navControllerOf
import java.io.File
import nu.veldezo.event_core.databinding.FragmentSettingsEditProfileBinding
import nu.veldezo.event_core.feature.main.MainViewModel
import app.settings2.SettingsAdapter
import settingsprofile.ProfileObserver
import settingsprofile.SettingsActionHandler
import app.AppContext as ContextHolder
import app.ui.dispatch.viewBinding

/**
 * The settings profile view
 *
 * This screen shows multiple options for a user to edit their profile
 */
@AndroidEntryPoint(Fragment::class)
class SettingsEditProfileFragment : Hilt_SettingsEditProfileFragment(R.layout.fragment_settings_edit_profile) {
    /**
     * The block passed to viewBinding detaches the adapter from the recycler and clears the
     * adapter field, so neither keeps the old list adapter.
     */
    val binding by viewBinding(FragmentSettingsEditProfileBinding::bind) {
        recycler.adapter = null

        adapter = null
    }

    /**
     * This view model is scoped to the editProfile navigation graph, so it and its formState
     * outlive this view and are shared with the graph's other destinations.
     */
    val viewModel: SettingsEditProfileViewModel by hiltNavGraphViewModels(R.id.editProfile)
    /**
     * This view model is scoped to the activity, so profile and avatar updates made here reach
     * other screens that use it.
     */
    val mainViewModel: MainViewModel by activityViewModels()
    val navController by navControllerOf()

    /**
     * Adapter for the settings
     */
    var adapter: SettingsAdapter? = null

    /**
     * Only a granted permission retries launchCamera; a denial ends the flow silently.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) launchCamera()
        }

    /**
     * TakePicture reports true once it has written to the given Uri. The callback reads the same
     * lazy Uri, so the cropper opens the photo just taken.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
            if (saved) launchCropper(avatarUriLazy.value)
        }

    /**
     * GetContent returns null when the user cancels, which ends the flow.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { launchCropper(it) } }

    private val cropImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled crop, a missing result extra or a null uriContent all fall through
                // without updating the avatar.
                result.data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
                    ?.uriContent?.let { uri -> mainViewModel.updateAvatar(uri) }
            }
        }

    /**
     * The Uri for the avatar
     */
    private val avatarUriLazy = lazy {
        // The file name is fixed, so each new photo overwrites the previous one. Because
        // requireActivity is called inside lazy, it runs on first use, when the fragment is
        // attached.
        val file = File(requireActivity().cacheDir, "avatar_temp")
        // The authority must match a FileProvider declared for packageName plus ".fileprovider",
        // or getUriForFile throws.
        FileProvider.getUriForFile(ContextHolder.context, "${ContextHolder.context.packageName}.fileprovider", file)
    }

    /**
     * On view created
     *  - Set up adapter
     *  - Observe profile updates
     *  - Observe state changes
     *
     * @param view The view
     * @param savedInstanceState The saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The nav-graph view model outlives the view, so each new view starts from a reset form.
        viewModel.formState.reset()
        binding.back.setOnClickListener { navController.navigateUp() }
        binding.loadingIndicator.indeterminateTintList = ActiveEventManager.getPrimaryColorStateList()

        // A fresh adapter is created for each view. The handler receives this fragment so that row
        // actions can call back into it.
        adapter = SettingsAdapter(SettingsActionHandler(this))
        binding.recycler.adapter = adapter

        // Observe profile updates
        mainViewModel.profileLiveData.observe(viewLifecycleOwner, ProfileObserver(this))

        // Observe state changes
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            binding.loadingOverlay.isInvisible = state != SettingsEditProfileViewModel.State.Loading
        }
    }

    /** The "take photo" choice of the picture dialog. */
    fun saveProfile() = launchCamera()

    /** The "choose from gallery" choice of the picture dialog. */
    fun launchGallery() = pickImageLauncher.launch("image/*")

    /**
     * Attempt to launch the camera
     */
    fun launchCamera() {
        if (hasCameraPermission()) {
            takePictureLauncher.launch(avatarUriLazy.value)
        } else {
            // If the user grants the permission, the callback calls launchCamera again, and this
            // time the permission check passes.
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Launches the cropper activity
     *
     * @param uri The Uri of the image to crop
     */
    fun launchCropper(uri: Uri) {
        // Forces a 1:1 crop, with rotation and flipping disabled and output compressed at quality
        // 90.
        val options = CropImageOptions().apply {
            allowCounterRotation = false
            allowRotation = false
            allowFlipping = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            outputCompressQuality = 90
        }
        val context = requireContext()

        // The source Uri and the options travel only inside this nested bundle, so these key
        // strings must match the ones CropImageActivity reads.
        val cropIntent = Intent().apply {
            setClass(context, CropImageActivity::class.java)
            putExtra(
                "CROP_IMAGE_EXTRA_BUNDLE",
                Bundle().apply {
                    putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
                    putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                },
            )
        }

        // The crop result comes back through cropImageLauncher, which forwards it to
        // MainViewModel.
        cropImageLauncher.launch(cropIntent)
    }

    companion object {
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val bindingProperties = arrayOf(SettingsEditProfileFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
        /** The fragment's delegated properties, as the Java observers read them. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val delegatedProperties = arrayOf(SettingsEditProfileFragment::binding) as Array<kotlin.reflect.KProperty<Any>>
    }
}

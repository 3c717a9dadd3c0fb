/*
 * Runs one profile setup page where the user picks, crops and confirms a profile picture, while
 * ProfileSetupImageViewModel holds the chosen image and does the upload. The choice dialog leads
 * either to the camera, after a permission check and with the photo written to a cache file, or to
 * the gallery. Both paths pass their URI to startCrop, and cropLauncher hands the cropped URI to
 * updateImagePath. The view model's LiveData then drives the title, texts, buttons and picture.
 * When finished turns true, the setup view model shared by the whole flow moves on to the next
 * page or ends the flow.
 */
package nu.veldezo.event_core.feature.profile.setup

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.AppContext
import coil.load
import coil.transform.CircleCropTransformation
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentProfileSetupImageBinding
import app.dialog.AlertBuilder
import app.event2.ActiveEventManager
import events.tracx.cyclehartstichting.R
import app.ui.dispatch.observeValue as observeChanges
import app.ui.dispatch.viewBinding
import nu.veldezo.event_core.data.model.Profile
import permissions.hasCameraPermission
import java.io.File

@AndroidEntryPoint(Fragment::class)
/**
 * Lets the user upload a profile picture as a step of the profile setup flow
 *
 */
class ProfileSetupImageFragment : Hilt_ProfileSetupImageFragment(R.layout.fragment_profile_setup_image) {

    val binding by viewBinding(FragmentProfileSetupImageBinding::bind)

    val viewModel by viewModels<ProfileSetupImageViewModel>()

    /**
     * Scoped to the profileSetup navigation graph, so every page of the flow gets this same
     * instance and can call finish or goToNext on it.
     */
    val setupViewModel by navGraphViewModels<ProfileSetupViewModel>(R.id.profileSetup)

    // Launcher to request the camera permission
    private val cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->

        if (granted) openCamera()
    }

    // Launcher to take a photo and save it to a temporary file
    private val takePhotoLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->

        if (saved) startCrop(tempAvatarUri)
    }

    // Launcher to select a photo from the gallery
    private val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->

        if (uri != null) startCrop(uri)
    }

    // Launcher to crop the selected photo
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

        val cropResult = result.data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)

        // cropResult is null when the crop screen returns no data, for example when the user backs
        // out. Only a successful crop that has a content URI changes the image; any other result
        // is dropped without a message.
        if (cropResult?.isSuccessful == true) {
            val uri = cropResult.uriContent?.toString() ?: return@registerForActivityResult

            // Setting the path fires the imagePath observers, which swap in the picture and switch
            // the title and button texts to their selected forms.
            uri.let(viewModel::updateImagePath)
        }
    }

    // Dialog to let the user choose between taking a photo or selecting one from the gallery
    private val photoDialog by lazy {
        // Built lazily so requireContext runs only once the fragment is attached; the same dialog
        // instance is reused for every show.
        AlertBuilder(requireContext(), 0).apply {

            setTitle(R.string.photo_alert_dialog_title)
            setMessage(R.string.photo_alert_dialog_message)
            setButton1(R.string.take_photo) { _, _ -> openCamera() }
            setButton2(R.string.choose_from_gallery) { _, _ -> openGallery() }
            setPositiveButton(R.string.cancel)
        }.create()
    }

    // Temporary file to store the photo taken by the user
    private val tempAvatarUri by lazy {

        // The file name is fixed, so each new camera shot overwrites the previous one in the cache
        // directory.
        val avatarFile = File(
            requireActivity().cacheDir,
            "avatar_temp"
        )

        // The authority has to match a FileProvider declared for this package, and the cache file
        // must sit under a path that provider exposes, or getUriForFile throws.
        FileProvider.getUriForFile(
            AppContext.context,
            "${AppContext.context.packageName}.fileprovider",
            avatarFile
        )
    }

    // Page number, -1 when the fragment has no arguments
    /** The page number and the photo file, as the page's Java listeners read them. */
    @JvmField val stepNumber: Lazy<Int> = lazy { pageNumber }
    /**
     * Reads the same lazily built URI that the camera launcher writes into.
     */
    @JvmField val cameraImageUri: Lazy<Uri> = lazy { tempAvatarUri }

    /** Crops the picture the camera or gallery gave. */
    fun onImageSelected(uri: Uri?) = startCrop(uri)

    private val pageNumber by lazy {

        // Bundle.getInt gives 0 when the key is missing, so -1 appears only when there are no
        // arguments at all.
        arguments?.getInt(ARG_PAGE_NUMBER) ?: -1
    }

    // Whether this is the last page of the profile setup flow
    val isLastPage by lazy {

        arguments?.getBoolean(ARG_IS_LAST_PAGE, false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.title.text = when {
            // With no image the title is numbered, e.g. page 3 gives "3. " followed by the avatar
            // title. Otherwise it shows the selected-title text filled with the profile name, or
            // an empty name.
            viewModel.imagePath.value.isNullOrEmpty() -> String.format("%d. %s", pageNumber, getString(R.string.profile_setup_avatar_title))

            else -> getString(R.string.profile_setup_avatar_title_selected, viewModel.currentProfile.value?.name ?: "")
        }

        // One button does two jobs: with no image it opens the choice dialog, and with an image it
        // confirms, which uploads it.
        binding.addConfirmButton.setOnClickListener { if (viewModel.imagePath.value.isNullOrEmpty()) photoDialog.show() else viewModel.confirm() }

        binding.skipChangeButton.apply {

            setTextColor(ActiveEventManager.primaryColor)

            // Mirrors the main button: with no image, confirm finishes without uploading; with an
            // image, this reopens the dialog to change it.
            setOnClickListener { if (viewModel.imagePath.value.isNullOrEmpty()) viewModel.confirm() else photoDialog.show() }
        }

        viewModel.currentProfile.observe(viewLifecycleOwner, this::updateProfile)
        // Disabled while loading so a second tap cannot start another upload during the first.
        viewModel.loading.observeChanges(viewLifecycleOwner) { loading -> binding.addConfirmButton.isEnabled = loading != true }
        viewModel.finished.observeChanges(viewLifecycleOwner, this::finish)
        viewModel.imagePath.observe(viewLifecycleOwner, this::updatePicture)
        viewModel.pickImage.observe(viewLifecycleOwner) { if (it == true) photoDialog.show() }
        viewModel.saveImage.observe(viewLifecycleOwner) { if (it == true) viewModel.confirm() }
        viewModel.titleText.observe(viewLifecycleOwner, app.observers.LiveDataDispatcher(this, 15))
        viewModel.descriptionText.observe(viewLifecycleOwner) { res -> binding.description.isVisible = res != null; res?.let { binding.description.setText(it) } }
        viewModel.buttonText.observe(viewLifecycleOwner) { binding.addConfirmButton.setText(it) }
        viewModel.skipText.observe(viewLifecycleOwner) { binding.skipChangeButton.setText(it) }
    }

    private fun updateProfile(profile: Profile?) {

        // Shows the first two characters of the name, e.g. "Anna" gives "An". A null profile or
        // name gives an empty text.
        binding.initials.text = profile?.name?.take(2) ?: ""
    }

    private fun finish(finished: Boolean?) {

        if (finished == true) {

            if (isLastPage) setupViewModel.finish()
            else setupViewModel.goToNext()
        }
    }

    private fun updatePicture(uri: String?) {

        binding.initials.isVisible = uri == null
        binding.image.isVisible = uri != null

        binding.image.load(uri) {

            crossfade(true)
            transformations(CircleCropTransformation())
        }

        // Re-applies the initials after each picture change, in case the profile arrived earlier.
        updateProfile(viewModel.currentProfile.value)
    }

    private fun startCrop(uri: Uri?) {

        // Crops to a fixed 1:1 square with rotation and flipping turned off, and saves at
        // compression quality 90.
        val cropOptions = CropImageOptions().apply {

            allowCounterRotation = false
            allowRotation = false
            allowFlipping = false
            aspectRatioX = 1
            aspectRatioY = 1
            fixAspectRatio = true
            outputCompressQuality = 90
        }

        val context = requireContext()

        // Start crop
        val intent = Intent()
        intent.setClass(context, CropImageActivity::class.java)
        val bundle = Bundle()
        // The source URI and options travel in a nested bundle stored under
        // CROP_IMAGE_EXTRA_BUNDLE; the crop activity's result comes back through cropLauncher.
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)

        cropLauncher.launch(intent)
    }

    private fun openCamera() {

        // Without permission the camera is not opened here. The permission callback calls
        // openCamera again once the user grants it, and a denial does nothing.
        if (hasCameraPermission())
            takePhotoLauncher.launch(tempAvatarUri)
        else
            cameraPermissionRequest.launch(Manifest.permission.CAMERA)
    }

    private fun openGallery() {

        // The MIME filter limits the picker to images; cancelling returns null, and
        // pickImageLauncher ignores that.
        pickImageLauncher.launch("image/*")
    }

    /** The name some callers give the companion's type. */
    open class ProfileSetupImageCompanion

    /**
     * Because the companion extends an open class, callers can hold it as a
     * ProfileSetupImageCompanion.
     */
    companion object : ProfileSetupImageCompanion() {

        // Arguments
        const val ARG_PAGE_NUMBER = "extra_page_number"
        const val ARG_IS_LAST_PAGE = "extra_is_last_page"

        /**
         * The view model reads ARG_IS_LAST_PAGE from its SavedStateHandle, which viewModels()
         * fills from these fragment arguments, so the key names must stay shared.
         */
        fun newInstance(pageNumber: Int, isLastPage: Boolean): ProfileSetupImageFragment {

            return ProfileSetupImageFragment().apply {

                arguments = bundleOf(
                    ARG_PAGE_NUMBER to pageNumber,
                    ARG_IS_LAST_PAGE to isLastPage
                )
            }
        }
    }
}

/*
 * Uploads image bytes for a location or for the account through the view model's repository,
 * between awaitReady and awaitDone. On success it sets selectedFlag. A failed location upload puts
 * an error string resource into uploadProgress. An account upload also stores the X-SPORT-ID
 * header as the new access token.
 */
package app.image.upload

import events.tracx.cyclehartstichting.R
import app.auth.AuthStore
import nu.veldezo.sportid.data.model.AuthToken
import nu.veldezo.sportid.image.ImageViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import app.ui.dispatch.resultOrNull

internal suspend fun uploadImageTask(imageViewModel: ImageViewModel, imageBytes: ByteArray) {
	val repository = imageViewModel.sportIdRepository
	imageViewModel.awaitReady()

	when (imageViewModel.type) {
		ImageViewModel.Type.LOCATION -> {
			repository.uploadLocationImage(imageViewModel.locationId, imageBytes.toRequestBody("image/*".toMediaType()))
				.resultOrNull()?.let {
					imageViewModel.selectedFlag.value = true
				} ?: run {
					imageViewModel.uploadProgress.value = R.string.upload_image_error_failure
				}
		}
		// A failed account upload changes neither selectedFlag nor uploadProgress.
		ImageViewModel.Type.ACCOUNT -> {
			repository.uploadAccountImage(imageBytes)
				.resultOrNull()?.let {
					// Store the access token from the X-SPORT-ID response header together with the
					// refresh token of the currently stored token
					it.headers()["X-SPORT-ID"]?.let { newAuthHeader ->
						AuthStore.getToken()?.let { oldToken ->
							AuthToken(
								accessToken = newAuthHeader,
								refreshToken = oldToken.refreshToken
							).let {
								AuthStore.setToken(it)
							}
						}
					}

					imageViewModel.selectedFlag.value = true
				}
		}
	}

	// Reached after either branch, whatever the upload result.
	imageViewModel.awaitDone()
}

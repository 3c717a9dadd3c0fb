// Stand-in for Fotoapparat (see io/fotoapparat/Fotoapparat.kt): the camera's settings.
package io.fotoapparat.configuration

data class CameraConfiguration(val jpegQuality: Int = 90)

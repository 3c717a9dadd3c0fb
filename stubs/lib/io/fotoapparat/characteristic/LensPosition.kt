// Stand-in for Fotoapparat (see io/fotoapparat/Fotoapparat.kt): the camera lenses.
package io.fotoapparat.characteristic

enum class LensPosition { Front, Back, External }

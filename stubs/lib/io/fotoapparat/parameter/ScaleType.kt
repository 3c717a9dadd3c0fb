// Stand-in for Fotoapparat (see io/fotoapparat/Fotoapparat.kt): how the preview fills its view.
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop, CenterInside }

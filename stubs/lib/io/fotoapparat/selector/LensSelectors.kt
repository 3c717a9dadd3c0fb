// Stand-in for Fotoapparat (see io/fotoapparat/Fotoapparat.kt): choosing a lens.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition

fun back(): (Iterable<LensPosition>) -> LensPosition? = { it.firstOrNull { lens -> lens == LensPosition.Back } }

fun front(): (Iterable<LensPosition>) -> LensPosition? = { it.firstOrNull { lens -> lens == LensPosition.Front } }

// Stand-in for Fotoapparat (io.fotoapparat.selector's flash selectors), which no registry here
// serves.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

/**
 * Picks one of the flash modes that the camera offers, or null when the wanted one is missing.
 */
typealias FlashSelector = Iterable<Flash>.() -> Flash?

fun off(): FlashSelector = { firstOrNull { it == Flash.Off } }

fun torch(): FlashSelector = { firstOrNull { it == Flash.Torch } }

// Stand-in for Fotoapparat (io.fotoapparat.parameter.Flash), which no registry here serves.
package io.fotoapparat.parameter

/**
 * A flash mode of the camera. Not sealed, so a `when` over the modes may name only those it
 * cares about.
 */
abstract class Flash {
    object Off : Flash()

    object Torch : Flash()
}

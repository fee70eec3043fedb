// Stand-in for Fotoapparat (io.fotoapparat.parameter.Flash), which no registry here serves.
package io.fotoapparat.parameter

/**
 * A flash mode of the camera.
 */
sealed class Flash {
    object Off : Flash()

    object Torch : Flash()
}

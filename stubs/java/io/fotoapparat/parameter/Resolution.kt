// Stand-in for Fotoapparat (io.fotoapparat.parameter.Resolution), which no registry here serves.
package io.fotoapparat.parameter

/**
 * A size in pixels.
 */
data class Resolution(val width: Int, val height: Int) {
    fun flipDimensions(): Resolution = Resolution(height, width)
}

// Stand-in for Fotoapparat (io.fotoapparat.preview.Frame), which no registry here serves.
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

/**
 * One preview frame: NV21 bytes, their size, and the clockwise rotation in degrees that shows
 * them upright.
 */
class Frame(private val size: Resolution, private val image: ByteArray, private val rotation: Int) {
    fun size(): Resolution = size

    fun image(): ByteArray = image

    fun rotation(): Int = rotation
}

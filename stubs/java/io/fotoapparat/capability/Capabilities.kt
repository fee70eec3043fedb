// Stand-in for Fotoapparat (io.fotoapparat.capability.Capabilities), which no registry here serves.
package io.fotoapparat.capability

import io.fotoapparat.parameter.Flash

/**
 * What the camera can do.
 */
class Capabilities(private val flashModes: Set<Flash>) {
    fun flashModes(): Set<Flash> = flashModes
}

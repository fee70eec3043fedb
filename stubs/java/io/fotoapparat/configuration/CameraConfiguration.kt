// Stand-in for Fotoapparat (io.fotoapparat.configuration.CameraConfiguration), which no registry
// here serves.
package io.fotoapparat.configuration

import io.fotoapparat.preview.Frame
import io.fotoapparat.selector.FlashSelector

/**
 * What the camera should do: the flash mode to pick and the processor that gets each preview
 * frame.
 */
data class CameraConfiguration(
    val flashMode: FlashSelector,
    val frameProcessor: ((Frame) -> Unit)?
)

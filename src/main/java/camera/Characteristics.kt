/*
 * Holds one camera's id, lens position, mounting orientation and whether its image is mirrored.
 */
package camera

import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.hardware.orientation.CameraOrientation

data class Characteristics(val cameraId: Int, val lensPosition: LensPosition, val cameraOrientation: CameraOrientation, val isMirrored: Boolean)

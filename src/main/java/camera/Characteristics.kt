package camera

import orientation.CameraOrientation

/**
 * isMirrored is set by characteristicsFor from lensPosition, not read separately.
 */
data class Characteristics(val cameraId: Int, val lensPosition: LensPosition, val cameraOrientation: CameraOrientation, val isMirrored: Boolean)

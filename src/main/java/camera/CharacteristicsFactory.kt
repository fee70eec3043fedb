/*
 * Builds Characteristics for a camera id by querying the legacy android.hardware.Camera API and
 * mapping its facing and orientation values into Fotoapparat types.
 */
package camera

import android.hardware.Camera
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.characteristic.LensPositionMapper
import io.fotoapparat.hardware.orientation.OrientationMapper

fun characteristicsFor(cameraId: Int): Characteristics {
    val cameraInfo = Camera.CameraInfo()
    Camera.getCameraInfo(cameraId, cameraInfo)
    val lensPosition = LensPositionMapper.fromFacing(cameraInfo.facing)
    // Only a front lens is marked mirrored; every other lens position is not.
    return Characteristics(
        cameraId, lensPosition, OrientationMapper.toCameraOrientation(cameraInfo.orientation), lensPosition == LensPosition.FRONT
    )
}

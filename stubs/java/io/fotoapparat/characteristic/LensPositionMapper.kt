// Stand-in for Fotoapparat's lens-position mapping (io.fotoapparat.characteristic), which no
// registry here serves.
package io.fotoapparat.characteristic

import android.hardware.Camera

object LensPositionMapper {
    /**
     * Maps Camera.CameraInfo.facing to a lens position; a value that is neither front nor back is
     * an external camera.
     */
    fun fromFacing(facing: Int): LensPosition = when (facing) {
        Camera.CameraInfo.CAMERA_FACING_FRONT -> LensPosition.FRONT
        Camera.CameraInfo.CAMERA_FACING_BACK -> LensPosition.BACK
        else -> LensPosition.EXTERNAL
    }
}

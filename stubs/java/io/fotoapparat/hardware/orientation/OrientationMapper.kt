// Stand-in for Fotoapparat's orientation mapping (io.fotoapparat.hardware.orientation), which no
// registry here serves.
package io.fotoapparat.hardware.orientation

object OrientationMapper {
    /**
     * Maps an angle in degrees, such as Camera.CameraInfo.orientation, to the nearest quarter
     * turn; 300 becomes REVERSE_LANDSCAPE and 330 PORTRAIT.
     */
    fun toCameraOrientation(degrees: Int): CameraOrientation {
        val normalized = ((degrees % 360) + 360) % 360
        val quarter = ((normalized + 45) / 90) % 4
        return CameraOrientation.values().first { it.degrees == quarter * 90 }
    }
}

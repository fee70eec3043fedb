// Stand-in for Fotoapparat's orientation type (io.fotoapparat.hardware.orientation), which no
// registry here serves.
package io.fotoapparat.hardware.orientation

/**
 * How far a camera's sensor is turned clockwise from the device's natural orientation.
 */
enum class CameraOrientation(val degrees: Int) {
    PORTRAIT(0),
    LANDSCAPE(90),
    REVERSE_PORTRAIT(180),
    REVERSE_LANDSCAPE(270)
}

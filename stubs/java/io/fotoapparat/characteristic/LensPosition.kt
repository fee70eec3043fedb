// Stand-in for Fotoapparat (io.fotoapparat.characteristic.LensPosition), which no registry here
// serves.
package io.fotoapparat.characteristic

/**
 * Which way a camera faces.
 */
enum class LensPosition {
    FRONT,
    BACK,
    EXTERNAL
}

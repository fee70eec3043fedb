// Stand-in for Fotoapparat (io.fotoapparat.parameter.ScaleType), which no registry here serves.
package io.fotoapparat.parameter

/**
 * How the preview fills the camera view.
 */
enum class ScaleType {
    CenterCrop
}

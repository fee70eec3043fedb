package com.sydato.util.math

/**
 * The value kept within [min]..[max].
 */
fun Float.clamp(min: Float, max: Float): Float = Math.max(min, Math.min(max, this))

@JvmName("clampValue")
fun clamp(value: Float, min: Float, max: Float): Float = value.clamp(min, max)

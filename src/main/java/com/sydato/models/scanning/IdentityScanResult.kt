package com.sydato.models.scanning

/**
 * Attendee information from an identity scan. The names may be missing.
 */
data class IdentityScanResult(
    val attendeeId: Int,
    val importId: String,
    val firstName: String?,
    val lastName: String?,
    val rawResult: String,
) {
    /**
     * True when either name has text; empty strings count as missing, same as null.
     */
    fun hasName() = !firstName.isNullOrEmpty() || !lastName.isNullOrEmpty()
}

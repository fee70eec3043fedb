package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.IdentityScanResult

/**
 * The scanned attendee, by the two ids that the identity code carries.
 */
data class EnrichScanResultRequestBody(
    @SerializedName("attendee_id") val attendeeId: Int,
    @SerializedName("import_id") val importId: String
) {
    companion object {
        fun fromScanResult(scanResult: IdentityScanResult) =
            EnrichScanResultRequestBody(scanResult.attendeeId, scanResult.importId)
    }
}

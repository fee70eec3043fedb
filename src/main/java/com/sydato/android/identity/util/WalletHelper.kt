/*
 * Builds the JSON for a Google Wallet generic pass by filling a string template from a
 * GuidebookIdPayloadResponse. Each payload value is read once and escaped as JSON string content
 * where it is inserted. The optional text modules and the logo are added only when they have
 * values. The object id comes from the payload's hash, and the background colour comes from an app
 * colour resource.
 */
package com.sydato.android.identity.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.sydato.android.R

class WalletHelper {
    companion object {
        // Escapes characters that would otherwise break out of a JSON string value
        private fun escapeJson(value: String?): String? =
            value?.replace("\\", "\\\\")?.replace("\"", "\\\"")?.replace("\n", "\\n")?.replace("\r", "\\r")

        fun generateWalletJson(context: Context, payload: GuidebookIdPayloadResponse): String {
            // A data class hashCode combines every property, so identical payloads give the same
            // pass id; the value can be negative.
            val nameHash = payload.hashCode()
            val guideName = payload.guideName
            val name = payload.name
            val company = payload.company
            val role = payload.position
            // joinToString separates items with ", ", so ["Staff", "VIP"] becomes "Staff, VIP"; an
            // empty list gives "" and is left out below.
            val groups = payload.userGroups?.joinToString()
            val qrValue = payload.qrBadge
            val logoUrl = payload.logo

            // Masking with 0xFFFFFF drops the alpha byte of the ARGB colour int, so 0xFF1A2B3C
            // formats as "#1A2B3C".
            val colorString = String.format(
                    "#%06X", (0xFFFFFF and ContextCompat.getColor(context, R.color.app_bgd_icon_primary)),
            )

            // Only add fields which have a value otherwise the Wallet Pass will not be created
            val fields = mutableListOf<String>()
            // Each entry is the text of one JSON object; the entries are later joined with ", "
            // into the textModulesData array, so with no entries the array is empty.
            if (company?.isNotEmpty() == true) fields.add(
                    """
                {
                    "id": "organization",
                    "header": "ORGANIZATION",
                    "body": "${escapeJson(company)}"
                }""",
            )
            if (role?.isNotEmpty() == true) fields.add(
                    """
                {
                    "id": "role",
                    "header": "ROLE",
                    "body": "${escapeJson(role)}"
                }
                 """,
            )
            if (groups?.isNotEmpty() == true) fields.add(
                    """
                {
                    "id": "groups",
                    "header": "GROUPS",
                    "body": "${escapeJson(groups)}"
                  }
                  """,
            )

            // trimIndent strips the common leading indentation. The logo block is spliced in only
            // for a non-null, non-empty URL, while the barcode and background colour are always
            // written.
            return """
        {
          "iss": "wallet@service-account.example",
          "aud": "google",
          "origins": [],
          "typ": "savetowallet",
          "payload": {
            "genericObjects": [
              {
                "id": "ISSUER_ID.$nameHash",
                "classId": "ISSUER_ID.guidebook_generic_class",
                "genericType": "GENERIC_TYPE_UNSPECIFIED",
                ${
                if (logoUrl?.isEmpty() == false) """
                "logo": {
                  "sourceUri": {
                    "uri": "${escapeJson(logoUrl)}"
                  },
                  "contentDescription": {
                    "defaultValue": {
                      "language": "en-US",
                      "value": "LOGO_IMAGE_DESCRIPTION"
                    }
                  }
                },
                """ else ""
            }
                "cardTitle": {
                  "defaultValue": {
                    "language": "en-US",
                    "value": "${escapeJson(guideName)}"
                  }
                },
                "subheader": {
                  "defaultValue": {
                    "language": "en-US",
                    "value": "ATTENDEE"
                  }
                },
                "header": {
                  "defaultValue": {
                    "language": "en-US",
                    "value": "${escapeJson(name)}"
                  }
                },
                "textModulesData": [
                  ${fields.joinToString()}
                ],
                "barcode": {
                  "type": "QR_CODE",
                  "value": "${escapeJson(qrValue)}",
                  "alternateText": ""
                },
                "hexBackgroundColor": "$colorString"
              }
            ]
          }
        }
        """.trimIndent()
        }
    }
}

/*
 * Maps numeric error codes to invite error kinds; from scans every value in order and returns null
 * for an unknown code.
 */
package com.sydato.android.admin.guideinvite.util

enum class GuideInviteError(val error_code: Int) {
    INVALID_EMAIL(1),
    REVOKED_ACCESS(2),
    GROUP_DOES_NOT_EXIST(3);

    companion object {
        fun from(error_code: Int): GuideInviteError? {
            for (e in values()) {
                if (e.error_code == error_code) { return e }
            }
            return null
        }
    }
}

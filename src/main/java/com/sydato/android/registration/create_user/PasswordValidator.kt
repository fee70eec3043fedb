package com.sydato.android.registration.create_user

/**
 * Checks a new password against the account rules used at sign-up: 12 to 64 characters, with at
 * least one uppercase letter, one lowercase letter, one digit and one of !@#$%^&*.
 */
class PasswordValidator {
    private val rule = Regex("^(?=.*[A-Z])(?=.*[a-z])(?=.*[0-9])(?=.*[!@#$%^&*]).{12,64}$")

    fun validate(password: String?): Boolean = password != null && rule.matches(password)
}

/*
 * Validates an email answer by splitting it at the first "@" and matching each side against its
 * own case-insensitive pattern. A complete answer needs the base check and a valid address, while
 * a non-null answer with an invalid address counts as in progress.
 */
package com.sydato.survey.validator

import com.sydato.survey.model.UserAnswer

import java.util.regex.Pattern

class EmailValidator : SurveyAnswerValidator() {

    private fun validateEmail(email: String?): Boolean {

        // Is valid if:
        // - contains an @
        // - the part before the first @ matches the local part pattern
        // - the part after the first @ matches the domain pattern

        if (email == null || email.isEmpty()) {
            return false
        }

        val atIndex = 0
        val indexOfCharacter = email.indexOf("@")
        // indexOf returns -1 when there is no "@", so comparing against 0 is a presence test; an
        // "@" at position 0 passes here but leaves an empty local part, which the pattern rejects.
        val checkIfPresent = indexOfCharacter >= atIndex

        if (!checkIfPresent) {
            return false
        }

        val localTerm = email.substring(0, email.indexOf("@"))
        val domainTerm = email.substring(email.indexOf("@") + 1)

        val atom = "[-!#$%&'*+/=?^_`{}|~0-9A-Z]+"
        val dotAtom = atom + "(\\." + atom + ")*"
        val quotedString = "\"([\\001-\\010\\013\\014\\016-\\037!#-\\\\[\\\\]-\\0177])*\""
        val localPart = "^" + dotAtom + "$|^$quotedString$"
        // Needs at least one dot-terminated label of up to 63 characters, then a final label of 2
        // to 63 characters not ending in "-": "b.co" matches, "localhost" does not.
        val domain = "((?:[A-Z0-9](?:[A-Z0-9-]{0,61}[A-Z0-9])?\\.)+)(?:[A-Z0-9-]{2,63}(?<!-))\\Z"

        val localPattern = Pattern.compile(localPart, Pattern.CASE_INSENSITIVE)
        val localMatcher = localPattern.matcher(localTerm)
        val domainPattern = Pattern.compile(domain, Pattern.CASE_INSENSITIVE)
        val domainMatcher = domainPattern.matcher(domainTerm)

        val validLocalTerm = localMatcher.matches()
        val validDomainTerm = domainMatcher.matches()

        if (validLocalTerm && validDomainTerm) {
            return true
        } else {
            return false
        }


    }

    override fun validateAnswer(answer: UserAnswer?): Boolean {
        return if (super.validateAnswer(answer)) {
            validateEmail(answer!!.answer)
        } else {
            return false
        }
    }

    override fun validateInprogressAnswer(answer: UserAnswer?): Boolean {
        return  if (super.validateInprogressAnswer(answer)) {
            true
        } else {
            // Malformed text counts as in progress here; for example, "ann@" fails on its empty
            // domain.
            answer != null && !validateEmail(answer.answer)
        }
    }
}

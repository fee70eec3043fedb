/*
 * Numbers branched questions by appending a letter suffix to the parent's number and advancing it
 * like spreadsheet columns. It sets questionNumber on the given Question objects in place and
 * returns the same list.
 */
package com.sydato.survey.presenter

import com.sydato.survey.model.question.Question

class BranchHelper {
    companion object {
        fun applyBranchedQuestionNumbers(branchedQuestions: List<Question>, parentQuestionNum: String) : List<Question> {
            val edgeIndexes = mutableListOf('A')
            branchedQuestions.forEach { it.questionNumber = parentQuestionNum + "${edgeIndexes.joinToString("")}"

                // Advance the letter suffix: A..Z, then AA, AB, ... like spreadsheet columns
                for (alphIndex in edgeIndexes.size - 1 downTo 0) {
                    if (edgeIndexes[alphIndex] == 'Z') {
                        edgeIndexes[alphIndex] = 'A'
                        // When the leftmost letter rolls over from Z, an A is prepended, so with
                        // parent "3" the 26th question gets 3Z and the 27th gets 3AA.
                        if (alphIndex == 0 && edgeIndexes.size > 0) {
                            edgeIndexes.add(0, 'A')
                        }
                    } else {
                        edgeIndexes[alphIndex]++
                        break
                    }
                }
            }
            return branchedQuestions
        }
    }
}

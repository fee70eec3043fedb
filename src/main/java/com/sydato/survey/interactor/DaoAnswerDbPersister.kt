/*
 * Stores survey answers in the local database, one row per question for this instance's survey,
 * contentType and objectId. persistAnswer updates the matching row's answer or creates the row,
 * and clearAnswer deletes that row. The survey-wide methods list or delete all rows for a given
 * survey id, limited to the same contentType and objectId.
 */
package com.sydato.survey.interactor

import android.content.Context

import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.SurveyAnswer
import com.sydato.persistence.SurveyAnswerDao
import com.sydato.survey.listener.AnswerDbPersister

class DaoAnswerDbPersister(
        val context: Context,
        private val surveyId: Int,
        val contentType: String,
        val objectId: Int
) : AnswerDbPersister {
    /**
     * The DAO comes from a new database session opened when this persister is constructed, and
     * every method uses it.
     */
    val dao: SurveyAnswerDao = GuidebookDatabase(context).newAppSession().surveyAnswerDao!!

    override fun clearAnswer(questionUUID: String) {
        // Filters on surveyId, question, contentType and objectId. unique() returns null when no
        // row matches.
        val answer: SurveyAnswer? = dao.queryBuilder()
                .where(SurveyAnswerDao.Properties.SurveyId.eq(surveyId),
                       SurveyAnswerDao.Properties.QuestionUUID.eq(questionUUID),
                       SurveyAnswerDao.Properties.ContentType.eq(contentType),
                       SurveyAnswerDao.Properties.ObjectId.eq(objectId)
                ).unique()
        answer?.let { dao.deleteByKey(it.id) }
    }

    /**
     * Uses the surveyId argument instead of the constructor's value, so it can clear another
     * survey's answers for the same contentType and objectId. Rows are deleted one at a time by
     * key.
     */
    override fun clearAnswersForSurvey(surveyId: Int) {
        val answers = getAnswersForSurvey(surveyId)
        answers.forEach {
            dao.deleteByKey(it.id)
        }
    }

    /**
     * Filters by the surveyId argument, which shadows the constructor property of the same name.
     */
    override fun getAnswersForSurvey(surveyId: Int): List<SurveyAnswer> {
        return dao.queryBuilder()
                .where(SurveyAnswerDao.Properties.SurveyId.eq(surveyId),
                       SurveyAnswerDao.Properties.ContentType.eq(contentType),
                       SurveyAnswerDao.Properties.ObjectId.eq(objectId)
                ).list()
    }

    override fun persistAnswer(questionUUID: String, questionType: String, surveyVersion: Int, answer: String) {
        var surveyAnswer: SurveyAnswer? = dao.queryBuilder()
                .where(SurveyAnswerDao.Properties.SurveyId.eq(surveyId),
                       SurveyAnswerDao.Properties.QuestionUUID.eq(questionUUID),
                       SurveyAnswerDao.Properties.ContentType.eq(contentType),
                       SurveyAnswerDao.Properties.ObjectId.eq(objectId)
                ).unique()

        // surveyVersion and questionType are written only when the row is new. A later call with a
        // different version leaves the stored version unchanged and replaces only the answer text.
        if (surveyAnswer == null) {
            surveyAnswer = SurveyAnswer()
            surveyAnswer.setSurveyId(surveyId)
            surveyAnswer.setSurveyVersion(surveyVersion)
            surveyAnswer.setQuestionUUID(questionUUID)
            surveyAnswer.setContentType(contentType)
            surveyAnswer.setObjectId(objectId)
            surveyAnswer.setQuestionType(questionType)
        }

        surveyAnswer.setAnswer(answer)
        // Saves the new row, or overwrites the row that was found, in both cases with the updated
        // answer.
        dao.insertOrReplace(surveyAnswer)
    }
}

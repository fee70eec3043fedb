/*
 * Runs a survey's network and local-answer work: it fetches survey metadata and content through
 * SurveyAPI, saves draft answers through AnswerDbPersister tagged with the survey version, and
 * submits answer sets. Every network call is enqueued and reports its outcome only through the
 * nullable listener, so results are dropped when no listener is set. A successful getSurveyData
 * callback sets surveyData, and the persist, fetchUserAnswers and submit paths dereference it with
 * !!, so they must run after that. Version checks on the metadata fetch, on the answer-set fetch
 * and on a 409 submit response clear the stored draft answers.
 */
package com.sydato.survey.interactor

import android.net.Uri

import com.sydato.models.PaginatedResponse
import com.sydato.survey.listener.AnswerDbPersister
import com.sydato.survey.model.AnswerKey
import com.sydato.survey.model.AnswerSet
import com.sydato.survey.model.SurveyData
import com.sydato.survey.model.SurveyMetadata
import com.sydato.survey.model.UserAnswer
import com.sydato.survey.model.question.Question
import com.sydato.survey.network.SurveyAPI

import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * contentType and objectId identify what an answer set belongs to; they are sent when fetching
 * past answer sets and written into every submitted AnswerSet.
 */
class SurveyInteractor (
        val api: SurveyAPI,
        val dbPersister: AnswerDbPersister,
        val contentType: String,
        val objectId: Int
) {

    companion object {
        const val UPLOAD_SUCCESS = -1
        const val UPLOAD_FAILED = 1
    }

    /**
     * Null until a getSurveyData response succeeds, then replaced by each later success; methods
     * that use it with !! throw NullPointerException if called earlier.
     */
    var surveyData: SurveyData? = null
    /**
     * Every outcome goes through this; while it is null, callbacks still run their storage side
     * effects but report nothing.
     */
    var listener: Listener? = null

    /**
     * Looks only at metadata entries whose id equals id. If none match, no listener method is
     * called at all. If several match, each one is handled.
     */
    fun getSurveyList(productIdentifier: String, spaceUid: String, id: Int, isLoggedIn: Boolean, isReload: Boolean, isViewingAnswers: Boolean, isViewingAnswersKey: Boolean) {
        api
                .getSurveyList(productIdentifier, spaceUid)
                .enqueue(object : Callback<List<SurveyMetadata>> {
                    override fun onFailure(call: Call<List<SurveyMetadata>>, t: Throwable) {
                        listener?.onRequestFailed()
                    }

                    override fun onResponse(call: Call<List<SurveyMetadata>>, response: Response<List<SurveyMetadata>>) {
                        val list = response.body()

                        if(response.isSuccessful && list != null) {
                            list.forEach {
                                if(it.id == id) {
                                    // This is tested before collectingResponses, so stale stored
                                    // answers are cleared even when the survey is closed.
                                    if(versionHasChanged(it.id, it.version)) {
                                        dbPersister.clearAnswersForSurvey(it.id)
                                        listener?.onSurveyVersionChanged()
                                    } else if(!it.collectingResponses) {
                                        // false separates a survey that is not collecting
                                        // responses right now from the 404 on submit, which
                                        // reports a permanent close.
                                        listener?.onSubmissionsDisabled(false)
                                    } else {
                                        getSurveyData(it, isLoggedIn, isReload, isViewingAnswers, isViewingAnswersKey)
                                    }
                                }
                            }
                        } else {
                            listener?.onRequestFailed()
                        }
                    }
                })
    }

    /**
     * Loads the survey body from the metadata's jsonFileUrl, then either reports the user as
     * unauthorized or hands control to the listener.
     */
    fun getSurveyData(surveyMetadata: SurveyMetadata, isLoggedIn: Boolean, isReload: Boolean, isViewingAnswers: Boolean, isViewingAnswersKey: Boolean) {
        api
                .getSurveyData(surveyMetadata.jsonFileUrl)
                .enqueue(object : Callback<SurveyData> {
                    override fun onFailure(call: Call<SurveyData>, t: Throwable) {
                        listener?.onRequestFailed()
                    }

                    override fun onResponse(call: Call<SurveyData>, response: Response<SurveyData>) {
                        val data = response.body()

                        if(response.isSuccessful && data != null) {
                            // Stored before the authorization check because isAuthorized reads
                            // this field, so the data is kept even when the user is rejected.
                            surveyData = data
                            if (!isAuthorized(isLoggedIn)) {
                                listener?.onUserUnauthorized()
                            } else {
                                // A reload goes straight to onFirstSurveyInteraction, and the two
                                // viewing flags are dropped on that path.
                                if (isReload) {
                                    listener?.onFirstSurveyInteraction()
                                } else {
                                    listener?.onSurveyFetched(isViewingAnswers, isViewingAnswersKey)
                                }
                            }
                        } else {
                            listener?.onRequestFailed()
                        }
                    }
                })
    }

    /**
     * userAnswers and isViewingAnswersKey are passed through unchanged to the listener; only the
     * question id goes to the server, as a string.
     */
    fun fetchAnswerKeys(userAnswers: List<UserAnswer>, questionId: Int, isViewingAnswersKey: Boolean){
        api
                .getAnswerKeys(questionId.toString())
                .enqueue(object: Callback<List<AnswerKey>>{
                    override fun onFailure(call: Call<List<AnswerKey>>, t: Throwable) {
                        listener?.onRequestFailed()
                    }

                    override fun onResponse(call: Call<List<AnswerKey>>, response: Response<List<AnswerKey>>) {
                        val answerKeys = response.body()
                        // An empty key list is reported as onRequestFailed, the same as a network
                        // error.
                        if(response.isSuccessful && answerKeys != null && !answerKeys.isEmpty()) {
                            listener?.onAnswerKeysFetched(userAnswers, answerKeys, isViewingAnswersKey)
                        } else {
                            listener?.onRequestFailed()
                        }
                    }
                })
    }

    /**
     * For PHOTO and VIDEO answers, moves the numeric text from answer into album and empties
     * answer, changing the caller's objects in place, then submits every answer. For example, a
     * PHOTO answer "42" becomes album 42 with answer "". Non-numeric text throws
     * NumberFormatException before anything is sent.
     */
    @SuppressWarnings("unused")
    fun checkPhotoVideoQuestions(answers: List<UserAnswer>){
        // With an empty list, 0..-1 is an empty range, so the loop is skipped and an empty answer
        // set is still submitted.
        for (i in 0..answers.size - 1) {
            val isPhoto : Boolean = answers[i].questionType == Question.Type.PHOTO.type
            if(isPhoto && answers[i].answer.isNotEmpty()) {
                answers[i].album = answers[i].answer.toInt()
                answers[i].answer = ""
            }

            if (answers[i].questionType == Question.Type.VIDEO.type) {
                if(answers[i].answer.isNotEmpty()) {
                    answers[i].album = answers[i].answer.toInt()
                    answers[i].answer = ""
                }
            }
        }
        //send answers
        submitSurvey(answers)
    }

    /**
     * Compares the server's answer sets for this survey and object with the locally stored draft
     * to decide where the user starts. Needs surveyData to be set.
     */
    @SuppressWarnings("unused")
    fun fetchUserAnswers(isViewingAnswers: Boolean, isViewingAnswersKey: Boolean){
        api
                .getSurveyAnswerSet(surveyData!!.id, contentType, objectId)
                .enqueue(object : Callback<PaginatedResponse<AnswerSet>> {
                    override fun onFailure(call: Call<PaginatedResponse<AnswerSet>>, t: Throwable) {
                        listener?.onRequestFailed()
                    }

                    override fun onResponse(call: Call<PaginatedResponse<AnswerSet>>, response: Response<PaginatedResponse<AnswerSet>>) {
                        val paginatedResponse = response.body()
                        if(response.isSuccessful && paginatedResponse != null) {
                            //check persisted answers
                            val persistedAnswers = parsePersistedAnswers()
                            // No server submission: resume the local draft if there is one,
                            // otherwise start fresh. The draft path passes answerSetId 0 and no
                            // viewing mode.
                            if(paginatedResponse.results.isEmpty()) {
                                if(persistedAnswers.isEmpty()) {
                                    listener?.onFirstSurveyInteraction()
                                } else {
                                    listener?.onAnswersFetched(persistedAnswers, false, false, 0)
                                }
                                return
                            }
                            // Only the first result of the page is used; its score and possible
                            // points are copied onto surveyData for later screens.
                            val answerSet = paginatedResponse.results.first()
                            surveyData!!.score = answerSet.score
                            surveyData!!.possible_points = answerSet.possible_points
                            // Normal start. A version mismatch clears the draft. A SINGLE
                            // submission rule reports a past submission even when a draft exists;
                            // otherwise an empty draft does the same, and a non-empty draft is
                            // resumed.
                            if(!isViewingAnswers && !isViewingAnswersKey) { //no alternative start view selected
                                if (answerSet.surveyVersion != surveyData!!.version){
                                    onSurveyVersionChanged()
                                    return
                                } else if (surveyData!!.submissionRuleType == SurveyData.SubmissionRuleType.SINGLE.type || persistedAnswers.isEmpty()) {
                                    listener?.onPastSubmissionFound()
                                } else {
                                    listener?.onAnswersFetched(persistedAnswers, false, false, 0)
                                }
                            } else {
                                // Viewing modes show the server's answers, not the draft; a null
                                // answer set id throws here.
                                val answers = answerSet.userAnswers
                                listener?.onAnswersFetched(answers, isViewingAnswers, isViewingAnswersKey, answerSet.id!!)
                            }
                        } else {
                            listener?.onRequestFailed()
                        }
                    }
                })
    }

    @SuppressWarnings("unused")
    fun clearAnswer(uuid: String){
        dbPersister.clearAnswer(uuid)
    }

    //store Multiple Choice and Grid answers as string representations as so: String x = "1,2,3"
    fun persistAnswer(question: Question, answer: String) {
        // Every save is tagged with the current survey version, which versionHasChanged later
        // compares with the server's version.
        dbPersister.persistAnswer(
                question.uuid,
                question.type,
                surveyData!!.version,
                answer
        )
    }

    /**
     * Stored as decimal text, for example 7 becomes "7".
     */
    fun persistAnswer(question: Question, answer: Int) {
        dbPersister.persistAnswer(
                question.uuid,
                question.type,
                surveyData!!.version,
                answer.toString()
        )
    }

    /**
     * Non-empty answer text wins; otherwise the choice ids are joined. For example, answer "" with
     * ids [4, 9] stores "4,9". A null questionType throws.
     */
    @SuppressWarnings("unused")
    fun persistAnswers(userAnswers: List<UserAnswer>) {
        userAnswers.forEach {
            var savedAnswer = ""
            if (it.answer.isNotEmpty()) {
                savedAnswer = it.answer
            } else {
                savedAnswer = getCommaDelimitedAnswerString(it.multipleChoiceAnswerIds)
            }
            dbPersister.persistAnswer(
                    it.uuid,
                    it.questionType!!,
                    surveyData!!.version,
                    savedAnswer
            )
        }
    }

    /**
     * Choice or grid ids are joined before saving, so an empty selection is stored as an empty
     * string.
     */
    fun persistAnswer(question: Question, answers: List<Int>) {
        val answerStr = getCommaDelimitedAnswerString(answers)
        dbPersister.persistAnswer(
                question.uuid,
                question.type,
                surveyData!!.version,
                answerStr
        )
    }

    /**
     * Joins ids with commas and no trailing separator, for example [1, 2, 3] becomes "1,2,3". An
     * empty list gives "", which parsePersistedAnswers reads back as no ids for choice or grid
     * questions.
     */
    private fun getCommaDelimitedAnswerString(answers: List<Int>): String {
        val stringBuilder = StringBuilder()
        for (i in 0..answers.size - 1) {
            stringBuilder.append(answers[i])
            if(i < answers.size - 1) {
                stringBuilder.append(",")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Splits on every comma and parses each piece as a Uri, so a URI containing a comma is broken
     * into separate entries.
     */
    private fun convertAnswerStringToUriArray(userAnswer: String): ArrayList<Uri> {
        val answerUriArray: ArrayList<Uri> = arrayListOf()
        val uriStringArray = userAnswer.split(",")
        uriStringArray.forEach {
            answerUriArray.add(Uri.parse(it))
        }

        return answerUriArray
    }

    /**
     * True when login is not required, or when it is required and isLoggedIn is true; false when
     * surveyData is null or login is required and the user is logged out.
     */
    private fun isAuthorized(isLoggedIn: Boolean): Boolean {
        if (surveyData != null) {
            if (!surveyData!!.userLoginRequired || (isLoggedIn && surveyData!!.userLoginRequired)) {
                return true
            }
            return false
        }
        return false
    }

    /**
     * Shared by fetchUserAnswers and the 409 submit response; it clears answers by surveyData's
     * id, while getSurveyList clears by the metadata id.
     */
    private fun onSurveyVersionChanged() {
        dbPersister.clearAnswersForSurvey(surveyData!!.id)
        listener?.onSurveyVersionChanged()
    }

    /**
     * Only the first stored answer's version is checked. No stored answers gives false; a null
     * stored version counts as changed. For example, stored version 3 against server version 4
     * gives true.
     */
    fun versionHasChanged(surveyId: Int, version: Int):Boolean {
        val persistedAnswers = dbPersister.getAnswersForSurvey(surveyId)
        val hasPersistedAnswers = !persistedAnswers.isEmpty()
        if (hasPersistedAnswers) {
            return !(persistedAnswers.first().surveyVersion != null && persistedAnswers.first().surveyVersion == version)
        }

        return false
    }

    /**
     * Multiple choice and grid answers are stored as comma-joined integer ids and split back here.
     * A non-numeric stored string throws NumberFormatException. Empty elements, such as the one
     * "".split(",") yields, are skipped, so an empty stored string gives no ids.
     */
    private fun parsePersistedAnswers(): List<UserAnswer>{
        val userAnswers: ArrayList<UserAnswer> = arrayListOf()
        val surveyAnswers = dbPersister.getAnswersForSurvey(surveyData!!.id)
        surveyAnswers.forEach {
            if(it.questionType == Question.Type.MULTIPLE_CHOICE.type || it.questionType == Question.Type.GRID.type) {
                var answerList: ArrayList<Int> = arrayListOf()
                it.answer.split(",").forEach {
                    if (it.isNotEmpty()) {
                        answerList.add(it.toInt())
                    }
                }
                userAnswers.add(
                        UserAnswer(
                                it.questionUUID,
                                it.questionType,
                                answerList
                        )
                )
            } else {
                userAnswers.add(
                        UserAnswer(
                                it.questionUUID,
                                it.questionType,
                                it.answer)
                )
            }
        }
        return userAnswers
    }

    private fun submitSurvey(answers: List<UserAnswer>) {
        // Whole seconds, truncated: 1,700,000,000,999 ms becomes 1,700,000,000 s.
        val epochTime = TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        // The id is null, and score and possible points are 0 in the request; the response's
        // values are copied onto surveyData on success.
        val answerSet = AnswerSet(
                null,
                contentType,
                objectId,
                surveyData!!.id,
                surveyData!!.version,
                epochTime,
                answers,
                0,
                0
        )
        api
                .submitSurveyAnswerSet(answerSet)
                .enqueue(object : Callback<AnswerSet> {
                    override fun onFailure(call: Call<AnswerSet>, t: Throwable) {
                        listener?.onRequestFailed()
                    }

                    override fun onResponse(call: Call<AnswerSet>, response: Response<AnswerSet>) {
                        val body = response.body()
                        if(response.isSuccessful && body != null) {
                            val setFromNetwork = body
                            surveyData!!.score = setFromNetwork.score
                            surveyData!!.possible_points = setFromNetwork.possible_points
                            // The draft is cleared only after the server accepts the set, using
                            // the surveyId from the response, so a failed submit keeps it for
                            // another try.
                            dbPersister.clearAnswersForSurvey(setFromNetwork.surveyId)
                            listener?.onSurveySubmitted(setFromNetwork)
                        } else {
                            // 404 reports submissions as permanently closed, and 409 clears the
                            // draft as a version change. Any other code is a plain failure and
                            // keeps the draft.
                            when (response.code()) {
                                HttpURLConnection.HTTP_NOT_FOUND -> listener?.onSubmissionsDisabled(true) // Permanently disabled
                                HttpURLConnection.HTTP_CONFLICT -> onSurveyVersionChanged() // Survey Version Changed
                                else -> listener?.onRequestFailed()
                            }
                        }
                    }
                })
    }

    /**
     * Callbacks for every outcome of the fetch and submit paths. Which ones fire depends on flags
     * and stored state, as traced in each method.
     */
    interface Listener {
        fun onUserUnauthorized()
        fun onSurveySubmitted(answerSet: AnswerSet)
        fun onRequestFailed()
        fun onSurveyVersionChanged()
        fun onSurveyFetched(showAnswers: Boolean, showAnswerKey: Boolean)
        fun onAnswerKeysFetched(userAnswers: List<UserAnswer>, answerKeys: List<AnswerKey>, showAnswerKey: Boolean)
        /**
         * true only for a 404 on submit; false when metadata shows the survey is not collecting
         * responses.
         */
        fun onSubmissionsDisabled(permanently: Boolean)
        fun onPastSubmissionFound()
        /**
         * answerSetId is 0 when the answers come from local storage, and the server set's id in
         * viewing modes.
         */
        fun onAnswersFetched(answers: List<UserAnswer>, showAnswers: Boolean, showAnswerKey: Boolean, answerSetId: Int)
        fun onFirstSurveyInteraction()
    }
}

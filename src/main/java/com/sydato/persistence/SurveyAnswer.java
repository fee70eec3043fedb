/*
 * Plain data holder for one row of the survey_answer table, filled and read by SurveyAnswerDao.
 * Every field is a boxed type or a String, so a null field stands for a NULL column. The full
 * constructor takes its arguments in the table's column order, from id through questionType; the
 * DAO's readEntity relies on that order when it builds an instance from a cursor.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "survey_answer".
 */
public class SurveyAnswer {

    /**
     * Null until the object is inserted or read; after an insert,
     * SurveyAnswerDao.updateKeyAfterInsert sets it to the row id that SQLite assigned.
     */
    private Long id;
    private Integer surveyId;
    private String questionUUID;
    private String contentType;
    private Integer objectId;
    private String answer;
    private Integer surveyVersion;
    private String questionType;

    public SurveyAnswer() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public SurveyAnswer(Long id) {
        this.id = id;
    }

    /**
     * Argument order must match the column order in SurveyAnswerDao, because readEntity passes
     * cursor columns offset+0 to offset+7 positionally.
     */
    public SurveyAnswer(Long id, Integer surveyId, String questionUUID, String contentType, Integer objectId, String answer,
            Integer surveyVersion, String questionType) {
        this.id = id;
        this.surveyId = surveyId;
        this.questionUUID = questionUUID;
        this.contentType = contentType;
        this.objectId = objectId;
        this.answer = answer;
        this.surveyVersion = surveyVersion;
        this.questionType = questionType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public String getQuestionUUID() {
        return questionUUID;
    }

    public void setQuestionUUID(String questionUUID) {
        this.questionUUID = questionUUID;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Integer getSurveyVersion() {
        return surveyVersion;
    }

    public void setSurveyVersion(Integer surveyVersion) {
        this.surveyVersion = surveyVersion;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

}

package com.sydato.survey.model;

/**
 * A row of a survey: its description or one of its questions. The uuid names the row (a question's
 * own uuid; the description has none).
 */
public abstract class SurveyItem {
    public abstract String getUUID();
}

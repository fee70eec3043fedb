/*
 * Holds the survey screen's current state and tells one listener when it changes. The should*
 * predicates turn that state into which parts of the screen to show. A null state makes every
 * predicate return false. refresh sends a notification without a change.
 */
package com.sydato.survey.view

class SurveyViewState {

    private var state: ViewStateEnum? = null

    fun getState() = state

    fun setState(viewState: ViewStateEnum?) {
            // Setting the same value again, null included, sends no notification.
            if (state != viewState) {
                state = viewState
                stateChangedListener?.onViewStateChanged()
            }
        }

    private var stateChangedListener: ViewStateChangedListener? = null

    /**
     * Notifies even though the state has not changed, so the listener can redraw from the current
     * state.
     */
    fun refresh() {
        stateChangedListener?.onViewStateChanged()
    }

    /**
     * Only one listener is held and a new call replaces the old one; it is not told the current
     * state until the next change or refresh.
     */
    fun setListener(listener: ViewStateChangedListener) {
        stateChangedListener = listener
    }

    fun shouldShowDisabledCard(): Boolean {
        return state == ViewStateEnum.SUBMISSIONS_DISABLED
    }

    fun shouldShowFooter(): Boolean {
        // The footer and the question cards are shown in the same three states.
        return state == ViewStateEnum.IN_PROGRESS || state == ViewStateEnum.VIEWING_ANSWERS || state == ViewStateEnum.VIEWING_CORRECT_ANSWERS
    }

    fun shouldShowLoadingOverlay(): Boolean {
        return state == ViewStateEnum.LOADING
    }

    fun shouldShowLoginEmptyState(): Boolean {
        return state == ViewStateEnum.UNAUTHORIZED
    }

    fun shouldShowOutdatedDialog(): Boolean {
        return state == ViewStateEnum.OUTDATED
    }

    fun shouldShowQuestionCards(): Boolean {
        return state == ViewStateEnum.IN_PROGRESS || state == ViewStateEnum.VIEWING_ANSWERS || state == ViewStateEnum.VIEWING_CORRECT_ANSWERS
    }

    fun shouldShowSubmittedCard(): Boolean {
        return state == ViewStateEnum.SUBMITTED
    }

    fun shouldShowUnknownErrorState(): Boolean {
        return state == ViewStateEnum.UNKNOWN_ERROR
    }

    enum class ViewStateEnum(val state: Int) {
        LOADING(0),
        IN_PROGRESS(1),
        VIEWING_ANSWERS(2),
        SUBMITTED(3),
        UNAUTHORIZED(4),
        OUTDATED(5),
        SUBMISSIONS_DISABLED(6),
        VIEWING_CORRECT_ANSWERS(7), UNKNOWN_ERROR(8),
    }

    interface ViewStateChangedListener {

        fun onViewStateChanged()

    }

}

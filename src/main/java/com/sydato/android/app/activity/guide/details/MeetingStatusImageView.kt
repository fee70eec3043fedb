/*
 * Draws a single meeting status as either a tinted icon or a loading spinner. setState is the
 * public entry: it sets the visibility of the icon and the spinner, and for non-loading states
 * picks a drawable and then tints it. Accepted and Owner share the check icon and success colour,
 * Rejected gets the cancel icon in the danger colour, and Pending gets the question icon in a
 * secondary icon colour.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.ACCEPTED_STATUS
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.LOADING_STATUS
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.OWNER_STATUS
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.PENDING_STATUS
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView.MeetingStatus.REJECTED_STATUS
import com.sydato.android.databinding.ViewMeetingStatusImageBinding
import com.sydato.ui.util.AppThemeUtil

class MeetingStatusImageView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

  private val binding = ViewMeetingStatusImageBinding
      .inflate(LayoutInflater.from(context), this)
  /**
   * The string labels are not read anywhere in this file; the views switch on the enum constants.
   */
  enum class MeetingStatus(val status: String) {
    ACCEPTED_STATUS("Accepted"),
    REJECTED_STATUS("Rejected"),
    PENDING_STATUS("Pending"),
    OWNER_STATUS("Owner"),
    LOADING_STATUS("Loading")
  }

  /**
   * Sets the icon as the image's background, which setTint then tints; LOADING_STATUS throws, so
   * callers must filter it out first, as setState does.
   */
  private fun setDrawable(status: MeetingStatus) {
    when (status) {
      ACCEPTED_STATUS, OWNER_STATUS ->
          binding.image.background = context.getDrawable(
              R.drawable.ic_check_encircled_filled_24)
      REJECTED_STATUS ->
          binding.image.background =
              context.getDrawable(R.drawable.ic_cancel_encircled_filled_24)
      PENDING_STATUS ->
          binding.image.background =
              context.getDrawable(R.drawable.ic_question_encircled_filled_24)
      // Unreachable through setState, which returns for loading before calling this.
      LOADING_STATUS -> throw Exception("Unexpected Status: Loading")
    }
  }

  /**
   * The icon is visible for every status except loading.
   */
  private fun setImageVisibility(status: MeetingStatus) {
    when (status) {
      ACCEPTED_STATUS, REJECTED_STATUS, PENDING_STATUS, OWNER_STATUS ->
          binding.image.visibility = VISIBLE
      else -> {
        binding.image.visibility = GONE
      }
    }
  }

  /**
   * The spinner's visibility is the inverse of the icon's, so exactly one of the two is visible.
   */
  private fun setLoadingVisibility(status: MeetingStatus) {
    when (status) {
      LOADING_STATUS -> binding.spinner.visibility = VISIBLE
      else -> binding.spinner.visibility = GONE
    }
  }

  /**
   * Reads binding.image.background, so it needs setDrawable to have run first; the same loading
   * check as setDrawable applies.
   */
  private fun setTint(status: MeetingStatus) {
    when (status) {
      ACCEPTED_STATUS, OWNER_STATUS ->
          binding.image.background.setTint(AppThemeUtil.getColor(context,
              R.color.success_primary))
      REJECTED_STATUS ->
          binding.image.background.setTint(AppThemeUtil.getColor(context,
              R.color.danger_primary))
      PENDING_STATUS ->
          binding.image.background.setTint(AppThemeUtil.getColor(context,
              R.color.app_bgd_icon_secondary))
      LOADING_STATUS -> throw Exception("Unexpected Status: Loading")
    }
  }

  /**
   * Visibility is set first, then drawable, then tint, because setTint tints the background that
   * setDrawable has just set.
   */
  fun setState(state: MeetingStatus) {
    setImageVisibility(state)
    setLoadingVisibility(state)
    // Loading shows the spinner alone: it has no icon to draw or tint.
    if (state == LOADING_STATUS) return
    setDrawable(state)
    setTint(state)
  }
}

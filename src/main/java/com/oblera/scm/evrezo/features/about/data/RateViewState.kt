/*
 * Defines the three stages of the rate section, each holding string resources for a title and two
 * button labels. AboutFragment shows the decline label on button 1 and the accept label on button
 * 2, and reads the stage back to choose which action a click sends.
 */
package com.oblera.scm.evrezo.features.about.data

import androidx.annotation.StringRes

import com.oblera.iberica.evrezo.R

sealed class RateViewState(@StringRes val titleStringResId: Int,
                           @StringRes val declineLabelStringResId: Int,
                           @StringRes val acceptLabelStringResId: Int) {
    object Initial : RateViewState(R.string.rate_second_title,
            R.string.rate_second_no,
            R.string.rate_second_yes)
    object Liked : RateViewState(R.string.rate_yes_title,
            R.string.rate_yes_no,
            R.string.rate_yes_yes)
    object Disliked : RateViewState(R.string.rate_no_title,
            R.string.rate_no_yes,
            R.string.rate_no_no)
}

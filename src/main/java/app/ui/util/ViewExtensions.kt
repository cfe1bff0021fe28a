package app.ui.util

import android.view.View
import androidx.annotation.StringRes

// The view helpers of ViewUtils2 as extensions, as the files call them (`view.setVisibleOrGone(true)`).

fun View.setVisibleOrGone(visible: Boolean) = ViewUtils2.setVisibleOrGone(this, visible)

fun View.setVisible(visible: Boolean) = ViewUtils2.setVisibleOrGone(this, visible)

fun View.showSnackbar(message: CharSequence, anchorId: Int? = null, defaults: Int = 0) =
    ViewUtils2.showSnackbar(this, message, anchorId, defaults)

fun View.showSnackbarRes(@StringRes textRes: Int) = ViewUtils2.showSnackbar(this, textRes)

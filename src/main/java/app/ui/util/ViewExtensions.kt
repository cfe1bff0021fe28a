package app.ui.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputLayout

// The view helpers of ViewUtils2 as extensions, as the files call them (`view.setVisibleOrGone(true)`).

fun View.setVisibleOrGone(visible: Boolean) = ViewUtils2.setVisibleOrGone(this, visible)

fun View.setVisible(visible: Boolean) = ViewUtils2.setVisibleOrGone(this, visible)

fun View.showSnackbar(message: CharSequence, anchorId: Int? = null, defaults: Int = 0) =
    ViewUtils2.showSnackbar(this, message, anchorId, defaults)

fun View.showSnackbarRes(@StringRes textRes: Int) = ViewUtils2.showSnackbar(this, textRes)

// More of ViewUtils2's helpers under the names the screens import them by (`app.ui.util.gone`,
// `extensions.show`, `viewext.applyBottomPadding`, ...): the callers point those imports here.

fun View.gone() = ViewUtils2.setVisibleOrGone(this, false)

fun View.visible() = ViewUtils2.setVisibleOrGone(this, true)

fun View.showView() = ViewUtils2.setVisibleOrGone(this, true)

fun View.hideView() = ViewUtils2.setVisibleOrGone(this, false)

@JvmName("showViewOf")
fun showView(view: View) = ViewUtils2.setVisibleOrGone(view, true)

@JvmName("hideViewOf")
fun hideView(view: View) = ViewUtils2.setVisibleOrGone(view, false)

fun String.sanitizeUnderscores() = ViewUtils2.sanitizeUnderscores(this)

fun View.show(visible: Boolean = true) = ViewUtils2.setVisibleOrGone(this, visible)

fun View.hide() = ViewUtils2.setVisibleOrGone(this, false)

fun View.showOrGone(show: Boolean) = ViewUtils2.setVisibleOrGone(this, show)

fun View.showWhen(visible: Boolean) = ViewUtils2.setVisibleOrGone(this, visible)

var View.visibleOrGone: Boolean
    @JvmName("isVisibleOrGoneProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleOrGoneProperty") set(value) = ViewUtils2.setVisibleOrGone(this, value)

fun View.applyBottomPadding() = ViewUtils2.applyBottomPadding(this)

fun View.applyBottomInset() = ViewUtils2.applyBottomInset(this)

fun View.applySystemWindowInsets() = ViewUtils2.addSystemWindowInsetToPadding(this)

fun SwipeRefreshLayout.applyRefreshColors() = ViewUtils2.configureRefresh(this)

fun View.showMessage(message: CharSequence) = ViewUtils2.showSnackbar(this, message)

fun View.showMessageRes(@StringRes messageId: Int) = ViewUtils2.showSnackbar(this, messageId)

fun View.showTimeoutErrorMessage(message: CharSequence) = ViewUtils2.showSnackbar(this, message)

/** The hint of a field that must be filled in ends with an asterisk. */
fun TextInputLayout.markHintRequired() {
    val text = hint ?: return
    if (!text.endsWith("*")) hint = "$text *"
}

/**
 * Hands the field's focus changes to [focus] and checks the field when it loses focus ([validate]
 * gets the layout and shows or clears its error), as [ViewUtils2.validateViewWith] does: text set
 * by the code, such as an emptied form, is not checked.
 */
fun TextInputLayout.bindEditTextListeners(validate: (Any) -> Any, focus: View.OnFocusChangeListener) {
    editText?.setOnFocusChangeListener { view, hasFocus ->
        focus.onFocusChange(view, hasFocus)
        if (!hasFocus) validate(this)
    }
}

fun Int.dpToPx(): Float = ViewUtils2.dpToPx(this)

@JvmName("emptyToNullExtension")
fun String?.emptyToNull(): String? = ViewUtils2.emptyToNull(this)

fun emptyToNull(text: String?): String? = ViewUtils2.emptyToNull(text)

fun <T> T.singletonListOf(): List<T> = ViewUtils2.singletonListOf(this)

fun <T : View> findDescendantView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

fun showShortToast(context: Context, message: CharSequence?) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

fun applyRootMargins(activity: Activity, binding: ViewBinding) = ViewUtils2.applyRootMargins(activity, binding)

@JvmName("applyRootMarginsExtension")
fun Activity.applyRootMargins(binding: ViewBinding) = ViewUtils2.applyRootMargins(this, binding)

fun Activity.applyRootMarginsNoBottom(binding: ViewBinding) = ViewUtils2.applyRootMarginsNoBottom(this, binding)

fun Activity.attachBinding(binding: ViewBinding) = ViewUtils2.attachBinding(this, binding)

fun Activity.setUpViews(binding: ViewBinding) = ViewUtils2.applyWindowInsets(this, binding)

fun Activity.setUpViewsWithFitsSystemWindow(binding: ViewBinding) = ViewUtils2.applyRootMarginsNoBottom(this, binding)

fun TextInputLayout.bindTextInput(validate: (TextInputLayout) -> Any?) = ViewUtils2.bindTextInput(this, validate)

package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.formatHyperLinks
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * The shared view, inset, message and small collection helpers the screens call as `ViewUtils2.x`.
 * Written from its callers: the first commit does not hold it. Calls of the form
 * `(view, message, null, 6)` are the compiled form of a call that leaves the last arguments at their
 * defaults; the number is that mask and is not read.
 */
object ViewUtils2 {

    fun setVisibleOrGone(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisible(view: View, visible: Boolean) = setVisibleOrGone(view, visible)

    fun show(view: View, visible: Boolean = true) = setVisibleOrGone(view, visible)

    fun showView(view: View) = setVisibleOrGone(view, true)

    fun makeVisible(view: View) = setVisibleOrGone(view, true)

    fun hideView(view: View) = setVisibleOrGone(view, false)

    fun hide(view: View) = setVisibleOrGone(view, false)

    fun gone(view: View) = setVisibleOrGone(view, false)

    @JvmStatic
    fun <T : View> findChildViewById(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)

    /** Hilt's view-model factory of an activity over its default one. */
    fun createViewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)

    fun disable(view: View) {
        view.isEnabled = false
    }

    fun emptyToNull(text: String?): String? = text?.takeIf { it.isNotEmpty() }

    /** [value] when it differs from [original], else null (the field is left unchanged). */
    fun <T> nullIfEqual(value: T?, original: T?): T? = if (value == original) null else value

    @JvmStatic
    fun <T> singletonListOf(element: T): List<T> = listOf(element)

    @JvmStatic
    fun <T> listOfElements(vararg elements: T): List<T> = elements.toList()

    fun <T> mutableArrayListOf(vararg elements: T): ArrayList<T> = arrayListOf(*elements)

    fun <T> G(element: T): List<T> = listOf(element)

    fun <T> singletonList(element: T): List<T> = listOf(element)

    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun toPx(dp: Int): Float = dpToPx(dp)

    /** Tracking values carry no underscores: each one becomes a dash. */
    fun sanitizeUnderscores(text: String): String = text.replace('_', '-')

    fun showSnackbar(view: View, message: CharSequence, anchorId: Int? = null, defaults: Int = 0) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
        anchorId?.let { snackbar.setAnchorView(it) }
        snackbar.show()
    }

    fun showSnackbar(view: View, @StringRes messageId: Int) = showSnackbar(view, view.context.getString(messageId))

    fun showSnackbarRes(view: View, @StringRes messageId: Int) = showSnackbar(view, messageId)

    fun showSnackbarWithRes(view: View, @StringRes messageId: Int) = showSnackbar(view, messageId)

    fun showMessage(view: View, @StringRes messageId: Int) = showSnackbar(view, messageId)

    fun showText(view: View, message: CharSequence, anchorId: Int?, defaults: Int) =
        showSnackbar(view, message, anchorId, defaults)

    fun showMessage(view: View, message: CharSequence, anchorId: Int?, defaults: Int) =
        showSnackbar(view, message, anchorId, defaults)

    fun showAnchoredSnackbar(view: View, message: CharSequence, anchorId: Int?, defaults: Int) =
        showSnackbar(view, message, anchorId, defaults)

    fun showShortToast(view: View, message: CharSequence?, anchorId: Int?, defaults: Int) {
        Toast.makeText(view.context, message, Toast.LENGTH_SHORT).show()
    }

    fun showShortToast(context: Context, message: CharSequence?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Scrolls [container] so that the top of [view], one of its descendants, shows. */
    fun scrollToView(container: ViewGroup, view: View?) {
        if (view == null) return
        val rect = Rect()
        view.getDrawingRect(rect)
        container.offsetDescendantRectToMyCoords(view, rect)
        when (container) {
            is ScrollView -> container.smoothScrollTo(0, rect.top)
            is NestedScrollView -> container.smoothScrollTo(0, rect.top)
            else -> container.scrollTo(0, rect.top)
        }
    }

    /** Runs [validate] on the layout each time its field loses focus. */
    fun validateViewWith(layout: TextInputLayout?, validate: (TextInputLayout) -> Any?) {
        layout?.editText?.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) validate(layout) }
    }

    fun bindTextInput(layout: TextInputLayout, validate: (TextInputLayout) -> Any?) = validateViewWith(layout, validate)

    /** Runs [validate] on the layout each time its field's text changes. */
    fun onTextChanged(layout: TextInputLayout, validate: (TextInputLayout) -> Any?) {
        layout.editText?.doAfterTextChanged { validate(layout) }
    }

    /** The links of the text become bold, not underlined, and open in the app's web page screen. */
    fun rewrapUrlSpans(textView: TextView) = textView.formatHyperLinks()

    fun configureRefresh(layout: SwipeRefreshLayout) {
        layout.setColorSchemeResources(
            R.color.scm_swipe_to_refresh_color_1, R.color.scm_swipe_to_refresh_color_2,
            R.color.scm_swipe_to_refresh_color_3, R.color.scm_swipe_to_refresh_color_4
        )
    }

    fun themeRefreshLayout(layout: SwipeRefreshLayout) = configureRefresh(layout)

    // Window insets: the screens draw behind the system bars and move their content out of them.

    private fun onSystemBars(view: View, apply: (View, androidx.core.graphics.Insets) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            apply(v, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            insets
        }
    }

    /** The bottom system bar's height is added to the view's own bottom padding. */
    fun applyBottomPadding(view: View) {
        val padding = view.paddingBottom
        onSystemBars(view) { v, bars -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, padding + bars.bottom) }
    }

    /** The bottom system bar's height is added to the view's own bottom margin. */
    fun applyBottomInset(view: View) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val margin = params.bottomMargin
        onSystemBars(view) { v, bars ->
            (v.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = margin + bars.bottom
            v.requestLayout()
        }
    }

    /** The root keeps clear of the status bar and the side bars; the bottom stays edge to edge. */
    fun applyRootMarginsNoBottom(activity: Activity, binding: ViewBinding) {
        onSystemBars(binding.root) { v, bars -> v.setPadding(bars.left, bars.top, bars.right, 0) }
    }

    /** The root keeps clear of every system bar. */
    fun applyWindowInsets(activity: Activity, binding: ViewBinding) {
        onSystemBars(binding.root) { v, bars -> v.setPadding(bars.left, bars.top, bars.right, bars.bottom) }
    }

    fun attachBinding(activity: Activity, binding: ViewBinding) = applyWindowInsets(activity, binding)

    fun applyRootMargins(activity: Activity, binding: ViewBinding) = applyWindowInsets(activity, binding)

    fun setupBinding(activity: Activity, binding: ViewBinding) = applyRootMarginsNoBottom(activity, binding)

    fun setupScrollView(view: View) = applyBottomPadding(view)

    /** The system bars' sizes are added to the view's own padding on every side. */
    fun addSystemWindowInsetToPadding(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        onSystemBars(view) { v, bars -> v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom) }
    }

    fun setupContainer(container: ViewGroup) = applyBottomPadding(container)

    /** A banner: icon, title and body, and a text button on the right. */
    @Composable
    fun ActionButton(
        title: String,
        content: @Composable () -> Unit,
        buttonText: String,
        buttonColor: Color,
        icon: Painter,
        background: Color,
        onClick: () -> Unit,
    ) {
        Card(modifier = Modifier.fillMaxWidth(), backgroundColor = background) {
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = icon, contentDescription = null, modifier = Modifier.size(40.dp))
                Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                    Text(text = title, fontWeight = FontWeight.Bold)
                    content()
                }
                TextButton(onClick = onClick) { Text(text = buttonText, color = buttonColor) }
            }
        }
    }
}

// The same helpers as top-level functions, for the files that import them by name and call them
// with the view as the first argument (`setVisibleOrGone(view, true)`, `showSnackbar(view = ..)`);
// the extension forms (`view.setVisibleOrGone(true)`) stand in ViewExtensions.kt.

fun setVisibleOrGone(view: View, visible: Boolean) = ViewUtils2.setVisibleOrGone(view, visible)

fun setVisible(view: View, visible: Boolean) = ViewUtils2.setVisibleOrGone(view, visible)

fun showSnackbar(view: View, message: CharSequence, anchorId: Int? = null, defaults: Int = 0) =
    ViewUtils2.showSnackbar(view, message, anchorId, defaults)

fun showSnackbarRes(parentView: View, @StringRes textRes: Int) = ViewUtils2.showSnackbar(parentView, textRes)

fun showSnackbarWithRes(parentView: View, @StringRes textRes: Int) = ViewUtils2.showSnackbar(parentView, textRes)

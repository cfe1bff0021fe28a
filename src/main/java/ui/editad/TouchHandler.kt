/*
 * Touch listener that casts target to the type its kind expects. Kinds 0, 1 and 3 hide the soft
 * keyboard, kind 2 lets a long text field scroll inside its parent, and other kinds feed taps to a
 * TapTracker. onTouch always returns false, so the view still handles each event.
 */
package ui.editad

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.textfield.TextInputEditText
import com.oblera.scm.evrezo.ui.form.common.text.view.TextFormView
import app.ui.util.ViewUtils2
import app.account2.AccountFragment
import app.insertad.InsertAdFragment
import gesture.TapTracker

class TouchHandler(
    private val kind: Int,
    private val target: Any,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            2 -> {
                val editText = target as TextInputEditText
                val inputTypes = TextFormView.INPUT_TYPES
                // layout is null before the text is laid out, and the whole block is then skipped.
                val lineCount = editText.layout?.let { it.lineCount }
                if (lineCount != null && lineCount > 10) {
                    view.parent.requestDisallowInterceptTouchEvent(true)
                    // Parent interception stays blocked while the field has more than 10 lines. It
                    // is released when the action code masked to its low 8 bits equals 1, so an
                    // 11-line field scrolls itself for the rest of that gesture.
                    if ((event.action and 255) == 1) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            1 -> {
                (target as AccountFragment).activity?.let { activity ->
                    val imm = activity.getSystemService("input_method") as InputMethodManager
                    // Without a focused view there is no window token, so the keyboard is left
                    // alone.
                    activity.currentFocus?.let { focus ->
                        imm.hideSoftInputFromWindow(focus.windowToken, 0)
                    }
                }
            }
            3 -> {
                (target as InsertAdFragment).binding!!.root.let { root ->
                    ViewUtils2.hideKeyboard(root)
                }
            }
            0 -> {
                (target as EditAdFragment).binding!!.root.let { root ->
                    ViewUtils2.hideKeyboard(root)
                }
            }
            else -> {
                val detector = target as TapTracker
                if (event.action == 1) {
                    // A gap above 300 ms, or a negative one, clears pending before onTap runs. A
                    // tap 250 ms after the last one keeps pending true, while a tap 400 ms after
                    // it sees false.
                    val delta = SystemClock.uptimeMillis() - detector.lastTouchTime
                    if (delta < 0L || delta > 300L) {
                        detector.pending = false
                    }
                    detector.onTap()
                    detector.pending = true
                    detector.lastTouchTime = SystemClock.uptimeMillis()
                }
            }
        }
        return false
    }
}

/*
 * Hides the soft keyboard on touch, and for any kind other than 0 also clears focus from the five
 * address form inputs, which throws if _binding is null.
 */
package app.navigation

import android.view.MotionEvent
import android.view.View
import com.oblera.scm.evrezo.utils.Utils as DisclaimerFormatter

class HideKeyboardTouchListener(
    val fragment: PayFragment,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        when (kind) {
            0 -> {
                DisclaimerFormatter.hideKeyboard(fragment.activity)
            }
            else -> {
                DisclaimerFormatter.hideKeyboard(fragment.activity)
                fragment._binding!!.run {
                    nameInput.clearFocus()
                    zipCodeInput.clearFocus()
                    cityInput.clearFocus()
                    addressInput.clearFocus()
                    emailInput.clearFocus()
                }
            }
        }
        // Returning false leaves the touch unconsumed, so the view still gets it.
        return false
    }

}

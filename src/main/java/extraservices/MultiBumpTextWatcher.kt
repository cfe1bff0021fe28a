/*
 * Reacts to finished text edits on the multi-bump selector screen by asking the activity to
 * re-evaluate its input, and action picks any extra behaviour for the field.
 */
package extraservices

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.oblera.iberica.evrezo.R
import com.oblera.scm.evrezo.ui.extraservices.view.MultiBumpSelectorActivity

class MultiBumpTextWatcher(val activity: MultiBumpSelectorActivity, val action: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when(action) {
            0 -> {
                activity.onInputChanged()
            }

            // For action 1, the weekly day layout is shown only when the text exactly equals the
            // bump_weekly string resource, and is hidden otherwise.
            1 -> {
                val binding = activity.binding
                binding.weeklyDayLayout.visibility =
                    if (s.toString() == activity.getString(R.string.bump_weekly)) View.VISIBLE else View.GONE
                activity.onInputChanged()
            }

            else -> {
                activity.onInputChanged()
            }
        }
    }
}

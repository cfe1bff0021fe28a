/*
 * Turns one callback type into two behaviours chosen by the action code. Action 0 handles a back
 * press on the save-search screen. Any other value checks the typed name text and clears the name
 * field error once the text is long enough.
 */
package app.activity

import android.app.Activity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import binding.IncludeBinding
import com.google.android.material.textfield.TextInputLayout
import com.oblera.scm.evrezo.ui.savedsearch.view.save.SaveSearchActivity

class SaveSearchCallbacks(
    val activity: SaveSearchActivity,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (action){
            0 -> {
                // Back press: close the filter panel if it is open, otherwise cancel
                if (((activity.binding.j as IncludeBinding).root as ConstraintLayout).visibility == View.VISIBLE){
                    // Visibility of the included layout's root picks the exit: visible calls
                    // returnResult, while any other state sets RESULT_CANCELED and finishes.
                    activity.returnResult()
                } else {
                    activity.setResult(Activity.RESULT_CANCELED).also { activity.finish() }
                }
            }
            else -> {
                // The cast throws for any argument that is not a String, including null.
                val text = o as String
                val presenter = activity.getPresenter()
                // Two characters is the shortest text that clears the error, matching the save
                // check in SaveSearchClickListener. For example, "a" leaves the error and "ab"
                // clears it; a null presenter.a skips the clearing.
                if (text.length > 1) {
                    val view = presenter.a as SaveSearchView?
                    if (view != null) {
                        ((view as SaveSearchActivity).binding.e as TextInputLayout).error = null
                    }
                }
            }
        }
    }

}

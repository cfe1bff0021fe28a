/*
 * Routes callbacks to the edit fragment by kind. Kind 0 shows the fragment's separatorFilter in
 * the child fragment manager while a LoadingChangeEvent reports loading and dismisses it
 * otherwise. Any other kind casts its argument to OnBackPressedCallback and opens the finish-edit
 * dialog.
 */
package adedit

import androidx.activity.OnBackPressedCallback
import ui.editad.EditAdFragment
import app.form2.LoadingChangeEvent

class FragmentCallbackHandler(val fragment: EditAdFragment, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        return handleEventBinding(arg)
    }

    private fun handleEventBinding(arg: Any): Unit {
        val dialog = fragment.separatorFilter
        return when (kind) {
            0 -> {
                arg as LoadingChangeEvent
                if (arg.isLoading) {
                    dialog.show(fragment.getChildFragmentManager())
                } else {
                    dialog.dismiss()
                }
            }

            else -> {
                arg as OnBackPressedCallback
                fragment.showFinishEditDialog()
            }
        }
    }
}

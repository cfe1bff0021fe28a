/*
 * Hides the root of the given declaration binding when clicked, whatever mode the listener was
 * built with.
 */
package app.declaration.listeners

import android.view.View
import app.ui.util.ViewUtils2
import ui.binding.DeclarationBinding

class HideRootClickListener(private val binding : DeclarationBinding, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> { ViewUtils2.setVisibleOrGone(binding.root, false) }

            else -> {
                ViewUtils2.setVisibleOrGone(binding.root, false)
            }

        }
    }
}

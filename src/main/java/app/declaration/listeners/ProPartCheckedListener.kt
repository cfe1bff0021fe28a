/*
 * When its button becomes checked, mode 0 hides viewGroupProPart and any other mode shows it.
 * Either way the radio group's not-selected error is cleared. Unchecking changes nothing.
 */
package app.declaration.listeners

import android.widget.CompoundButton
import app.ui.util.ViewUtils2
import com.oblera.scm.evrezo.ui.declaration.view.FttvDeclarationView

class ProPartCheckedListener(private val view: FttvDeclarationView, private val mode: Int) : CompoundButton.OnCheckedChangeListener
{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(mode) {
            0 -> with(view) {
                if(isChecked)  {
                    ViewUtils2.setVisibleOrGone(binding.viewGroupProPart, false)
                    view.setRadioGroupNotSelectedErrorVisibility(false)
                }
            }

            else -> with(view) {
                if(isChecked)  {
                    ViewUtils2.setVisibleOrGone(binding.viewGroupProPart, true)
                    view.setRadioGroupNotSelectedErrorVisibility(false)
                }
            }
        }
    }
}

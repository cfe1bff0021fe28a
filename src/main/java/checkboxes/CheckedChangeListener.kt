package checkboxes

import android.widget.CompoundButton

/**
 * A checked-change listener whose [kind] tells what it hands the new state to: 1, a function of
 * the checked state (`CheckboxWithInlineErrorField.setOnCheckedChangeListener`).
 */
class CheckedChangeListener(private val kind: Int, private val target: Any) : CompoundButton.OnCheckedChangeListener {
    @Suppress("UNCHECKED_CAST")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            1 -> (target as (Boolean) -> Unit)(isChecked)
        }
    }
}

package listeners

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/**
 * Hands the date picked in a MaterialDatePicker (its selection, epoch milliseconds) to [callback]
 * when the positive button is pressed.
 */
class DateSelectionListener(private val callback: (Any) -> Any) : MaterialPickerOnPositiveButtonClickListener<Any?> {
    override fun onPositiveButtonClick(selection: Any?) {
        callback(selection!!)
    }
}

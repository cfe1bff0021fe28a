/*
 * Binds a checkbox field to the shared form state: refresh takes the draft value that
 * removeDraftValue returns for a key and checks the box only when that draft is "on" or "1".
 */
package app.forms.binding

import app.form2.AdFormState
import app.form2.FocusLostObserver
import com.google.android.gms.internal.ads.PresenterBase
import form.validation.FormValidator
import app.resources.StringResolver as Resources2
class CheckboxFieldBinder(
    val fieldChangeObserver: AdFormState,
    val focusLostObserver: FocusLostObserver,
    val formValidator: FormValidator,
    val resources: Resources2
) : PresenterBase<CheckboxFieldView>() {

    fun refresh(key: String) {
        val draft = fieldChangeObserver.removeDraftValue(key)
        // A null draft or any other text, such as "true", leaves the box unchecked.
        val isChecked = draft == "on" || draft == "1"

        // Set checkbox state
        (a as CheckboxFieldView?)?.setIsChecked(isChecked)
    }
}

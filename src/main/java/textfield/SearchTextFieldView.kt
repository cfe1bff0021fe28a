package textfield

import android.content.Context
import androidx.core.widget.doAfterTextChanged
import app.search.ui.SearchFilterHandler
import app.state3.ActionLambda
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import model.field.FieldConfigLegacy

/**
 * A free-text filter of the search screen (app.conversation.ui2.SearchCallback builds one for each
 * TEXTFIELD field; the first commit lacks it): the field's label as hint, its first initial value as
 * text; each change goes through app.state3.ActionLambda kind 10 (the text as value and label, empty
 * text clears the filter) to [listener] under the field's key.
 */
class SearchTextFieldView(
    context: Context,
    val definition: FieldConfigLegacy,
    listener: SearchFilterHandler,
) : TextInputLayout(context) {

    init {
        hint = definition.label
        val input = TextInputEditText(this.context)
        input.setText(definition.initialValues.firstOrNull()?.value)
        val onTextChanged = ActionLambda(10, listener, this)
        input.doAfterTextChanged { onTextChanged(it?.toString() ?: "") }
        addView(input)
    }
}

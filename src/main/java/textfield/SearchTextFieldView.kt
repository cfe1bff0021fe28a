package textfield

import android.content.Context
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import listing.model.Property
import model.field.FieldConfigLegacy

/**
 * A search form text field for one of the category's own fields (the first commit lacks it;
 * SearchCallback builds it): hinted with the field's label and filled with its first initial value;
 * each edit hands [listener] the field's key and the text as its one value (an empty text, no value,
 * which clears the filter).
 */
class SearchTextFieldView(
    context: Context,
    val fieldConfig: FieldConfigLegacy,
    private val listener: (String, Any) -> Unit,
) : FrameLayout(context) {

    val input = TextInputEditText(context)

    init {
        val layout = TextInputLayout(context)
        layout.hint = fieldConfig.label
        layout.addView(input)
        addView(layout)
        input.setText(fieldConfig.initialValues.firstOrNull()?.value)
        input.doAfterTextChanged { editable ->
            val text = editable?.toString().orEmpty()
            listener(fieldConfig.key, if (text.isNotEmpty()) listOf(Property(text, text)) else emptyList<Property>())
        }
    }
}

/*
 * Builds a Material dropdown input from a legacy field config as soon as it is constructed. Config
 * values become LabeledValue items, with an extra first entry whose value is empty and whose label
 * is the field label. These items feed a DropdownAdapter in list mode. Item clicks go to
 * DropdownItemClickListener with the binding, the same list and this layout.
 */
package app.ui.dropdown

import android.content.Context
import android.view.LayoutInflater
import app.area.LabeledValue
import app.search.ui.SearchFilterHandler
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import model.field.FieldConfigLegacy
import ui.binding.ViewDropdownInputBinding

@AndroidEntryPoint
class DropdownInputLayout constructor(
    context: Context,
    val fieldConfig: FieldConfigLegacy,
    val onItemSelected: SearchFilterHandler
) : TextInputLayout(context, null, 0) {

    init {
        val taggedBinding = ViewDropdownInputBinding.inflate(LayoutInflater.from(context), this)

        val autocomplete = taggedBinding.autocomplete

        val extraHead = fieldConfig.values
            .map { d -> LabeledValue(d.value, d.label) }
            .toMutableList()
        // Inserting at index 0 shifts every config value down one position, so the positions the
        // click listener sees include this head entry.
        extraHead.add(
            index = 0,
            element = LabeledValue(value = "", label = fieldConfig.label)
        )

        autocomplete.setAdapter(DropdownAdapter(context, items = extraHead))

        val textInputLayout = taggedBinding.root as TextInputLayout
        textInputLayout.hint = fieldConfig.label
        // With no initial values the text is null. Passing false stops the autocomplete from
        // filtering its list on this text.
        autocomplete.setText(fieldConfig.initialValues.firstOrNull()?.label, false)

        autocomplete.setOnItemClickListener(
            DropdownItemClickListener(taggedBinding, extraHead, this, 0)
        )
    }
}

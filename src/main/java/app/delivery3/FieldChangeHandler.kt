/*
 * Turns one value from a form field, dropdown, chip, history entry, toggle or gesture into the
 * event chosen by the integer type, then passes it to onClick. The handler is itself a function of
 * one nullable argument, so it can be handed directly to a component as its value callback. Each
 * branch casts the value to the type it expects, so a null or mismatched value makes that cast
 * throw instead of sending anything. A type with no branch sends DeclarationErrorEvent with null
 * rather than throwing.
 */
package app.delivery3

import androidx.compose.ui.geometry.Offset
import app.billing.CustomPhoneSelected
import app.billing.SelectAddressTemplate
import app.billing.UpdatePersonalData
import app.billing.UpdatePickupData
import app.category6.CategoryChipClicked
import app.category6.FilterAction
import app.category6.LocationChipClicked
import app.category6.PriceChipClicked
import app.category6.SimpleChipClicked
import app.ui.chips.CategoryChip
import app.ui.chips.Chip2
import app.ui.chips.LocationChip
import app.ui.chips.PriceRangeChip
import app.ui.chips.SimpleChip
import app.ui.components.DropdownOption
import app.declaration.DeclarationErrorEvent
import search2.HistoryItem

/**
 * Változáskezelő: a [type] szerint alakítja a kapott értéket eseménnyé, és továbbadja az [onClick]-nek.
 */
class FieldChangeHandler(
    val type: Int,
    val onClick: (Any) -> Unit,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The type is fixed at construction, so every call on one instance takes the same branch
        // and only the value changes.
        when (type) {
            // ── Személyes adatok ─────────────────────────────────────────
            0 -> onClick(
                UpdatePersonalData("personal_name", value as String)
            )
            1 -> onClick(
                UpdatePersonalData("personal_email", value as String)
            )
            // A "-1" értékű opció külön eseményt küld, nem telefonszámot.
            2 -> {
                val selected = value as DropdownOption
                if (selected.value == "-1") {
                    onClick(CustomPhoneSelected)
                } else {
                    // Any other option sends its value string as the phone number without further
                    // checks.
                    onClick(UpdatePersonalData("personal_phone_number", selected.value))
                }
            }

            // ── Címsablon választó ───────────────────────────────────────
            3 -> {
                val selected = value as DropdownOption
                // The option value must parse as a decimal integer: "3" selects template 3, while
                // a value such as "abc" makes toInt throw NumberFormatException.
                onClick(SelectAddressTemplate(selected.value.toInt()))
            }

            // ── Pickup address ───────────────────────────────────────────
            4 -> {
                onClick(UpdatePickupData("pickup_template_name", value as String))
            }
            5 -> onClick(
                UpdatePickupData("pickup_name", value as String)
            )
            6 -> {
                // Example: input "H-1234 " is sent as "1234", and an input with no digits at all
                // is sent as an empty string.
                val textValue = value as String
                // Csak a számjegyek maradnak meg
                onClick(UpdatePickupData("pickup_postal_code", textValue.filter { it.isDigit() }))
            }
            7 -> onClick(
                UpdatePickupData("pickup_city", value as String)
            )
            8 -> onClick(
                UpdatePickupData("pickup_address", value as String)
            )
            9 -> onClick(
                UpdatePickupData("pickup_note", value as String)
            )
            10 -> {
                // Only the list type is checked; the element types are not, and the list is
                // forwarded as it is, without an event wrapper.
                val items = value as List<*>
                onClick(items)
            }

            11 -> {
                val chip = value as Chip2
                // These four cases cover every Chip2; Chip2 is a Java class here, so the else
                // throws as an exhaustive when does. A SimpleChip sends an event that does not
                // carry the chip.
                val action = when (chip) {
                    is CategoryChip -> CategoryChipClicked(chip)
                    is LocationChip -> LocationChipClicked(chip)
                    is PriceRangeChip -> PriceChipClicked(chip)
                    is SimpleChip -> SimpleChipClicked
                    else -> throw NoWhenBranchMatchedException()
                }
                onClick(action)
            }
            // From here each branch forwards the cast value unchanged, except type 13, which wraps
            // the string in a HistoryItem; types 15 and 16 both send a bare Offset, so the
            // receiver cannot tell them apart by the value.
            12 -> onClick(value as FilterAction)
            13 -> onClick(HistoryItem(value as String))
            14 -> onClick(value as Boolean)
            15 -> onClick(value as Offset)
            16 -> onClick(value as Offset)

            else -> onClick(DeclarationErrorEvent(null))
        }
    }
}

package form.data

import app.orders2.UserType
import kotlin.String as PersonalDataPhoneItemState

/**
 * Data class for holding the user's personal data along with the user type and
 * bank account number, used in the order creation screen's state.
 */
data class PersonalData(
    val name: String,
    val email: String,
    val phoneNumbers: List<PersonalDataPhoneItemState>,
    val userType: UserType,
    val bankAccountNumber: String?,
)

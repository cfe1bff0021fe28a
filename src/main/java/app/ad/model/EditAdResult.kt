package app.ad.model

import ad.edit.InsertAdErrorModel

/**
 * The answer to an ad edit: [EditAdSuccess] or [EditAdFailure].
 */
sealed interface EditAdResult

/** The edit was saved; [postingCard] is the backend's message, [shouldPay] whether a fee is due. */
data class EditAdSuccess(val itemId: Long, val postingCard: String?, val shouldPay: Boolean) : EditAdResult

/** The edit was refused with these errors (a field's or a general one). */
data class EditAdFailure(val errors: List<InsertAdErrorModel>) : EditAdResult

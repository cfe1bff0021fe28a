package deletion

/** What deleting a phone number gave (`phone.*` and `phonedeletion.*` name the same results). */
sealed class DeletePhoneResult

object DeletePhoneSuccess : DeletePhoneResult()

data class DeletePhoneError(val error: String?) : DeletePhoneResult()

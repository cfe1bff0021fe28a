package address

/** What changing an address gave: [Success], or [Failure] with the backend's message. */
sealed class ModifyAddressRequest {
    data object Success : ModifyAddressRequest()

    data class Failure(val failureMessage: String?) : ModifyAddressRequest()
}

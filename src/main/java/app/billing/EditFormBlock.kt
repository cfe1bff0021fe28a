package app.billing

/** Edit the form block of type [blockType]. */
internal data class EditFormBlock(
    val blockType: String,
) : BillingAddressAction()

package form.data

/**
 * Data class used for holding the state of the progressive accept form,
 * including the data and status of each block.
 */
data class ProgressiveAcceptFormState(
    val personalDataBlock: FormBlockData,
    val deliveryMethodBlock: FormBlockData,
    val backAccountNumberBlock: FormBlockData,
    val currentActiveBlock: BlockType,
)

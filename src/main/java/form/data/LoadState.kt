package form.data

/**
 * The blocks of the progressive order form and the block that is expanded.
 */
data class LoadState(
    val personalDataBlock: FormBlockData,
    val deliveryDataBlock: FormBlockData,
    val billingDataBlock: FormBlockData,
    val expandedBlock: BlockType,
)

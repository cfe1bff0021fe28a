/*
 * Block type and status, with validity and error flags defaulting false.
 */
package form.data

data class FormBlockData(
    val blockType: BlockType,
    val state: BlockStatus,
    val isValid: Boolean = false,
    val hasErrors: Boolean = false
)

package app.ui.chips

import app.ui.chips.Chip2 as Chip

data class CategoryChip(val label: String, val categoryId: Int?): Chip() {
    /**
     * Every CategoryChip shares the id "cg", so ids cannot tell two category chips apart.
     */
    override fun id(): String = "cg"

    override fun label(): String = label

    /** A category is chosen. */
    override fun isSelected(): Boolean = categoryId != null

    // The constant id "cg" takes part in the hash like a first property
    override fun hashCode(): Int = ("cg".hashCode() * 31 + label.hashCode()) * 31 + (categoryId?.hashCode() ?: 0)

    override fun toString(): String = "CategoryChip(id=cg, label=$label, categoryId=$categoryId)"
}

/*
 * A location filter chip that counts as selected once regionId is set. Its id defaults to "w".
 */
package app.ui.chips

import app.ui.chips.Chip2 as Chip

data class LocationChip(
    val regionId: Int? = null,
    val id: String = "w",
    val label: String,
    val cityGsid: Int? = null,
    val distance: String? = null,
): Chip() {
    override fun id(): String = id

    override fun label(): String = label

    /** A region (or a city in it) is chosen. */
    override fun isSelected(): Boolean = regionId != null

    /**
     * Hashes id, label, regionId, cityGsid and distance in that order, multiplying by 31 at each
     * step. A null adds 0, so a null regionId and a regionId of 0 hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + (regionId?.hashCode() ?: 0)
        result = result * 31 + (cityGsid?.hashCode() ?: 0)
        result = result * 31 + (distance?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LocationChip(id=$id, label=$label, regionId=$regionId, cityGsid=$cityGsid, distance=$distance)"
}

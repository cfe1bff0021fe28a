package app.ads3

import app.geo.Region

/** A badge shown on an ad (urgent, company ad, multi-region, ...), with the regions it names. */
data class Badge(
    val type: BadgeType,
    val subType: BadgeSubtype,
    val label: String?,
    val regions: List<Region> = emptyList(),
) {
    val subtype: BadgeSubtype get() = subType
}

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

    /** The badge's label under the name the chips read it by (app/ui/chips/ComponentsKt). */
    val text: String? get() = label
}

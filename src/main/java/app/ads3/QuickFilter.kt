package app.ads3

import java.util.UUID

/** A listing row of quick filters: a title and the filter chips, each selected or not. */
data class QuickFilter(
    val title: String,
    val items: List<BadgeItem>,
    override val id: String = UUID.randomUUID().toString(),
) : Identifiable

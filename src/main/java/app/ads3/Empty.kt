package app.ads3

import java.util.UUID

/** The row a listing shows when it has no ads. */
data class Empty(override val id: String = UUID.randomUUID().toString()) : Identifiable

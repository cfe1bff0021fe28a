package app.ads3

import java.util.UUID

/** The listing's information row. */
data class Info(override val id: String = UUID.randomUUID().toString()) : Identifiable

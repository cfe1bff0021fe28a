package app.presence

/** When the other member of a conversation was last active. */
sealed interface LastActive

/*
 * Stand-in for the chat SDK's user initials (no registry serves the SDK), under the name the app's
 * avatar gives them: the first letters of the first two words of the user's name.
 */
package app.users

import io.getstream.chat.android.models.User

object UserInitials {
    fun of(user: User): String =
        user.name.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() }
}

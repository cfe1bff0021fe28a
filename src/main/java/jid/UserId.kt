@file:JvmName("UserId")

package jid

/**
 * The user id a JID names: its local part, before `@` (a JID without one, or no JID, names none: empty).
 */
fun userIdFromJid(jid: String?): String =
    jid.orEmpty().substringBefore('/').let { if ('@' in it) it.substringBefore('@') else "" }

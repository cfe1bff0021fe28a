/*
 * Hashes the string's UTF-8 bytes with SHA-1 and returns 40 lowercase hex characters, two per
 * digest byte.
 */
package com.oblera.hungary.signal

import java.security.MessageDigest

fun String.toSha1(): String {
    val utf8 = this.toByteArray(charset("UTF-8"))
    val disgest = MessageDigest.getInstance("SHA-1").digest(utf8)
    val sb = StringBuilder()

    for (b in disgest) {
        sb.append(String.format("%02x", b))
    }

    return sb.toString()
}

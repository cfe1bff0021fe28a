/*
 * Callbacks that report whether the sticker image load succeeded or failed.
 */
package com.oblera.scm.evrezo.messages.emoticon

interface EmoticonView {
    fun emoticonLoadError()
    fun emoticonLoadSuccess()
}

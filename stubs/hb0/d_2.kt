/*
 * Stand-in for the chat SDK's date separator item of a message list (the SDK's Compose UI is not
 * served; the app's decompiled composables read it by obfuscated names): a the date it separates.
 */
package hb0

import java.util.Date

class d_2(@JvmField val a: Date)

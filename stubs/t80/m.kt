/*
 * Stand-in for the chat SDK's message composer theme (its Compose UI is not served; the app's
 * decompiled composables read it by obfuscated names): i the attachment's cancel icon style.
 */
package t80

class m(@JvmField val i: k_2)

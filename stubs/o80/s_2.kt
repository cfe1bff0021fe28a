/*
 * Stand-in for a chat SDK Compose item state (the SDK's Compose UI is not served; the app's decompiled
 * composables read it by obfuscated names): b whether it is selected.
 */
package o80

class s_2(@JvmField val b: Boolean)

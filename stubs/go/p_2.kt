/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 10 hands to
 * rw.g_2.b. No file reads a member of it, so it has none.
 */
package go

class p_2

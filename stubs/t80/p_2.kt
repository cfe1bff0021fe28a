/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 5 hands to
 * p70.i_2.d: a value the SDK's composable draws. No file reads a member of it, so it has none.
 */
package t80

class p_2

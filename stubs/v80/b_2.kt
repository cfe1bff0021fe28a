/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 9 hands to
 * nd0.a_2.g. No file of the closure reads a member of it, so it has none.
 */
package v80

class b_2

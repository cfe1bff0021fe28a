/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction kind 7 draws:
 * the value whose text g it shows. Only the member it reads.
 */
package i40

class i_2(@JvmField val g: String?)

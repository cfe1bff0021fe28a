/*
 * Stand-in for an obfuscated chat SDK Compose part under its R8 name (the SDK's Compose UI is not served; its body is not in the tree), as app.complaints.DispatchingFunction's last kind casts
 * its target to: the SDK's message text formatter, whose text that kind gives. No member is read.
 */
package z50

class f_2

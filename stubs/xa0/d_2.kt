/*
 * Stand-in for a chat SDK theme part that the app's decompiled date separator reads through t80.f_2.p
 * and does not use (the SDK's Compose UI is not served): a type only.
 */
package xa0

class d_2

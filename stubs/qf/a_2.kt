/*
 * Stand-in for a chat SDK Compose state that the app's decompiled composables hand on to the SDK's
 * own composable (p70.c0_2.E) without reading it (the SDK's Compose UI is not served): a type only.
 */
package qf

class a_2

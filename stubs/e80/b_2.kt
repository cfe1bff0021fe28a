/*
 * Stand-in for a chat SDK Compose style switch (the SDK's Compose UI is not served; the app's
 * decompiled composables compare it with its first value a): a type and its values only.
 */
package e80

enum class b_2 { a, b }

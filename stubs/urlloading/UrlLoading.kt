/*
 * Stand-in for the Mobile Ads SDK's Volley-backed URL loader (the SDK is not served and ships these
 * only under other obfuscated names): the loader that builds app.dispatch3.Delegate kind 17 (its
 * error listener) and the listener told what a load gave, null when it failed.
 */
package urlloading

fun interface UrlLoadListener {
    fun onLoaded(body: Any?)
}

class UrlLoader

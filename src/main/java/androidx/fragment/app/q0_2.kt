package androidx.fragment.app

/**
 * FragmentActivity under the obfuscated name the decompiled files give it (app.dispatch2.DispatchAdapter:
 * the activity the consent SDK's lifecycle observer sets its notice up on).
 */
typealias q0_2 = FragmentActivity

@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
// The Facebook SDK's codeless shake listener under the obfuscated name the decompiled Kotlin files use
// (R8 merged it): app.dispatch2.DispatchAdapter is one (the codeless manager's shake check).
package pd

typealias k_2 = com.facebook.appevents.codeless.ViewIndexingTrigger.OnShakeListener

// Lifecycle's calls under the obfuscated names the decompiled merged lambdas use (importers import
// app.lifecycle.a / app.lifecycle.c): a = addObserver, c = removeObserver.
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)

fun Lifecycle.c(observer: LifecycleObserver) = removeObserver(observer)

/** The observer a lifecycle effect registers and removes again on dispose (AccountPresenter kinds 6 and 7). */
typealias LifecycleObserverHolder = LifecycleObserver

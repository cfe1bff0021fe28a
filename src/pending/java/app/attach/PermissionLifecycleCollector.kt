/*
 * Keeps a permission lifecycle observer attached to a lifecycle owner for as long as a
 * produceState producer runs.
 */
package app.attach

import android.content.Context
import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.LifecycleOwner

private suspend fun PermissionLifecycleCollector(
  kind: Int,
  lifecycleOwner: LifecycleOwner,
  context: Context,
  onPermissionResult: (Boolean) -> Unit,
  scope: ProduceStateScope<Any?>,
) {
  val observer = PermissionLifecycleObserver(scope, context, onPermissionResult, kind)
  // The observer is registered before awaitDispose suspends, so it sees lifecycle events for the
  // producer's whole lifetime.
  lifecycleOwner.lifecycle.addObserver(observer)
  // Suspends until the producer leaves composition, then detaches the observer.
  scope.awaitDispose {
    lifecycleOwner.lifecycle.removeObserver(observer)
  }
}

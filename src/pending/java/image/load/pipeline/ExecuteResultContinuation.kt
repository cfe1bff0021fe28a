/*
 * A coroutine continuation for ImageExecutor.execute. Its public fields carry a request, a key, a
 * fetcher and four f0_2 references between calls, along with a label that starts at 0. On resume,
 * invokeSuspend stores the resumed value and sets the sign bit of label. It then calls execute
 * again, passing this object as the continuation and null for the other four arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package image.load.pipeline

import kotlin.coroutines.jvm.internal.ContinuationImpl as c_2
import e9.g_2
import kotlin.jvm.internal.f0_2

internal class ExecuteResultContinuation(
  @JvmField public val executor: ImageExecutor,
  completion: c_2?,
) : c_2(completion) {
  @JvmField
  public var request: s9.g_2? = null

  @JvmField
  public var key: Any? = null

  @JvmField
  public var fetcher: g_2? = null

  @JvmField
  public var imageRef: f0_2? = null

  @JvmField
  public var isSampledRef: f0_2? = null

  @JvmField
  public var dataSourceRef: f0_2? = null

  @JvmField
  public var cacheKeyRef: f0_2? = null

  @JvmField
  public var label: Int = 0

  @JvmField
  public var result: Any? = null

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    // On a failed resume this raw value is the failure wrapper, not the exception thrown.
    this.result = result.value
    this.label = this.label or Int.MIN_VALUE
    return ImageExecutor.execute(executor, null, null, null, null, this)
  }
}

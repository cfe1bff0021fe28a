/*
 * Exposes StringWrapper's one-String constructor as a callable function reference object.
 */
package m8

import k8.StringWrapper
import kotlin.jvm.internal.FunctionReferenceImpl

object StringConstructorRef : FunctionReferenceImpl(
  1,
  StringWrapper::class.java,
  "<init>",
  "<init>(Ljava/lang/String;)V",
  0,
), (String) -> StringWrapper {
  override operator fun invoke(p0: String): StringWrapper = StringWrapper(p0)
}

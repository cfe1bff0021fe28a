/*
 * Exposes a chat User's id as a Kotlin property reference: get casts its receiver to User and
 * returns id, and the companion keeps one prebuilt instance.
 */
package chat.user.ui

import io.getstream.chat.android.models.User
import kotlin.jvm.internal.PropertyReference1Impl

public class UserIdProperty(
  klass: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : PropertyReference1Impl(klass, name, signature, flags) {
  public override operator fun `get`(receiver: Any?): Any? = (receiver as User).id

  public companion object {
    @JvmField
    public final val instance: UserIdProperty = UserIdProperty(User::class.java,
        "id","getId()Ljava/lang/String;",0)
  }
}

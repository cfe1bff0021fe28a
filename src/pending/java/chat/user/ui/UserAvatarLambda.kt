/*
 * A Compose content lambda whose receiver scope is passed to p_2.b with TopEnd alignment, unless
 * the scope reads as unchanged and E() on the composer lets the V() path run instead.
 */
package chat.user.ui

import p1.*
import g70.b_2
import j0.v_2
import p1.q_2
import app.chat.ui6.p_2

public class UserAvatarLambda : Function3<v_2, q_2, Int, Unit> {
  public override operator fun invoke(
    `$this$UserAvatar`: v_2,
    `$composer`: q_2,
    `$changed`: Int,
  ) {
    var `$dirty` = `$changed`
    if ((`$dirty` and 6) == 0) `$dirty` = `$dirty` or (if (`$composer`.f(`$this$UserAvatar`)) 4 else 2)
    // Masking with 19 keeps bit 0 and the scope's bits, so a value of 18 means the scope was
    // marked unchanged and bit 0 is clear.
    if ((`$dirty` and 19) == 18 && `$composer`.E()) {
     `$composer`.V()
    }  else { p_2.b(`$this$UserAvatar`, b_2.TopEnd, `$composer`, (`$dirty` and 14) or 0x30) }
  }

  public companion object {
    @JvmField
    public final val instance: UserAvatarLambda = UserAvatarLambda()
  }
}
